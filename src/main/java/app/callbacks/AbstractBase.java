/*
 * Declares an empty abstract class; having no members, it adds nothing beyond Object.
 */
package app.callbacks;

public abstract class AbstractBase {}
