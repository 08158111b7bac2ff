package login;

/**
 * Appends a throwable's message to a log line that the builder already starts.
 */
public final class ExceptionMessageFormatter {

    private ExceptionMessageFormatter() {
    }

    public static String appendMessage(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getMessage());
        return builder.toString();
    }

    public static String format(Throwable throwable, StringBuilder builder) {
        return appendMessage(throwable, builder);
    }
}
