package helpers;

public class StringBuilderHelper {
    public static StringBuilder newBuilder(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
