/*
 * Shared helpers for formatting times, comparing locations and writing tagged debug logs through
 * Timber.
 */
package com.garnolia.backgroundengine.utils

import android.location.Location
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatTime(date: Date): String {
    val pattern = "HH:mm:ss"
    val dateFormat = SimpleDateFormat(pattern, Locale.US)
    return dateFormat.format(date)
}

fun isSameLocation(loc1: Location, loc2: Location): Boolean {
    // Only exact latitude and longitude equality counts; altitude, accuracy and time are ignored.
    return loc1.latitude == loc2.latitude && loc1.longitude == loc2.longitude
}

fun logTelemetry(body: String) {
    Timber.tag("Telemetry_Sender").d(
        "\n\n{HOST}[%s]\t%s\n\n",
        "PhoneLocationService",
        body
    )
}

fun logLibraryMessage(clazz: Class<*>?, body: String) {
    // clazz is non-null asserted, so passing null throws NullPointerException.
    Timber.tag("BG_Engine_SDK").d(
        "\n\n{LIB}[${clazz!!.simpleName}]\t$body\n\n"
    )
}
