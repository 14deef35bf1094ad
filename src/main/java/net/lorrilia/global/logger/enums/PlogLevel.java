/*
 * Lists five log levels, each holding a capitalized display name that getName returns.
 */
package net.lorrilia.global.logger.enums;

public enum PlogLevel
{
    INFO("Info"), WARNING("Warning"), ERROR("Error"), SEVERE("Severe"), DEBUG("Debug");

    private String name;

    PlogLevel(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return name;
    }
}
