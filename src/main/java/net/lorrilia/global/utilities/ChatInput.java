/*
 * Asks a player a question in chat and routes the reply to a callback. show sends the question,
 * stores this instance in the static queue under the player's UUID string, and schedules a
 * 90-second expiry. The /in command executor looks the entry up, removes it, cancels the expiry
 * and applies the callback to the player and the joined arguments. setup must run first, because
 * only the no-argument constructor creates the queue. Each player has at most one pending
 * question, so a later show replaces the earlier one.
 */
package net.lorrilia.global.utilities;

import java.util.HashMap;
import java.util.function.BiFunction;

import net.lorrilia.global.Global;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitTask;

public class ChatInput implements CommandExecutor {

    /**
     * Pending questions keyed by player UUID string, shared by all instances and replaced with an
     * empty map whenever the no-argument constructor runs.
     */
    public static HashMap<String, ChatInput> queue;

    private Player player;

    private String question;
    private BiFunction<Player, String, String> biFunction;

    /**
     * Expiry task started by show and cancelled by onCommand when an answer arrives.
     */
    private BukkitTask task;

    public static void setup() {
        Global.getPl().getCommand("in").setExecutor(new ChatInput());
    }

    /**
     * For onCommand
     */
    public ChatInput () {

        // Because the map is replaced here, every pending question is dropped if this constructor
        // runs again after setup.
        queue = new HashMap<>();
    }

    public ChatInput (String question) {
        this.question = question;
    }

    public Player getPlayer() {
        return player;
    }
    public void setPlayer(Player player) {
        this.player = player;
    }

    public String getQuestion() {
        return question;
    }
    public void setQuestion(String question) {
        this.question = question;
    }

    public BiFunction<Player, String, String> getBiFunction() {
        return biFunction;
    }
    public void setBiFunction(BiFunction<Player, String, String> biFunction) {
        this.biFunction = biFunction;
    }

    /**
     * The string the callback returns is ignored by onCommand.
     */
    public void show(Player player, BiFunction<Player, String, String> biFunction) {

        this.player = player;
        this.biFunction = biFunction;

        // Send question to chat
        ChatUtils.msg(player, "&6" + question);
        ChatUtils.msg(player, "&7Usa &e/in <mensagem> &7para responderes");

        // Add to queue
        queue.put(player.getUniqueId().toString(), this);

        player.closeInventory();

        // Question expires after 1800 ticks
        task = Bukkit.getScheduler().runTaskLater(Global.getPl(), () -> {
            // At 20 ticks per second, 1800 ticks is 90 seconds. The check skips the expiry message
            // when an answer already removed the entry or a newer question replaced it.
            if (queue.get(player.getUniqueId().toString()) == this) {
                queue.remove(player.getUniqueId().toString());
                ChatUtils.msg(player, "&cO tempo para responderes expirou");
            }
        }, 1800L);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if (!(sender instanceof Player)) {
            ChatUtils.msg(sender, "&cSó para jogadores");
            return false;
        }
        
        Player p = (Player) sender;

        String msg = ChatUtils.buildString(args, 0);

        if (queue.containsKey(p.getUniqueId().toString())) {
            ChatInput ci = queue.get(p.getUniqueId().toString());
            // Removing the entry before applying the callback lets the callback call show again
            // for a follow-up question without that new entry being removed.
            queue.remove(p.getUniqueId().toString());
            if (ci.task != null) {
                ci.task.cancel();
            }
            ci.getBiFunction().apply(p, msg);
        } else {
            ChatUtils.msg(p, "&cNão tens nenhuma pergunta para responder");
        }

        return true;
    }
}
