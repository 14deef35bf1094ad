/*
 * Declares the public class TutTask, which has no fields or methods.
 */
package net.lorrilia.global.tutorial.objects;

public class TutTask {

}
