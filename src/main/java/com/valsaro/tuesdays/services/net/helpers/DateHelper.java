/*
 * Creates date formats and applies them to parse server timestamps as UTC, read the HTTP Date
 * header as GMT, and reformat a server timestamp into Eastern time. Each format getter returns a
 * new SimpleDateFormat, and the static parse methods are synchronized on the class and change the
 * time zone of the format they are given. Missing or malformed input yields null and a logged
 * warning instead of an exception.
 */
package com.valsaro.tuesdays.services.net.helpers;

import android.os.SystemClock;

import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.prizelogic.HeaderHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Helps format and parse dates
 */
public class DateHelper {

    private static KLogger logger = new KLogger();

        static {
        logger.init("DateHelper");
    }

    // 2015-11-01 at 02:20 pm
    public static SimpleDateFormat getDateWithTimeHoursFormat() {
        // Uses the default locale, so the am/pm marker follows the device; the RFC 1123 format
        // pins US locale to match English day and month names.
        return new SimpleDateFormat("yyyy-MM-dd 'at' hh:mm aa");

    }

    public static SimpleDateFormat getDateWithTimeFormat() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

    }

    public static SimpleDateFormat getDateRFC1123Format() {
        return new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    }

    /**
     * Null or empty text returns null before parsing; the UTC zone stays set on the caller's
     * format after the call.
     */
    public static synchronized Date parseDate(String text, SimpleDateFormat simpleDateFormat) {
        if (text == null || text.length() == 0) {
            return null;
        }

        try {
            // The input text is interpreted as UTC.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            return simpleDateFormat.parse(text);
        } catch (ParseException e) {
            logger.warning(ParseFailureSupplier.create(), e);
            return null;
        }
    }

    public static synchronized Date parseServerDateFromHeaderResponse(Response response) {
        Header header = HeaderHelper.getHeader(response, "Date");
        if (header != null) {
            try {
                SimpleDateFormat simpleDateFormat = DateHelper.getDateRFC1123Format();
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                return simpleDateFormat.parse(header.getValue());
            } catch (Exception ex) {
                // Catching Exception also covers a header with a null value, so any failure
                // returns null.
                logger.warning(HeaderFailureSupplier.create(), ex);
            }
        }

        return null;
    }

    public static synchronized String parseDateToEasternTimeZone(String dateString,
                                                                 SimpleDateFormat simpleDateFormat) {
        // Input is always read with the ISO-style format as UTC; the passed format only shapes the
        // output. Example: "2015-11-01T19:20:00" with the hours format in EST, a fixed UTC-5 zone,
        // gives "2015-11-01 at 02:20 PM" in an English locale.
        Date date = parseDate(dateString, DateHelper.getDateWithTimeFormat());

        if (date == null) {
            return null;
        }
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("EST"));

        return simpleDateFormat.format(date);

    }

    public Date getCurrentDate() {
        return new Date();
    }

    public long elapsedTime() {
        // Counts from boot and is not wall-clock time.
        return SystemClock.elapsedRealtime(); //includes time in sleep mode
    }

}
