/*
 * String helpers that parse integers and ISO-style timestamps, falling back to a default on bad
 * input, and that insert dashes into 10- or 11-character numbers.
 */
package com.valsaro.tuesdays.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class StringUtils {

    public static final SimpleDateFormat formatDay = new SimpleDateFormat("MM/dd/yyyy 'AT' hh:mm a 'EST'", Locale.US);

    public static int parseInteger(String value, int defaultValue) {
        int intValue = defaultValue;

        try {
            // Null or non-numeric text throws NumberFormatException, which is caught so
            // defaultValue is returned.
            intValue = Integer.parseInt(value);
        } catch (NumberFormatException ignore) {
            // Do nothing
        }

        return intValue;
    }

    public static long formatDateToMillisecond(String dayFormat) {
        long millisecond = 0L;
        try {
            // Parses with the default time zone and locale; any failure, including null input,
            // leaves the result at 0.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = inputFormat.parse(dayFormat);
            millisecond = date.getTime();
        } catch (Exception ex) {

        }

        return millisecond;
    }

    public static boolean isNumber(String string) {
        boolean isNumber = TextUtils.isDigitsOnly(string);

        return isNumber;
    }

    public static String numberFormater(String  number){
        if (number.length() == 11) {
            // Example: 15551234567 becomes 1-555-123-4567.
            number = number.replaceFirst("(\\d{1})(\\d{3})(\\d{3})(\\d+)", "$1-$2-$3-$4");

        } else if (number.length() == 10) {
            // Example: 5551234567 becomes 555-123-4567; other lengths or non-digit text come back
            // unchanged.
            number = number.replaceFirst("(\\d{3})(\\d{3})(\\d+)", "$1-$2-$3");
        }
        return number;
    }
}
