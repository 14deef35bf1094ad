/*
 * Collects chat lines built from components and sends them to a player, one message per line. Each
 * component that has a callback gets a click event that runs /mbchat with the id
 * MenuBuilder.addChatTask returns for a wrapper around that callback. Components without a
 * callback are sent unchanged. The title and the tasks map are only stored and returned here and
 * play no part in sending.
 */
package net.lorrilia.global.menu.menubuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ChatMenuBuilder
{
    private String title;
    private HashMap<Integer, Function<ClickData, Boolean>> tasks;
    private String header_footer = "&f&m-----------------------------------------------------";
    private List<LineBuilder> lines = new ArrayList<>();

    public ChatMenuBuilder()
    {
        this.tasks = new HashMap<>();
    }

    /**
     * One plain text line per string.
     */
    public ChatMenuBuilder withLine(String... lines)
    {
        for (String line : lines)
        {
            // The string is wrapped as-is in a TextComponent with a null callback, so '&' codes
            // are not translated and the line is never clickable.
            this.lines.add(new LineBuilder().append(null, new TextComponent(line)));
        }
        return this;
    }

    public ChatMenuBuilder withLine(LineBuilder... lines)
    {
        for (LineBuilder line : lines)
        {
            this.lines.add(line);
        }
        return this;
    }

    public void show(Player player)
    {
        for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++)
        {
            LineBuilder line = lines.get(lineIndex);
            // Callbacks are matched to components by index: for components [A, B] with callbacks
            // [null, cb], only B gets a click event.
            for (int i = 0; i < line.getComponents().size(); i++)
            {
                Consumer<Player> callback = line.getCallbacks().get(i);
                if (callback == null) continue;

                // The click comes back as "/mbchat id", which MenuBuilder hands to this task.
                Function<ClickData, Boolean> task = clickData ->
                {
                    callback.accept(clickData.getPlayer());
                    return true;
                };
                // Each show call registers a new chat task for every callback, even on lines
                // already shown.
                line.getComponents().get(i).setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/mbchat " + MenuBuilder.addChatTask(task)));
            }
            player.spigot().sendMessage(line.getComponents().toArray(new BaseComponent[0]));
        }
    }


    public String getTitle()
    {
        return title;
    }

    public ChatMenuBuilder setTitle(String title)
    {
        this.title = title;
        return this;
    }

    public HashMap<Integer, Function<ClickData, Boolean>> getTasks()
    {
        return tasks;
    }
}
