package net.lorrilia.global.menu.menubuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.entity.Player;

/**
 * One chat line of a ChatMenuBuilder, made of components; each component may carry the callback
 * run for the player who clicks it.
 */
public class LineBuilder
{
    private List<BaseComponent> components = new ArrayList<>();
    /**
     * Same indexes as components; null for a part that isn't clickable.
     */
    private List<Consumer<Player>> callbacks = new ArrayList<>();

    public LineBuilder append(Consumer<Player> callback, BaseComponent... components)
    {
        for (BaseComponent component : components)
        {
            this.components.add(component);
            this.callbacks.add(callback);
        }
        return this;
    }

    public List<BaseComponent> getComponents()
    {
        return components;
    }

    public List<Consumer<Player>> getCallbacks()
    {
        return callbacks;
    }
}
