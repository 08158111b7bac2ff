package app.callbacks;

public final class HashCombiner {
    public static int combine(int hash, int add, int multiplier, int last) {
        return (hash + add) * multiplier + last;
    }
}
