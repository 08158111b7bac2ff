/*
 * Declares an abstract class with no fields, methods or constructors.
 */
package app.callbacks;

public abstract class UnusedBase {}
