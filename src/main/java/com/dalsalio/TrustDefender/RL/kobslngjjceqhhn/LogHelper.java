package com.dalsalio.TrustDefender.RL.kobslngjjceqhhn;

import android.util.Log;

import app.callbacks.FormatUtils;

import java.security.InvalidParameterException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LogHelper {
    public static int guardC = 97;
    public static int guardB;
    public static final Pattern placeholderPattern;

    public static class LogLimits {
        public static int limit = 11;
    }

    static {
        guardC = 97;
        placeholderPattern = Pattern.compile(StringDecoder.decode("", (char) 60, (char) 1));
        if (FormatUtils.computeModulo(guardC, 1, guardC, 2) != 0) {
            guardC = 73;
            guardB = 59;
        }
    }

    public static void logException(String tag, String message, Exception error) {
        boolean shouldLog = Log.isLoggable(tag, 6);
        if (FormatUtils.computeModulo(guardC, 1, guardC, 2) != 0) {
            guardC = 59;
            guardB = 59;
        }
        if (shouldLog) {
            Log.e(tag, message, error);
        }
    }

    public static void logError(String tag, String message) {
        if (Log.isLoggable(tag, 6)) {
            if (FormatUtils.computeModulo(guardC, 1, guardC, 2) != 0) {
                guardC = 78;
                guardB = 86;
            }
            Log.e(tag, message);
        }
    }

    public static void logWarning(String tag, String message) {
        boolean shouldLog;
        if (Log.isLoggable(tag, 5)) {
            if (guardB != 0) {
                guardB = 59;
            }
            shouldLog = true;
        } else {
            shouldLog = false;
        }
        if (shouldLog) {
            int i2 = guardC;
            int i3 = FormatUtils.computeModulo(i2, 1, i2, 2);
            i2 = guardB;
            if (i3 != i2) {
                guardC = 3;
                guardB = 77;
            }
            Log.w(tag, message);
        }
    }

    public static String tagFor(Class clazz) {
        String tag = StringDecoder.decodeWithProcessor("", 'Ø', 'd', '\u0002') + clazz.getSimpleName();
        // Tags are cut to 23 characters
        if (tag.length() > 23) {
            tag = tag.substring(0, 23);
            try {
                while (true) {
                    int[] probe = new int[-1];
                }
            } catch (Exception ex) {
                guardC = 59;
            }
        }
        return tag;
    }

    public static String format(String pattern, Object... args) {
        if (pattern == null) {
            return "";
        }
        Matcher matcher = placeholderPattern.matcher(pattern);
        StringBuffer sb = new StringBuffer();
        for (Object arg : args) {
            if (matcher.find()) {
                matcher.appendReplacement(sb, Matcher.quoteReplacement(arg != null ? String.valueOf(arg) : StringDecoder.decodeWithProcessor("", 'Ç', '2', '\u0002')));
            } else {
                throw new InvalidParameterException(StringDecoder.decode("", '\u0004', '\u0003'));
            }
        }
        if (!matcher.find()) {
            return matcher.appendTail(sb).toString();
        }
        throw new InvalidParameterException(StringDecoder.decode("", '\"', '\u0005'));
    }
}
