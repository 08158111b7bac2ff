/*
 * Combines a string with an int through HashCombiner, passing the constant 31.
 */
package app.callbacks;

public final class HashUtils {
    public static int hash(int i, String str) {
        return HashCombiner.combine(str, i, 31);
    }
}
