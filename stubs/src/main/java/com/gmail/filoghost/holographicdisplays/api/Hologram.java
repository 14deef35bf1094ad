// Stand-in for the HolographicDisplays API, written from this project's callers.
package com.gmail.filoghost.holographicdisplays.api;

import java.util.ArrayList;
import java.util.List;

import host.Out;

/** A floating text; every change of its lines prints them all, as players would see them. */
public class Hologram {

    private final int id;
    private final List<String> lines = new ArrayList<>();
    private boolean deleted;

    Hologram(int id) {
        this.id = id;
    }

    public void appendTextLine(String text) {
        lines.add(text);
        Out.line("[hologram " + id + "] " + String.join(" | ", lines));
    }

    public void delete() {
        if (deleted) return;
        deleted = true;
        Out.line("[hologram " + id + "] deleted");
    }
}
