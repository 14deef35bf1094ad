// Stand-in for org.bukkit.Material (Bukkit 1.8.8 API), written from this project's callers.
package org.bukkit;

public enum Material {
    AIR(0, 64, true),
    STONE(1, 64, true),
    GRASS(2, 64, true),
    DIRT(3, 64, true),
    COBBLESTONE(4, 64, true),
    WOOD(5, 64, true),
    SAPLING(6, 64, true),
    BEDROCK(7, 64, true),
    WATER(8, 64, true),
    STATIONARY_WATER(9, 64, true),
    LAVA(10, 64, true),
    STATIONARY_LAVA(11, 64, true),
    SAND(12, 64, true),
    GRAVEL(13, 64, true),
    GOLD_ORE(14, 64, true),
    IRON_ORE(15, 64, true),
    COAL_ORE(16, 64, true),
    LOG(17, 64, true),
    LEAVES(18, 64, true),
    SPONGE(19, 64, true),
    GLASS(20, 64, true),
    LAPIS_BLOCK(22, 64, true),
    DISPENSER(23, 64, true),
    SANDSTONE(24, 64, true),
    NOTE_BLOCK(25, 64, true),
    BED_BLOCK(26, 64, true),
    WOOL(35, 64, true),
    GOLD_BLOCK(41, 64, true),
    IRON_BLOCK(42, 64, true),
    DOUBLE_STEP(43, 64, true),
    STEP(44, 64, true),
    BRICK(45, 64, true),
    TNT(46, 64, true),
    BOOKSHELF(47, 64, true),
    MOSSY_COBBLESTONE(48, 64, true),
    OBSIDIAN(49, 64, true),
    TORCH(50, 64, true),
    FIRE(51, 64, true),
    MOB_SPAWNER(52, 64, true),
    WOOD_STAIRS(53, 64, true),
    CHEST(54, 64, true),
    DIAMOND_ORE(56, 64, true),
    DIAMOND_BLOCK(57, 64, true),
    WORKBENCH(58, 64, true),
    FURNACE(61, 64, true),
    SIGN_POST(63, 64, true),
    WOODEN_DOOR(64, 64, true),
    LADDER(65, 64, true),
    RAILS(66, 64, true),
    WALL_SIGN(68, 64, true),
    LEVER(69, 64, true),
    STONE_PLATE(70, 64, true),
    STONE_BUTTON(77, 64, true),
    SNOW(78, 64, true),
    ICE(79, 64, true),
    CACTUS(81, 64, true),
    CLAY(82, 64, true),
    JUKEBOX(84, 64, true),
    FENCE(85, 64, true),
    PUMPKIN(86, 64, true),
    NETHERRACK(87, 64, true),
    GLOWSTONE(89, 64, true),
    STAINED_GLASS(95, 64, true),
    TRAP_DOOR(96, 64, true),
    SMOOTH_BRICK(98, 64, true),
    IRON_FENCE(101, 64, true),
    THIN_GLASS(102, 64, true),
    MELON_BLOCK(103, 64, true),
    ENCHANTMENT_TABLE(116, 64, true),
    BREWING_STAND(117, 64, true),
    ENDER_STONE(121, 64, true),
    DRAGON_EGG(122, 64, true),
    EMERALD_ORE(129, 64, true),
    ENDER_CHEST(130, 64, true),
    TRIPWIRE_HOOK(131, 64, true),
    EMERALD_BLOCK(133, 64, true),
    BEACON(138, 64, true),
    ANVIL(145, 64, true),
    TRAPPED_CHEST(146, 64, true),
    REDSTONE_BLOCK(152, 64, true),
    QUARTZ_BLOCK(155, 64, true),
    HOPPER(154, 64, true),
    STAINED_CLAY(159, 64, true),
    STAINED_GLASS_PANE(160, 64, true),
    BARRIER(166, 64, true),
    SEA_LANTERN(169, 64, true),
    HAY_BLOCK(170, 64, true),
    CARPET(171, 64, true),
    COAL_BLOCK(173, 64, true),
    STANDING_BANNER(176, 64, true),
    WALL_BANNER(177, 64, true),
    IRON_SPADE(256, 1, false),
    IRON_PICKAXE(257, 1, false),
    IRON_AXE(258, 1, false),
    FLINT_AND_STEEL(259, 1, false),
    APPLE(260, 64, false),
    BOW(261, 1, false),
    ARROW(262, 64, false),
    COAL(263, 64, false),
    DIAMOND(264, 64, false),
    IRON_INGOT(265, 64, false),
    GOLD_INGOT(266, 64, false),
    IRON_SWORD(267, 1, false),
    WOOD_SWORD(268, 1, false),
    WOOD_PICKAXE(270, 1, false),
    STONE_SWORD(272, 1, false),
    STONE_PICKAXE(274, 1, false),
    DIAMOND_SWORD(276, 1, false),
    DIAMOND_SPADE(277, 1, false),
    DIAMOND_PICKAXE(278, 1, false),
    DIAMOND_AXE(279, 1, false),
    STICK(280, 64, false),
    BOWL(281, 64, false),
    MUSHROOM_SOUP(282, 1, false),
    GOLD_SWORD(283, 1, false),
    STRING(287, 64, false),
    FEATHER(288, 64, false),
    SULPHUR(289, 64, false),
    WOOD_HOE(290, 1, false),
    DIAMOND_HOE(293, 1, false),
    SEEDS(295, 64, false),
    WHEAT(296, 64, false),
    BREAD(297, 64, false),
    LEATHER_HELMET(298, 1, false),
    LEATHER_CHESTPLATE(299, 1, false),
    LEATHER_LEGGINGS(300, 1, false),
    LEATHER_BOOTS(301, 1, false),
    IRON_HELMET(306, 1, false),
    IRON_CHESTPLATE(307, 1, false),
    IRON_LEGGINGS(308, 1, false),
    IRON_BOOTS(309, 1, false),
    DIAMOND_HELMET(310, 1, false),
    DIAMOND_CHESTPLATE(311, 1, false),
    DIAMOND_LEGGINGS(312, 1, false),
    DIAMOND_BOOTS(313, 1, false),
    GOLD_HELMET(314, 1, false),
    GOLD_CHESTPLATE(315, 1, false),
    GOLD_LEGGINGS(316, 1, false),
    GOLD_BOOTS(317, 1, false),
    FLINT(318, 64, false),
    PORK(319, 64, false),
    GRILLED_PORK(320, 64, false),
    PAINTING(321, 64, false),
    GOLDEN_APPLE(322, 64, false),
    SIGN(323, 16, false),
    WOOD_DOOR(324, 64, false),
    BUCKET(325, 16, false),
    WATER_BUCKET(326, 1, false),
    LAVA_BUCKET(327, 1, false),
    MINECART(328, 1, false),
    SADDLE(329, 1, false),
    IRON_DOOR(330, 64, false),
    REDSTONE(331, 64, false),
    SNOW_BALL(332, 16, false),
    BOAT(333, 1, false),
    LEATHER(334, 64, false),
    MILK_BUCKET(335, 1, false),
    CLAY_BRICK(336, 64, false),
    CLAY_BALL(337, 64, false),
    SUGAR_CANE(338, 64, false),
    PAPER(339, 64, false),
    BOOK(340, 64, false),
    SLIME_BALL(341, 64, false),
    EGG(344, 16, false),
    COMPASS(345, 64, false),
    FISHING_ROD(346, 1, false),
    WATCH(347, 64, false),
    GLOWSTONE_DUST(348, 64, false),
    RAW_FISH(349, 64, false),
    COOKED_FISH(350, 64, false),
    INK_SACK(351, 64, false),
    BONE(352, 64, false),
    SUGAR(353, 64, false),
    CAKE(354, 1, false),
    BED(355, 1, false),
    COOKIE(357, 64, false),
    MAP(358, 64, false),
    SHEARS(359, 1, false),
    MELON(360, 64, false),
    RAW_BEEF(363, 64, false),
    COOKED_BEEF(364, 64, false),
    RAW_CHICKEN(365, 64, false),
    COOKED_CHICKEN(366, 64, false),
    ROTTEN_FLESH(367, 64, false),
    ENDER_PEARL(368, 16, false),
    BLAZE_ROD(369, 64, false),
    GHAST_TEAR(370, 64, false),
    GOLD_NUGGET(371, 64, false),
    POTION(373, 1, false),
    GLASS_BOTTLE(374, 64, false),
    SPIDER_EYE(375, 64, false),
    BLAZE_POWDER(377, 64, false),
    MAGMA_CREAM(378, 64, false),
    EYE_OF_ENDER(381, 64, false),
    SPECKLED_MELON(382, 64, false),
    MONSTER_EGG(383, 64, false),
    EXP_BOTTLE(384, 64, false),
    FIREBALL(385, 64, false),
    BOOK_AND_QUILL(386, 1, false),
    WRITTEN_BOOK(387, 16, false),
    EMERALD(388, 64, false),
    ITEM_FRAME(389, 64, false),
    FLOWER_POT_ITEM(390, 64, false),
    CARROT_ITEM(391, 64, false),
    POTATO_ITEM(392, 64, false),
    BAKED_POTATO(393, 64, false),
    EMPTY_MAP(395, 64, false),
    GOLDEN_CARROT(396, 64, false),
    SKULL_ITEM(397, 64, false),
    CARROT_STICK(398, 1, false),
    NETHER_STAR(399, 64, false),
    PUMPKIN_PIE(400, 64, false),
    FIREWORK(401, 64, false),
    ENCHANTED_BOOK(403, 1, false),
    QUARTZ(406, 64, false),
    EXPLOSIVE_MINECART(407, 1, false),
    NAME_TAG(421, 64, false),
    ARMOR_STAND(416, 16, false),
    IRON_BARDING(417, 1, false),
    GOLD_BARDING(418, 1, false),
    DIAMOND_BARDING(419, 1, false),
    LEASH(420, 64, false),
    MUTTON(423, 64, false),
    BANNER(425, 16, false),
    GOLD_RECORD(2256, 1, false),
    GREEN_RECORD(2257, 1, false);

    private final int id;
    private final int maxStack;
    private final boolean block;

    Material(int id, int maxStack, boolean block) {
        this.id = id;
        this.maxStack = maxStack;
        this.block = block;
    }

    public int getId() {
        return id;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isSolid() {
        return block && this != AIR && this != WATER && this != STATIONARY_WATER && this != LAVA && this != STATIONARY_LAVA
                && this != TORCH && this != FIRE && this != SAPLING && this != SNOW;
    }

    public boolean isTransparent() {
        return this == AIR || this == TORCH || this == FIRE || this == SAPLING || this == SNOW || this == CARPET;
    }

    public short getMaxDurability() {
        return (short) (maxStack == 1 && !block ? 250 : 0);
    }

    public static Material getMaterial(int id) {
        for (Material m : values()) {
            if (m.id == id) return m;
        }
        return null;
    }

    public static Material getMaterial(String name) {
        try {
            return valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Material matchMaterial(String name) {
        if (name == null) return null;
        String key = name.trim().toUpperCase(java.util.Locale.ROOT).replaceAll("[ -]", "_").replaceAll("^MINECRAFT:", "");
        try {
            return getMaterial(Integer.parseInt(key));
        } catch (NumberFormatException e) {
            return getMaterial(key);
        }
    }
}
