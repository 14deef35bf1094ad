/*
 * Applies an enchantment to the item in a rank 90 player's hand, step by step through clickable
 * chat menus. With no arguments it lists the enchantments that fit the item. Clicking one re-runs
 * the same label with that name, which lists the levels; clicking a level re-runs it with the name
 * and level, which adds the enchantment and reopens the first menu. Because the label is reused at
 * every step, uenchant keeps its wider level range through the whole chain.
 */
package net.lorrilia.global.commands;

import net.md_5.bungee.api.chat.TextComponent;
import net.lorrilia.global.Lang;
import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.GUtils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.ChatMenuBuilder;
import net.lorrilia.global.menu.menubuilder.LineBuilder;

public class EnchantCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        if(!(sender instanceof Player)){

            sender.sendMessage(Lang.INGAMEONLY.getStr());
            return false;

        }

        Player p = (Player) sender;

        if(!GUtils.hasRank(p, 90)){

            ChatUtils.msg(p, Lang.NOPERM.getStr());
            return false;
        }

        // Each click re-runs the command, so every step reads the hand again and acts on whatever
        // is held at that moment.
        ItemStack inHand = p.getInventory().getItemInHand();

        if(inHand == null || inHand.getType() == Material.AIR){

            ChatUtils.msg(p, "&cNão tens nada na mão");
            return false;

        }

        if(args.length == 0) {

            ChatMenuBuilder menu = new ChatMenuBuilder();

            menu.withLine(ChatUtils.colorize("&6 Qual enchant queres aplicar?"));

            menu.withLine(ChatUtils.colorize(""));

            for (Enchantment e : Enchantment.values()) {

                // Only enchantments valid for the held item are listed, so an item that fits none
                // gets just the heading and a blank line.
                if (!e.canEnchantItem(inHand)) {
                    continue;
                }

                menu.withLine(new LineBuilder().append(player -> {

                    // The click sends the same label plus the enchantment name, which returns here
                    // as a single argument.
                    Bukkit.dispatchCommand(player, label + " " + e.getName());

                }, new TextComponent(ChatUtils.colorize(" -> &e" + e.getName()))));

            }

            menu.show(p);

        } else if (args.length == 1) {

            String enchantName = args[0];

            Enchantment enchantment = Enchantment.getByName(enchantName);

            if(enchantment == null){
                ChatUtils.msg(p, "&cEnchant Inválido");
                return false;
            }

            ChatMenuBuilder menu = new ChatMenuBuilder();

            menu.withLine(ChatUtils.colorize("&6 Qual o nivel que queres aplicar?"));

            menu.withLine(ChatUtils.colorize(""));

            // "uenchant" allows levels beyond the vanilla maximum
            int max = label.equalsIgnoreCase("uenchant") ? 10 : enchantment.getMaxLevel();

            // For example, an enchantment whose maximum is 3 shows levels 1, 2 and 3, while
            // uenchant always shows 1 to 10.
            for (int i = 1; i <= max; i++) {

                // The lambda needs an effectively final copy of the loop counter.
                int finalI = i;

                menu.withLine(new LineBuilder().append(player -> {

                    Bukkit.dispatchCommand(player, label + " " + enchantName + " " + finalI);

                }, new TextComponent(ChatUtils.colorize(" -> &e" + i))));

            }

            menu.show(p);

        } else if (args.length == 2) {

            String enchantName = args[0];

            // The name is resolved again because each step is a separate command run that carries
            // only its arguments.
            Enchantment enchantment = Enchantment.getByName(enchantName);

            if(enchantment == null){
                ChatUtils.msg(p, "&cEnchant Inválido");
                return false;
            }

            String levelStr = args[1];

            int level;

            try{
               level = Integer.parseInt(levelStr);
            } catch(NumberFormatException ex){
                ChatUtils.msg(p, "&cO level precisa ser um número");
                return false;
            }

            try{

                // addUnsafeEnchantment ignores level limits and item type, so a typed level beyond
                // the menu's range, such as 50, is applied as given.
                inHand.addUnsafeEnchantment(enchantment, level);

                ChatUtils.msg(p, "&aEnchant completo!");

                // Running the bare label brings back the enchantment list for the next choice.
                Bukkit.dispatchCommand(p, label);

            } catch(IllegalArgumentException ex){
                ChatUtils.msg(p, "&cEnchant Inválido!");
            }

        }

        // Three or more arguments match no branch and do nothing before this return.
        return false;
    }
}
