/*
 * A final class with no declared members; only its implicit default constructor exists.
 */
package auth.models;

public final class RasFactory {
}
