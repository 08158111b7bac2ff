/*
 * An empty abstract class: it declares no members and cannot be instantiated directly.
 */
package auth.models;

public abstract class RasAbstractBase {
}
