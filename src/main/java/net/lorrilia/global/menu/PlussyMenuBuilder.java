/*
 * Builds inventory menus with a border frame and standard close and back buttons, on top of
 * InventoryMenuBuilder. Constructors given a size of 27 or more place a frame item in the border
 * slots that layouts lists for the row count. The color variants build that item from
 * G.MENU_FILLER with a data value. Each button helper either takes an explicit slot or picks one
 * from the row count.
 */
package net.lorrilia.global.menu;

import net.lorrilia.global.G;
import net.lorrilia.global.utilities.item.ItemBuilder;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;
import net.lorrilia.global.menu.menubuilder.InventoryMenuBuilder;

public class PlussyMenuBuilder extends InventoryMenuBuilder {
    /**
     * Indexed by row count. Entries 0 to 2 are empty, and entries 3 to 6 list the top row, the
     * first and last slot of each middle row, and the bottom row; for 4 rows that is 0-9, 17-18
     * and 26-35.
     */
    int[][] layouts = new int[][]{
            new int[]{}, new int[]{}, new int[]{},
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26},
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35},
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44},
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 17, 18, 26, 27, 35, 36, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53}
    };

    public PlussyMenuBuilder(int size) {
        this(size, G.MENU_FILLER);
    }

    public PlussyMenuBuilder(int size, String title) {
        this(size, title, G.MENU_FILLER);
    }

    public PlussyMenuBuilder(int size, int framecolor) {
        this(size, new ItemBuilder(G.MENU_FILLER).data(framecolor).build());
    }

    public PlussyMenuBuilder(int size, String title, int framecolor) {
        this(size, title, new ItemBuilder(G.MENU_FILLER).data(framecolor).build());
    }

    public PlussyMenuBuilder(int size, ItemStack item) {
        super(size);
        // This check means one- and two-row menus get no frame, which matches the empty entries in
        // layouts.
        if (size >= 27) {
            buildLayout(item);
        }
    }

    public PlussyMenuBuilder(int size, String title, ItemStack item) {
        super(size, title);
        if (size >= 27) {
            buildLayout(item);
        }
    }

    public PlussyMenuBuilder(InventoryType type) {
        super(type);
    }

    public PlussyMenuBuilder(InventoryType type, String title) {
        super(type, title);
    }

    public PlussyMenuBuilder() {
        super();
    }

    public void showCloseButton() {
        int rows = getRows();
        int slot = 0;
        // With one or two rows the button goes in the last slot of the last row (8, 17). With
        // three to six rows it goes in the middle of the bottom row, which is also a frame slot,
        // e.g. 49 = 45 + 4 for six rows. Any other row count places nothing.
        switch (rows) {
            case 1:
                slot = 8;
                break;
            case 2:
                slot = 17;
                break;
            case 3:
                slot = 22;
                break;
            case 4:
                slot = 31;
                break;
            case 5:
                slot = 40;
                break;
            case 6:
                slot = 49;
                break;
            default:
                return;
        }

        // The handler is registered for right and left clicks only, and it just closes the
        // player's inventory.
        this.withItem(slot, G.CLOSE_ICON, (player, clickType, itemStack) -> {
            player.closeInventory();
        }, ClickType.RIGHT, ClickType.LEFT);
    }

    public void showCloseButton(int slot) {
        this.withItem(slot, G.CLOSE_ICON, (player, clickType, itemStack) -> {
            player.closeInventory();
        }, ClickType.RIGHT, ClickType.LEFT);
    }

    public void showBackButton(Runnable close) {
        int rows = getRows();
        int slot = 0;
        // Uses the same slot choice as showCloseButton, so both buttons default to the same slot.
        switch (rows) {
            case 1:
                slot = 8;
                break;
            case 2:
                slot = 17;
                break;
            case 3:
                slot = 22;
                break;
            case 4:
                slot = 31;
                break;
            case 5:
                slot = 40;
                break;
            case 6:
                slot = 49;
                break;
            default:
                return;
        }

        this.withItem(slot, G.BACK_ICON, (player, clickType, itemStack) -> {
            // The click runs the caller's Runnable, which decides what going back does.
            close.run();
        }, ClickType.RIGHT, ClickType.LEFT);
    }

    public void showBackButton(int slot, Runnable close) {
        this.withItem(slot, G.BACK_ICON, (player, clickType, itemStack) -> {
            close.run();
        }, ClickType.RIGHT, ClickType.LEFT);
    }

    public int getRows() {
        // Uses integer division, so a 54-slot inventory gives 6, which selects layouts[6].
        return this.getInventory().getSize() / 9;
    }

    public void buildLayout(ItemStack item) {
        int[] layout = layouts[getRows()];

        for (int slotnumber : layout)
            this.withItem(slotnumber, item);
    }
}
