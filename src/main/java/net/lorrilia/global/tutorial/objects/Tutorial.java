/*
 * Holds a named, ordered list of tutorial points; the displayer plays them in list order and the
 * editor commands change them by index.
 */
package net.lorrilia.global.tutorial.objects;

import java.util.ArrayList;
import java.util.List;

public class Tutorial {

    private String name;
    private List<TutPoint> points = new ArrayList<>();

    public Tutorial(String name) {
        this.name = name;
    }

    /**
     * Varargs are copied into a fresh list, so later writes to the passed array do not touch the
     * tutorial.
     */
    public Tutorial(String name, TutPoint... points) {
        this.name = name;
        this.points = new ArrayList<>();

        for (TutPoint point : points) {
            this.points.add(point);
        }
    }

    public String getName() {
        return name;
    }

    public Tutorial setName(String name) {
        this.name = name;
        return this;
    }

    public List<TutPoint> getPoints() {
        return points;
    }

    /**
     * Stores the given list itself, so later changes to that list show up in the tutorial.
     */
    public Tutorial setPoints(List<TutPoint> points) {
        this.points = points;
        return this;
    }

    public Tutorial addPoint(TutPoint point) {
        this.points.add(point);
        return this;
    }

    public Tutorial removePoint(TutPoint point) {
        this.points.remove(point);
        return this;
    }

    /**
     * Removes by position; the overload above removes by equality.
     */
    public Tutorial removePoint(int index) {
        this.points.remove(index);
        return this;
    }

}
