package app.callbacks;

import java.util.HashMap;

public abstract class LogFormatter {

    public static String concat(String string, Object object) {
        return new StringBuilder(string).append(object).toString();
    }

    public static String concatTwo(String string, Object object) {
        return new StringBuilder(string).append(object).toString();
    }

    public static String concatThree(Object object1, Object object2, Object object3) {
        return new StringBuilder().append(object1).append(object2).append(object3).toString();
    }

    public static String concatSbThree(String string1, Object object, String string2) {
        return new StringBuilder(string1).append(object).append(string2).toString();
    }

    public static String join2(String string1, String string2) {
        return new StringBuilder(string1).append(string2).toString();
    }

    public static String join3(String string1, String string2, String string3) {
        return new StringBuilder(string1).append(string2).append(string3).toString();
    }

    public static String join4(String string1, String string2, String string3, String string4) {
        return new StringBuilder(string1).append(string2).append(string3).append(string4).toString();
    }

    /**
     * The parts are appended to the caller's builder, which keeps them after the call.
     */
    public static String appendAndBuild(StringBuilder builder, Object object1, Object object2, Object object3, Object object4) {
        return builder.append(object1).append(object2).append(object3).append(object4).toString();
    }

    /**
     * The builder is returned open, so the caller can append more before calling toString.
     */
    public static StringBuilder newBuilderWithParts(String string1, Object object1, String string2, Object object2, String string3) {
        return new StringBuilder(string1).append(object1).append(string2).append(object2).append(string3);
    }

    public static HashMap<String, String> newSingletonMap(String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        return map;
    }
}
