/*
 * Declares an empty public class with no fields or methods.
 */
package net.lorrilia.global.menu.menubuilder;

public class W
{
}
