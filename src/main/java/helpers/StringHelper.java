package helpers;

public class StringHelper {
    public static String concat(String... parts) {
        return StringBuilderHelper.newBuilder(parts).toString();
    }
}
