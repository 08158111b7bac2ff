/*
 * Reports device and environment facts as plain strings: carrier labels, asset text, OS version,
 * density bucket, device name, notification and location permission status, and Eastern-time
 * dates. No method keeps state between calls, so they can run in any order.
 */
package com.meldalio.tworld.feature.discoverinterface.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

import javax.inject.Singleton

import timber.log.Timber

@Singleton
class CoreUtility @Inject constructor(val context: Context) {
    /**
     * The operator name is lowercased and matched by substring in a fixed order, so a name holding
     * both metro and t-mobile yields Metro. An empty name becomes unknown-carrier. msisdn_carrier
     * repeats the label only when globalInfo.refreshLoginState() returns true, otherwise it is
     * unauthenticated.
     */
    fun carrierInfo(globalInfo: GlobalInfo): HashMap<String, String> {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val name = telephonyManager.networkOperatorName.ifEmpty { "unknown-carrier" }.lowercase()

        val transformedName = when {
            name.contains("Sprint".lowercase(Locale.getDefault())) -> "Sprint"
            name.contains("Metro".lowercase(Locale.getDefault())) -> "Metro"
            name.contains("T-Mobile".lowercase(Locale.getDefault())) -> "T-Mobile"
            name.contains("Tmobile".lowercase(Locale.getDefault())) || name == "android" -> "T-Mobile"
            else -> "unknown-carrier"
        }

        return hashMapOf(
            "device_carrier" to transformedName,
            "msisdn_carrier" to if (globalInfo.refreshLoginState()) transformedName else "unauthenticated"
        )
    }

    /**
     * Returns the whole asset as text, or null if opening or reading throws IOException; use
     * closes the reader either way.
     */
    fun readAsset(fileName: String): String? {
        return try {
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Strips slashes from the release string, and orEmpty turns a null release into an empty
     * string.
     */
    fun getOSNumber(): String = Build.VERSION.RELEASE?.replace("/", "").orEmpty()

    /**
     * Picks a bucket from the highest threshold down: 400 dpi is below XXHIGH (480) but at least
     * XHIGH (320), so it gives xhdpi. Anything below MEDIUM falls back to hdpi.
     */
    fun getDeviceDensity(context: Context): String {
        val densityDpi = context.resources.displayMetrics.densityDpi
        return when {
            densityDpi >= DisplayMetrics.DENSITY_XXXHIGH -> "xxxhdpi"
            densityDpi >= DisplayMetrics.DENSITY_XXHIGH -> "xxhdpi"
            densityDpi >= DisplayMetrics.DENSITY_XHIGH -> "xhdpi"
            densityDpi >= DisplayMetrics.DENSITY_HIGH -> "hdpi"
            densityDpi >= DisplayMetrics.DENSITY_MEDIUM -> "mdpi"
            else -> "hdpi"
        }
    }

    fun getDeviceName(): String = Companion.getDeviceName()

    fun getPushNotificationStatus(): String =
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) "granted" else "denied"

    fun getLocationPermissionStatus(): String =
        when (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            PackageManager.PERMISSION_GRANTED -> "granted"
            PackageManager.PERMISSION_DENIED -> "denied"
            else -> "notdetermined"
        }

    companion object {
        /**
         * Trimming every char up to a space drops the stray space left when either part is empty.
         */
        fun getDeviceName(): String {
            val manufacturer = android.os.Build.MANUFACTURER.orEmpty()
            val model = android.os.Build.MODEL.orEmpty()
            return "$manufacturer $model"
                .trim { it <= ' ' }
        }

        /**
         * Formats in America/New_York with the US locale, then lowercases, so pattern h:mm a gives
         * text like 3:05 pm. If formatting throws, the error is logged and the current time is
         * formatted instead.
         */
        fun formatEasternDate(
            util: CoreUtility,
            date: Date,
            pattern: String
        ): String {
            val etFormat = util.run {
                SimpleDateFormat(
                    pattern,
                    Locale.US
                )
            }.apply {
                timeZone = TimeZone.getTimeZone("America/New_York")
            }
            return try {
                etFormat.format(date).lowercase(Locale.getDefault())
            } catch (e: Exception) {
                Timber.e(e)
                etFormat.format(Calendar.getInstance().time).lowercase(Locale.getDefault())
            }
        }
    }
}
