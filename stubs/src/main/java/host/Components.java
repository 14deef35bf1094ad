// Console host helper: bungee chat components to one printed line.
package host;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

public final class Components {

    private Components() {
    }

    /** Plain text; each part with its own click event is followed by `<click: ACTION value>`. */
    public static String render(BaseComponent... components) {
        StringBuilder sb = new StringBuilder();
        for (BaseComponent c : components) render(c, null, sb);
        return sb.toString();
    }

    private static void render(BaseComponent c, ClickEvent inherited, StringBuilder sb) {
        if (c == null) return;
        ClickEvent own = c.getClickEvent();
        if (c instanceof TextComponent) {
            sb.append(((TextComponent) c).getText());
            if (c.getExtra() != null) {
                for (BaseComponent extra : c.getExtra()) render(extra, own != null ? own : inherited, sb);
            }
        } else {
            sb.append(c.toPlainText());
        }
        if (own != null && own != inherited) {
            sb.append(" <click: ").append(own.getAction().name()).append(' ').append(own.getValue()).append('>');
        }
    }
}
