/*
 * Builds a Bukkit inventory menu, fills every empty slot with a blank-named filler pane, and
 * records one click task per slot. Items are placed with withItem, optionally with a task that
 * runs only for chosen click types. Show opens the inventory and creates an InventoryListener,
 * which looks tasks up by slot in the live map from getTasks. The frame and close-button helpers
 * pick slots from the row count, which is the inventory size divided by nine.
 */
package net.lorrilia.global.menu.menubuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Function;

import net.lorrilia.global.utilities.ChatUtils;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryMenuBuilder
{
    private Inventory inventory;
    private int size;
    private String title;
    private HashMap<Integer, Function<ClickData, Boolean>> tasks;
    /**
     * Indexed by row count. Rows 0 to 2 have no frame; for 3 rows the frame is slots 0 to 9, 17
     * and 18 to 26, the outer ring of a 27-slot chest.
     */
    int frameSlots[][] = {
        {},{},
        {}, {0, 1, 2, 3, 4, 5, 6 ,7, 8, 9, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26}, //27
        {0, 1, 2, 3, 4, 5, 6 ,7, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33, 34 ,35}, // 36
        {0, 1, 2, 3, 4, 5, 6 ,7, 8, 9, 17, 18, 26, 27, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44},
        {0, 1, 2, 3, 4, 5, 6 ,7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53}, // 54
    };

    public InventoryMenuBuilder(int size)
    {
        this.tasks = new HashMap<>();
        this.size = size;
        // Bukkit rejects a size that is not a multiple of nine.
        this.inventory = Bukkit.createInventory(null, size, "Menu");

        setupMenu();
    }

    public InventoryMenuBuilder(InventoryType type, String title)
    {
        this.tasks = new HashMap<>();
        this.title = title;
        this.inventory = Bukkit.createInventory(null, type, ChatUtils.colorize(title));

        setupMenu();
    }

    /**
     * A chest of the default size and title.
     */
    public InventoryMenuBuilder()
    {
        this(InventoryType.CHEST);
    }

    public InventoryMenuBuilder(InventoryType type)
    {
        this(type, type.getDefaultTitle());
    }

    public InventoryMenuBuilder(int size, String title)
    {
        this.tasks = new HashMap<>();
        this.size = size;
        this.title = title;
        this.inventory = Bukkit.createInventory(null, size, ChatUtils.colorize(title));

        setupMenu();
    }

    public void setupMenu()
    {
        for (int i = 0; i < getInventory().getSize(); i++)
        {
            // Only null slots are filled, so items already present are kept, and after setup no
            // slot is empty.
            if (getInventory().getItem(i) == null) withItem(i, new ItemBuilder(Material.STAINED_GLASS_PANE).data(8).name(" ").build());
        }
    }

    public void withFrame() {
        withFrame(new ItemBuilder(Material.STAINED_GLASS_PANE).data(7).name(" ").build());
    }

    public void withFrame(ItemStack item) {
        // For 1 or 2 rows the frame array is empty, so nothing is placed.
        int[] frame = frameSlots[getInventory().getSize() / 9];
        for (int slotnumber : frame) {
            withItem(slotnumber, item);
        }
    }

    public void onClose(Runnable task)
    {
        // The button goes in the last slot for one or two rows and in the middle of the bottom row
        // otherwise, e.g. 3 rows gives 18 + 4 = 22. Any other row count adds nothing.
        int rows = getInventory().getSize() / 9;
        int slot;
        switch (rows)
        {
            case 1: slot = 8; break;
            case 2: slot = 17; break;
            case 3: slot = 22; break;
            case 4: slot = 31; break;
            case 5: slot = 40; break;
            case 6: slot = 49; break;
            default: return;
        }

        withItem(slot, new ItemBuilder(Material.ARROW).name("&7Fechar/Voltar").build(), clickData ->
        {
            task.run();
            // InventoryListener ignores the Boolean result.
            return false;
        }, ClickType.RIGHT, ClickType.LEFT);
    }

    public void withItem(int slot, ItemStack item)
    {
        inventory.setItem(slot, item);
    }

    public void withItem(int slot, ItemStack item, Function<ClickData, Boolean> task, ClickType... clickType)
    {
        // The task runs only for the given click types, and a later task for the same slot
        // replaces the earlier one.
        withItem(slot, item);
        // With no click types given the list is empty, so the task never runs and every click
        // yields FALSE.
        tasks.put(slot, clickData -> Arrays.asList(clickType).contains(clickData.getClickType()) ? task.apply(clickData) : Boolean.FALSE);
    }

    public void withItem(int slot, ItemStack item, ItemListener listener, ClickType... clickType)
    {
        withItem(slot, item, clickData ->
        {
            listener.onInteract(clickData.getPlayer(), clickData.getClickType(), clickData.getItem());
            // This listener variant always reports true for accepted click types.
            return true;
        }, clickType);
    }

    public void show(Player player)
    {
        player.openInventory(inventory);
        // Each show call creates another listener for this player and menu, which unregisters
        // itself when the player closes the inventory.
        new InventoryListener(player, this);
    }

    public HashMap<Integer,Function<ClickData, Boolean>> getTasks()
    {
        return tasks;
    }

    public Inventory getInventory()
    {
        return inventory;
    }
}
