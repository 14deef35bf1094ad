package host;

import java.util.List;

/**
 * Console host output (stand-in): every line the host prints goes through here, colour codes
 * stripped, one event a line. While a capture list is set, lines are also added to it.
 */
public final class Out {

    private static List<String> capture;

    private Out() {
    }

    public static synchronized void line(String text) {
        String line = strip(text);
        System.out.println(line);
        System.out.flush();
        if (capture != null) {
            for (String part : line.split("\n", -1)) capture.add(part);
        }
    }

    /** Lines printed from now on are also added to the list (null stops capturing). */
    public static synchronized void capture(List<String> list) {
        capture = list;
    }

    public static String strip(String text) {
        return text == null ? "null" : text.replaceAll("(?i)\u00a7[0-9a-fk-or]", "");
    }
}
