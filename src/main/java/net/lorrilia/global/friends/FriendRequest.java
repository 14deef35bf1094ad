/*
 * Keeps outstanding friend requests between online players in two static maps keyed by the sender,
 * so a sender holds one request at a time, and a later request to someone else overwrites the
 * earlier entries. Construction only schedules setup on the main thread; processRequest then
 * refuses a repeat to the same target, registers the request, notifies both players and schedules
 * expiry. Accepting through processFriendship or declining through cancelInvite removes both map
 * entries. Lookups go through getRequest by the sender's UUID string, or through
 * getPendingRequests by target.
 */
package net.lorrilia.global.friends;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lorrilia.global.Global;
import net.lorrilia.global.player.GlobalPlayer;
import net.lorrilia.global.utilities.ChatUtils;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class FriendRequest {

    /**
     * Maps sender to target and is kept in step with requests, which holds the same senders keyed
     * by UUID string.
     */
    private static HashMap<Player, Player> pending = new HashMap<>();
    private static HashMap<String, FriendRequest> requests = new HashMap<>();

    /**
     * Set only by cancelInvite so that the expiry task stays silent; acceptance cancels the task
     * through timerId instead.
     */
    boolean isCanceled  = false;
    Player from;
    Player to;

    // Expire time in seconds
    long expire;
    int timerId;

    /**
     * Creates a friend request that expires after 300 seconds.
     *
     * @param from
     * @param to
     */
    public FriendRequest(Player from, Player to) {
        // The fields stay null until this task runs, so the object can't be used right after
        // construction.
        Bukkit.getScheduler().runTask(Global.getPl(), () -> {
            this.from = from;
            this.to = to;
            expire = 300;
            processRequest();
        });
    }


    public FriendRequest(Player from, Player to, long expire) {
        Bukkit.getScheduler().runTask(Global.getPl(), () -> {
            this.from = from;
            this.to = to;
            this.expire = expire;
            processRequest();
        });
    }

    private void processRequest() {
        if (pending.containsKey(from) && pending.get(from).equals(to)) {
            ChatUtils.msg(from, "&aJá enviaste um pedido para esse jogador, por favor, espera uma resposta");
            return;
        }
        requests.put(from.getUniqueId().toString(), this);
        pending.put(from, to);

        ChatUtils.msg(from, "&aEnviaste a &2"+to.getName() + "&a um pedido de amizade");
        ChatUtils.msg(to, "&aRecebeste um pedido de amizade de &2" + from.getName());

        // The delay is in ticks at 20 per second, so the default 300 seconds becomes 6000 ticks.
        timerId = Bukkit.getScheduler().scheduleSyncDelayedTask(Global.getPl(), () -> {
            if (!isCanceled) {
                // The two-argument remove only clears an entry still mapped to this request, so
                // the timer of an overwritten request leaves the newer one registered, although it
                // still sends its expiry messages.
                if (requests.remove(from.getUniqueId().toString(), this)) pending.remove(from);
                ChatUtils.msg(from, "&cO pedido de amizade a &4"+to.getName() + "&c foi expirado");
                ChatUtils.msg(to, "&cO pedido de amizade de &4" + from.getName() + "&c expirou");
            }
        }, expire * 20);
    }

    public void cancelInvite(Player replier) {
        isCanceled = true;
        requests.remove(from.getUniqueId().toString());
        pending.remove(from);

        ChatUtils.msg(from, "&4" + to.getName() + "&c recusou o teu pedido de amizade");
        ChatUtils.msg(replier, "&cRecusaste o pedido de amizade de &4" + from.getName());
    }

    public void processFriendship(Player replier) {
        ChatUtils.msg(from, "&2"+to.getName() + "&a aceitou o teu pedido de amizade");
        ChatUtils.msg(replier, "&aAceitaste o pedido de amizade de &2" + from.getName());

        GlobalPlayer gFrom = Global.getPl().getPlayerManager().get(from);
        GlobalPlayer gTo = Global.getPl().getPlayerManager().get(to);

        gFrom.addFriend(to.getUniqueId().toString());
        gTo.addFriend(from.getUniqueId().toString());
        gFrom.update();
        gTo.update();

        requests.remove(from.getUniqueId().toString());
        pending.remove(from);
        Bukkit.getScheduler().cancelTask(timerId);
    }

    /**
     * Scans every pending pair for this player as target and returns the matching requests; the
     * list is empty when there are none.
     */
    public static List<FriendRequest> getPendingRequests(Player player) {
        List<FriendRequest> list = new ArrayList<>();
        for (Map.Entry<Player, Player> entry : pending.entrySet()) {
            if (entry.getValue().equals(player)) {
                list.add(requests.get(entry.getKey().getUniqueId().toString()));
            }
        }
        return list;
    }

    public static FriendRequest getRequest(String inviterUuid) {
        return requests.get(inviterUuid);
    }

    public Player getFrom() {
        return from;
    }

    public void setFrom(Player from) {
        this.from = from;
    }

    public Player getTo() {
        return to;
    }

    public void setTo(Player to) {
        this.to = to;
    }
}
