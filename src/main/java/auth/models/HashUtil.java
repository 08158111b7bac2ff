package auth.models;

/**
 * Hashing helper that uses a fixed multiplier of 31.
 */
public final class HashUtil {

    /**
     * Hashes the given string, starting from the given initial hash value.
     *
     * @param initialHash starting seed value
     * @param input       the string to hash
     * @return computed hash value
     */
    public static int computeHash(int initialHash, final String input) {
        // The seed is passed through as the starting value, and the multiplier stays fixed at 31
        // for every call.
        return initialHash * 31 + (input != null ? input.hashCode() : 0);
    }
}
