// Console host helper: one-line descriptions of item stacks for inventory listings.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public final class Describe {

    private Describe() {
    }

    /** `TYPE[:DATA] xAMOUNT "name" lore=[..] enchants={..} flags=[..] owner=..` */
    public static String item(ItemStack item) {
        if (item == null || item.getType() == Material.AIR) return "empty";
        StringBuilder sb = new StringBuilder(item.getType().name());
        if (item.getDurability() != 0) sb.append(':').append(item.getDurability());
        sb.append(" x").append(item.getAmount());
        if (item.hasItemMeta()) {
            ItemMeta meta = item.getItemMeta();
            if (meta.hasDisplayName()) sb.append(" \"").append(meta.getDisplayName()).append('"');
            if (meta.hasLore()) sb.append(" lore=").append(meta.getLore());
            if (meta.hasEnchants()) {
                List<String> e = new ArrayList<>();
                for (Map.Entry<Enchantment, Integer> en : meta.getEnchants().entrySet()) e.add(en.getKey().getName() + "=" + en.getValue());
                sb.append(" enchants=").append(e);
            }
            if (!meta.getItemFlags().isEmpty()) {
                List<String> f = new ArrayList<>();
                for (ItemFlag flag : meta.getItemFlags()) f.add(flag.name());
                sb.append(" flags=").append(f);
            }
            if (meta.spigot().isUnbreakable()) sb.append(" unbreakable");
            if (meta instanceof SkullMeta && ((SkullMeta) meta).hasOwner()) sb.append(" owner=").append(((SkullMeta) meta).getOwner());
        }
        return sb.toString();
    }

    /** Filler panes: stained glass panes whose name is blank. */
    public static boolean isFiller(ItemStack item) {
        if (item.getType() != Material.STAINED_GLASS_PANE) return false;
        if (!item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) return true;
        return Out.strip(item.getItemMeta().getDisplayName()).trim().isEmpty();
    }

    /** Prints `  SLOT: item` for each non-empty slot that is not a filler pane. */
    public static void slots(Inventory inv) {
        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack item = inv.getItem(i);
            if (item == null || isFiller(item)) continue;
            Out.line("  " + i + ": " + item(item));
        }
    }
}
