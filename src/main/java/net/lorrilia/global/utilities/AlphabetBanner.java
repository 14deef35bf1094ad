/*
 * Turns a single letter, digit or one of a few punctuation marks into a Minecraft banner item
 * whose layered patterns draw that character. The constructor reduces the input to one uppercase
 * character and stores the two dye colors. toItemStack then picks a fixed stack of patterns for
 * that character and passes them to a BannerBuilder in order. The static get methods are shortcuts
 * that construct an instance and convert it at once, and the one-argument form uses a white
 * background with a black glyph.
 */
package net.lorrilia.global.utilities;

import net.lorrilia.global.utilities.item.ItemBuilder;
import net.lorrilia.global.utilities.item.builders.BannerBuilder;

import org.bukkit.ChatColor;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.inventory.ItemStack;

/**
 * Handle letters and numbers represented as banners.
 */
public class AlphabetBanner {

	/**
	 * The normalized single character, used both as the switch key in toItemStack and in the item
	 * name. It is final, so an instance always draws the same character.
	 */
	private final String alphabet;
	/**
	 * Background dye, read at each toItemStack call rather than captured, so reassigning this
	 * public field before converting changes the output. Cases U, V, 8 and ! use it for the layers
	 * that cut the glyph out rather than for the banner base.
	 */
	public DyeColor baseColor;
	/**
	 * Glyph dye; like baseColor it is public and read afresh on each conversion.
	 */
	public DyeColor charColor;

	/**
	 * Making the alphabet banner from this
	 * 
	 * @param alphabet
	 *            The character to convert to banner
	 * @param baseColor
	 *            The color of the base
	 * @param charColor
	 *            The color of the character
	 */
	public AlphabetBanner(String alphabet, DyeColor baseColor, DyeColor charColor) {
		// Uppercasing first lets lower-case input match the switch labels. Color codes are then
		// stripped and only the first remaining character is kept, so "hello" becomes "H" and "x9"
		// becomes "X". A null argument fails at toUpperCase, and an input that is empty after
		// stripping makes substring throw StringIndexOutOfBoundsException.
		this.alphabet = ChatColor.stripColor(alphabet.toUpperCase()).substring(0, 1);
		// Both colors are stored as given, with no check.
		this.baseColor = baseColor;
		this.charColor = charColor;
	}

	/**
	 * Get an ItemStack of an alphabet in a white-black banner.
	 * 
	 * @param alphabet
	 *            The character to convert to banner
	 * @return ItemStack of the converted character as a banner
	 */
	public static ItemStack get(String alphabet) {
		// Delegates to the three-argument form with WHITE as background and BLACK as glyph color,
		// so both entry points share the same normalization and pattern tables.
		return get(alphabet, DyeColor.WHITE, DyeColor.BLACK);
	}

	/**
	 * Get an ItemStack of an alphabet in a colored banner.
	 * 
	 * @param alphabet
	 *            The character to convert to banner
	 * @param baseColor
	 *            The color of the base
	 * @param dyeColor
	 *            The color of the character
	 * @return ItemStack of the converted character as a banner
	 */
	public static ItemStack get(String alphabet, DyeColor baseColor, DyeColor dyeColor) {
		// A fresh instance per call means the static helpers keep no shared state. Each call
		// reruns the constructor's normalization, including its exceptions for null or empty
		// input.
		AlphabetBanner alphabetBanner = new AlphabetBanner(alphabet, baseColor, dyeColor);
		return alphabetBanner.toItemStack();
	}

	/**
	 * Outputting this converted banner as an ItemStack.
	 * 
	 * @return The ItemStack of this converted banner
	 */
	public ItemStack toItemStack() {
		// The banner starts in baseColor, and patterns added afterwards are layered on top in call
		// order. Each later layer paints over earlier ones where they overlap, so the order inside
		// every case is part of the drawing.
		BannerBuilder bb = new ItemBuilder(Material.BANNER).asBanner().color(baseColor);
		// The "&a" prefix goes before the character in the item name, so input "q" gives the name
		// "&aQ".
		bb.name("&a" + alphabet);
		// The switch compares the normalized one-character string. A character without a case,
		// such as a space or a comma, reaches default and yields a plain banner in baseColor that
		// carries only the name. Most cases end with a BORDER layer in baseColor, which trims the
		// strokes back from the banner edge.
		switch (alphabet) {
			// Layers in baseColor erase, and the glyph layers after them restore the strokes that
			// should survive. Moving a baseColor layer later in a list would erase strokes drawn
			// before it.
			case "A":
				bb.pattern(new Pattern(charColor, PatternType.HALF_HORIZONTAL));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_VERTICAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_VERTICAL));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				break;
			case "B":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				// The baseColor curly border comes after the right stripe, so it roughens only
				// that side. The left and middle stripes are added after it and stay straight.
				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			// Top, bottom and right stripes are painted first, then the baseColor middle stripe
			// removes the centre of the right stripe to open the C. The left stripe is drawn only
			// after that, so its middle stays intact.
			case "C":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "D":
				bb.pattern(new Pattern(charColor, PatternType.DIAGONAL_LEFT_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.DIAGONAL_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "E":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "F":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				break;
			case "G":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_VERTICAL));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "H":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				break;
			case "I":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				// The baseColor flower clears the area around the centre, and the centre stripe is
				// then drawn back over it. Only the top and bottom bars and the vertical stroke
				// remain.
				bb.pattern(new Pattern(baseColor, PatternType.FLOWER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "J":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "K":
				bb.pattern(new Pattern(charColor, PatternType.CROSS));
				bb.pattern(new Pattern(charColor, PatternType.HALF_VERTICAL));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "L":
				bb.pattern(new Pattern(charColor, PatternType.HALF_VERTICAL));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "M":
				bb.pattern(new Pattern(charColor, PatternType.TRIANGLE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				break;
			case "N":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNRIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				break;
			case "O":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "P":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				// The baseColor bottom half clears the lower part of the right stripe. It also
				// clears the lower part of the first left stripe, which is why STRIPE_LEFT is
				// drawn a second time right after it.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "Q":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				// SQUARE_BOTTOM_RIGHT is the only layer placed after BORDER, so the corner square
				// is not trimmed by the border.
				bb.pattern(new Pattern(charColor, PatternType.SQUARE_BOTTOM_RIGHT));
				break;
			case "R":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNRIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "S":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNRIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "T":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "U":
				// Calling color again switches the banner base to charColor, so this glyph is
				// drawn inverted. The baseColor layers cut away everything that is not part of the
				// letter, and the charColor stripes re-add the strokes the cuts removed.
				bb.color(charColor);

				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "V":
				// Same inverted scheme as U, with an extra baseColor rhombus placed between the
				// bottom stripe and the side strokes.
				bb.color(charColor);

				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				break;
			case "W":
				bb.pattern(new Pattern(charColor, PatternType.TRIANGLE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "X":
				bb.pattern(new Pattern(charColor, PatternType.CROSS));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "Y":
				// The bottom half is cleared first, and the diagonals and centre stripe are drawn
				// over the result. The closing baseColor triangle layers trim the ends, and this
				// case has no BORDER layer.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNLEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNRIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_TOP));
				break;
			case "Z":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNLEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "1":
				bb.pattern(new Pattern(charColor, PatternType.SQUARE_TOP_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.TRIANGLES_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "2":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNLEFT));
				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "3":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				// STRIPE_LEFT is painted in baseColor right after the middle bar, cutting off its
				// left end so the bar joins only the right stroke.
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "4":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				// The bottom half is cleared right after the left stripe, so the left stroke spans
				// only the upper half. The middle bar and right stroke are added afterwards at
				// full length.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "5":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNRIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.CURLY_BORDER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "6":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				// The baseColor top half clears the upper part of the right stripe, so that stroke
				// appears only in the lower half. The left, bottom and middle stripes come after
				// and are unaffected.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "7":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNLEFT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "8":
				// Inverted like U: the base becomes charColor and a baseColor centre stripe is cut
				// through it. The top, bottom and middle bars then bridge that cut, leaving two
				// enclosed gaps.
				bb.color(charColor);

				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "9":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_LEFT));
				// Same trick as 4: clearing the bottom half after the left stripe leaves the left
				// stroke only in the upper half. The right, top and middle strokes come afterwards
				// in full.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "0":
				// The two half layers together cover the whole banner in charColor. The baseColor
				// centre stripe then hollows out the middle column, and the top and bottom bars
				// close it again.
				bb.pattern(new Pattern(charColor, PatternType.HALF_VERTICAL));
				bb.pattern(new Pattern(charColor, PatternType.HALF_VERTICAL_MIRROR));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_CENTER));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "?":
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_TOP));
				bb.pattern(new Pattern(baseColor, PatternType.RHOMBUS_MIDDLE));
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_DOWNLEFT));
				// After the top bar and diagonal are drawn, the bottom half is cleared and a
				// bottom triangle is drawn. The baseColor middle and bottom stripes then trim that
				// triangle down to a small separate mark.
				bb.pattern(new Pattern(baseColor, PatternType.HALF_HORIZONTAL_MIRROR));
				bb.pattern(new Pattern(charColor, PatternType.TRIANGLE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "!":
				// Inverted like U: the base becomes charColor, and the baseColor middle, left,
				// right and bottom stripes leave charColor only where none of them reach.
				bb.color(charColor);

				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_RIGHT));
				bb.pattern(new Pattern(baseColor, PatternType.STRIPE_BOTTOM));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case ".":
				// A single bottom-left square in charColor, trimmed by the border, forms the mark.
				bb.pattern(new Pattern(charColor, PatternType.SQUARE_BOTTOM_LEFT));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			case "-":
				// A middle stripe in charColor, shortened at both ends by the border, forms the
				// mark.
				bb.pattern(new Pattern(charColor, PatternType.STRIPE_MIDDLE));
				bb.pattern(new Pattern(baseColor, PatternType.BORDER));
				break;
			default:
				break;
		}
		// Each call starts from a new ItemBuilder, so no layers carry over between calls.
		return bb.build();
	}
}
