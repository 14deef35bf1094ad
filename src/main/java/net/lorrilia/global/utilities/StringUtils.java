package net.lorrilia.global.utilities;

public class StringUtils {

    /**
     * Half the width of the chat box in pixels.
     */
    private static final int CENTER_PX = 154;

    /**
     * Puts spaces in front of the line so that it shows centred in the default chat box. Widths
     * come from the default font: most characters are 5 pixels plus 1 of spacing, bold adds 1.
     * Lines wider than the chat box are returned unchanged.
     */
    public static String centerString(String message) {
        String colored = ChatUtils.colorize(message);

        int px = 0;
        boolean code = false;
        boolean bold = false;

        for (char c : colored.toCharArray()) {
            if (c == '\u00a7') {
                code = true;
            } else if (code) {
                code = false;
                // &l turns bold on; a colour or &r turns it off.
                char lower = Character.toLowerCase(c);
                if (lower == 'l') bold = true;
                else if (lower == 'r' || Character.isDigit(lower) || (lower >= 'a' && lower <= 'f')) bold = false;
            } else {
                px += width(c) + 1 + (bold && c != ' ' ? 1 : 0);
            }
        }

        // A space is 3 pixels plus 1 of spacing.
        int spaces = (CENTER_PX - px / 2) / 4;

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < spaces; i++) {
            sb.append(' ');
        }
        return sb.append(message).toString();
    }

    private static int width(char c) {
        switch (c) {
            case 'i': case '!': case '.': case ',': case ':': case ';': case '|': case '\'':
                return 1;
            case 'l': case '`':
                return 2;
            case 'I': case 't': case '[': case ']': case ' ':
                return 3;
            case 'f': case 'k': case '<': case '>': case '(': case ')': case '{': case '}': case '"': case '*':
                return 4;
            case '@': case '~':
                return 6;
            default:
                return 5;
        }
    }

}
