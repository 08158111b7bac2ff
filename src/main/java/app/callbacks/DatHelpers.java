package app.callbacks;

import android.util.Log;

import java.util.Locale;

public abstract class DatHelpers {

    public static void appendStrings(StringBuilder builder, String string1, String string2, String string3, String string4) {
        builder.append(string1).append(string2).append(string3).append(string4);
    }

    /**
     * The pair is joined before the search, e.g. ("/", "fg") finds "img/fg" but not "fg".
     */
    public static boolean containsConcatenated(String string1, String string2, String source, boolean ignoreCase) {
        String needle = string1 + string2;
        if (ignoreCase) {
            return source.toLowerCase(Locale.ROOT).contains(needle.toLowerCase(Locale.ROOT));
        }
        return source.contains(needle);
    }

    public static void logConcatenated(String prefix, Object value, String tag) {
        Log.d(tag, prefix + value);
    }

    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static void appendAndLogDebug(StringBuilder builder, Object value, String tag) {
        builder.append(value);
        Log.d(tag, builder.toString());
    }

    public static String appendMessage(Throwable throwable, StringBuilder builder) {
        builder.append(throwable.getMessage());
        return builder.toString();
    }
}
