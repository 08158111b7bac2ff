/*
 * Gathers device, network, permission and display facts as plain strings or booleans. It also
 * reads JSON from bundled assets, formats dates in the New York zone, and downloads launch
 * animations into the app's private files directory. Methods that need Android services use the
 * Context given at construction, while getDeviceDensity uses the Context passed to it instead. The
 * animation helpers use the same file names that downloadAndCacheAnimation writes, so a download
 * under one of those names is what makes the cache check and path lookup succeed. Apart from that,
 * the methods are independent and need no call order.
 */
package com.valsaro.tmtcore.util

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.DisplayMetrics
import com.valsaro.tmtcore.models.appconfig.AppConfig
import androidx.core.app.NotificationManagerCompat
import com.google.gson.Gson
import androidx.core.content.ContextCompat
import timber.log.Timber
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * These are the labels returned by getUINightModeValue; getDeviceThemeMode tests only for
 * MODE_NIGHT_ON, so an undefined night mode counts as light.
 */
private const val MODE_NIGHT_UNDEFINED = "night_mode_undefined"
private const val MODE_NIGHT_ON = "night_mode_on"
private const val MODE_NIGHT_OFF = "night_mode_off"

class CoreUtility(val context: Context) {
    /**
     * This method is to check if there is an active network connection or not
     * @return boolean
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(): Boolean {
        // activeNetworkInfo is null when there is no default network, and a network that is still
        // connecting counts as available.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Returns WIFI or MOBILE from Network, or an "Unknown Network" label carrying the raw type
     * number; any exception while querying leaves the result at NO_NETWORK.
     */
    fun determineConnectivityType(): String {
        // Because this check comes first, the second query below runs only when a network was seen
        // as connected or connecting.
        if (!isNetworkAvailable()) return Network.NO_NETWORK

        var type = Network.NO_NETWORK
        try {
            val connectivityManager =
                (context as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = connectivityManager.activeNetworkInfo
            if (activeNetwork != null) {
                type = when (val networkType = activeNetwork.type) {
                    ConnectivityManager.TYPE_WIFI -> Network.WIFI
                    ConnectivityManager.TYPE_MOBILE -> Network.MOBILE
                    else -> "Unknown Network: $networkType"
                }
            }
        } catch (ex: Exception) {

        }

        return type
    }

    /**
     * Parses the bundled config-basic.json asset into AppConfig; if the asset can't be read,
     * getJsonDataFromAsset gives null, and Gson returns null for a null string.
     */
    fun getConfig(): AppConfig? {
        val jsonString = getJsonDataFromAsset("config-basic.json")
        val gson = Gson()
        return gson.fromJson(jsonString, AppConfig::class.java)
    }

    /**
     * Builds a two-entry map keyed device_carrier and msisdn_carrier; the device value always
     * passes through normalizeDeviceCarrier.
     */
    @Suppress("DEPRECATION")
    @SuppressLint("QueryPermissionsNeeded")
    fun getCarrierInfo(tmtGlobalInfo: TMTGlobalInfo, overrideMsisdnCarrier: String?): Map<String?, String?> {
        var msisdnCarrier: String?
        var deviceCarrier: String
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // 1. Get the device carrier
        deviceCarrier = telephonyManager.networkOperatorName
        // An empty operator name is replaced by a placeholder first, and normalizeDeviceCarrier
        // maps that placeholder back to "unknown-carrier" through its else branch.
        if (TextUtils.isEmpty(deviceCarrier)) {
            deviceCarrier = "unknown-carrier"
        }
        deviceCarrier = normalizeDeviceCarrier(deviceCarrier)
        // 2. get msisdn carrier and handle special cases
        if (TextUtils.isEmpty(overrideMsisdnCarrier)) {
            // An override is used exactly as given, without normalizing; a null or empty override
            // falls back to the normalized device carrier.
            msisdnCarrier = deviceCarrier
        } else {
            msisdnCarrier = overrideMsisdnCarrier
        }
        // The login check runs last, so a logged-out user always gets "unauthenticated" even when
        // an override was supplied.
        if (!tmtGlobalInfo.isLoggedIn) {
            msisdnCarrier = "unauthenticated"
        }
        // 3. return the collected carrier info
        val info: MutableMap<String?, String?> = HashMap()
        info["device_carrier"] = deviceCarrier
        info["msisdn_carrier"] = msisdnCarrier
        return info
    }

    /**
     * Normalizes carrier names.
     *
     * @param deviceCarrier The network operator name from the device {@link TelephonyManager}.
     * @return The normalized Carrier name.
     */
    fun normalizeDeviceCarrier(deviceCarrier: String): String {
        // Branches are tried in order and the first substring match wins, so a name containing two
        // listed substrings maps to the earlier branch. Only "android" (any case) must match the
        // whole name. Anything unmatched becomes "unknown-carrier", and normalizing an
        // already-normalized result returns it unchanged.
        return when {
            deviceCarrier.lowercase()
                .contains("Sprint".lowercase(Locale.getDefault())) -> "Sprint"
            deviceCarrier.lowercase()
                .contains("Metro".lowercase(Locale.getDefault())) -> "Metro"
            deviceCarrier.lowercase()
                .contains("T-Mobile".lowercase(Locale.getDefault())) -> "T-Mobile"
            deviceCarrier.lowercase()
                .contains("Tmobile".lowercase(Locale.getDefault())) -> "T-Mobile"
            deviceCarrier.lowercase() == "android" -> "T-Mobile"
            else -> "unknown-carrier"
        }
    }

    /**
     * Reads the whole asset as text and closes the reader through use; a missing file or read
     * error is printed and turned into null rather than thrown.
     */
    fun getJsonDataFromAsset(data: String): String? {
        return try {
            val inputStream = context.assets.open(data)
            inputStream.bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            null
        }
    }

    /**
     * The day of the month with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 22nd.
     */
    fun getDayOrdinalIndicator(day: Int): String {
        // Endings 11, 12 and 13 are tested before the last digit: 112 gives 112 % 100 = 12, so
        // "112th", while 23 gives 23 % 10 = 3, so "23rd".
        val suffix = if (day % 100 in 11..13) "th" else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return "$day$suffix"
    }

    /**
     * Thresholds are tested from largest down: 1.3 gives "Big", while 1.15 itself and 1.1 give
     * "Medium". Exactly 1.0 gives "Small", and anything below 1, such as 0.85, gives "Tiny".
     */
    fun getFontSize(fontScale: Float): String {
        return if (fontScale > 1.15) {
            "Big"
        } else if (fontScale > 1) {
            "Medium"
        } else if (fontScale == 1f) {
            "Small"
        } else {
            "Tiny"
        }
    }

    /**
     * Chooses between the same two file names the cache helpers below use, according to today's
     * weekday.
     */
    private fun getLaunchAnimationPaths(): String {
        return if (isTuesday()) "on_day_1.json" else "off_day_1.json"
    }

    /**
     * Uses the device's default time zone, so the answer changes at local midnight.
     */
    fun isTuesday(): Boolean {
        return Calendar.getInstance()[Calendar.DAY_OF_WEEK] == Calendar.TUESDAY
    }

    /**
     * getFileStreamPath resolves the name inside the app's files directory, the same folder
     * downloadAndCacheAnimation writes to, so this becomes true once a file under the matching
     * name exists there.
     */
    fun isLocalAnimationCacheAvailable(isTuesday: Boolean): Boolean {
        return if (isTuesday) {
            context.getFileStreamPath("on_day_1.json").exists()
        } else {
            context.getFileStreamPath("off_day_1.json").exists()
        }
    }

    fun getLaunchAnimationStorageFilePath(isTuesday: Boolean): String {

        val file: File =
            if (isTuesday) context.getFileStreamPath("on_day_1.json") else context.getFileStreamPath(
                "off_day_1.json"
            )
        // Callers get an empty string, not null, when the file is absent, so they must test for
        // emptiness.
        if (file.exists()) return file.toString()
        return ""
    }

    /**
     * Loads the response body fully into memory, decodes it as UTF-8 text and writes that text
     * under fileName in filesDir, replacing any earlier file. Failures are logged, not thrown, and
     * nothing is returned, so callers learn of success only through
     * isLocalAnimationCacheAvailable.
     */
    fun downloadAndCacheAnimation(urlString: String?, fileName: String) {
        try {
            Timber.d("Downloading $urlString")
            // A null or malformed URL throws MalformedURLException, a subclass of IOException, so
            // it lands in the outer catch.
            val url = URL(urlString)
            val urlConnection = url.openConnection()
            if (urlConnection != null) {
                urlConnection.connect()
                val inputStream = urlConnection.getInputStream()
                val inputStreamBuffer = BufferedInputStream(inputStream)
                val buffer = ByteArray(1024)
                val sb = StringBuilder()
                val bytes = ByteArrayOutputStream()
                try {
                    // Copies in 1 KB chunks until read returns -1 at end of stream; the finally
                    // block closes the stream even if a read fails.
                    while (true) {
                        val bytesRead = inputStreamBuffer.read(buffer)
                        if (bytesRead == -1) break
                        bytes.write(buffer, 0, bytesRead)
                    }
                } finally {
                    inputStreamBuffer.close()
                }
                sb.append(String(bytes.toByteArray(), Charsets.UTF_8))
                val file = File(context.filesDir, fileName)
                try {
                    // FileWriter truncates an existing file, so a repeated download overwrites
                    // rather than appends.
                    val fileWriter = FileWriter(file)
                    BufferedWriter(fileWriter).run {
                        write(sb.toString())
                        close()
                    }
                } catch (e: IOException) {
                    Timber.e(e)
                }
            }
        } catch (exception: IOException) {
            Timber.e(exception)
        }
    }


    /**
     * This method tries to return a parsed filename from a url
     * @param url A url in the form of a string
     */
    fun getFileNameFromURL(url: String): String {
        // Returns "no_name" for an empty, malformed or host-only URL; otherwise it returns the
        // text after the last slash, cut at whichever of the last '?' or '#' comes first.
        var fileName = "no_name"
        if (TextUtils.isEmpty(url)) {
            return fileName
        }
        // A url that ends with its host has no file name
        try {
            val resource = URL(url)
            val host = resource.host
            if (host.isNotEmpty() && url.endsWith(host)) {
                return fileName
            }
        } catch (e: MalformedURLException) {
            return fileName
        }

        // For example, a URL ending in "/media/intro.json?v=2#top" starts after the last slash and
        // ends at the smaller of the '?' and '#' positions, which gives "intro.json".
        val startIndex =
            url.lastIndexOf('/') + 1 // This will give you the starting position of your filename
        val defaultEndIndex = url.length // It will be the end of the url if no params were supplied
        val endIndex =
            url.lastIndexOf('?') // This will give you the position where ? starts in your url if it's not available, it returns -1
        val endPositionFinal = if (endIndex == -1) defaultEndIndex else endIndex
        val fragmentIndex =
            url.lastIndexOf('#') // This will give you the position where # starts in your url if it's not available, it returns -1
        val endIndexFinal = if (fragmentIndex == -1) defaultEndIndex else fragmentIndex
        fileName =
            url.substring(startIndex, Math.min(endPositionFinal, endIndexFinal)) // This will give you file name
        return fileName
    }

    /**
     * Returns the last path segment. When the URI has both a query and a path, only the path is
     * split, so the query is dropped; otherwise the raw string is split. A value ending in "/"
     * yields "" because split keeps the trailing empty element.
     */
    fun getUrlPath(location: String): String {
        if (location.isEmpty()) {
            return ""
        }
        val listOfPathElements: Array<String>
        val pathUrlList: String
        val parsedUri = Uri.parse(location)
        listOfPathElements = if (parsedUri.query != null && parsedUri.path != null) {
            parsedUri.path!!.split("/").toTypedArray()
        } else {
            location.split("/").toTypedArray()
        }
        pathUrlList = if (listOfPathElements.isEmpty()) {
            ""
        } else {
            listOfPathElements.last()
        }
        return pathUrlList
    }

    /**
     * fontScale comes from the current configuration, so it reflects the user's system text-size
     * setting at the time of the call.
     */
    fun getSystemFontSize(): String {
        return getFontSize(context.resources.configuration.fontScale)
    }

    /**
     * Only an explicit night-mode flag gives DARK, and "no" and undefined both give LIGHT; the
     * result is the enum name, for example "DARK".
     */
    fun getDeviceThemeMode(): String {
        val uiMode: String = getUINightModeValue(context)
        return if (uiMode.contains(MODE_NIGHT_ON)) DeviceTheme.DARK.name else DeviceTheme.LIGHT.name
    }

    /**
     * Removes every "/" from the release string; a release with no slash comes back unchanged.
     */
    fun getOSNumber(): String {
        val osNumberString = Build.VERSION.RELEASE
        return if (osNumberString != null) {
            Pattern.compile("/").matcher(osNumberString).replaceAll("")
        } else ""
    }

    /**
     * Buckets are tested from highest down and the first threshold met wins, so 420 dpi, which is
     * below the 480 of xxhdpi but at least 320, becomes "xhdpi".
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

    /**
     * Joins manufacturer and model with one space; the trim drops leading and trailing characters
     * up to the space, so an empty model leaves just the manufacturer.
     */
    fun getDeviceName(): String =
        "${Build.MANUFACTURER.orEmpty()} ${Build.MODEL.orEmpty()}".trim { it <= ' ' }

    /**
     * Masking keeps only the night bits of uiMode, because the same field also carries the UI mode
     * type.
     */
    private fun getUINightModeValue(context: Context): String {
        return when (context.resources
            .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_YES -> {
                MODE_NIGHT_ON
            }
            Configuration.UI_MODE_NIGHT_NO -> {
                MODE_NIGHT_OFF
            }
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {
                MODE_NIGHT_UNDEFINED
            }
            else -> {
                MODE_NIGHT_UNDEFINED
            }
        }
    }

    /**
     * Reads the developer-options flag; when the setting is missing, the default 0 gives false,
     * and any nonzero value gives true.
     */
    @Suppress("DEPRECATION")
    fun isDeveloperModeEnabled(): Boolean {
        return Settings.Secure.getInt(
            context.contentResolver,
            Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
        ) != 0
    }



    // Date formatters
    fun getETDate(
        date: Date?,
        dateFormat: String?,
        isUppercase: Boolean = false,
    ): String {
        // Formats in the America/New_York zone with US locale and lowercases the result; a null
        // date gives "".
        if (date == null) {
            return ""
        }
        val dateFormatter = SimpleDateFormat(dateFormat, Locale.US)
        dateFormatter.timeZone = TimeZone.getTimeZone(DateTimeFormat.EDT_TIME_ZONE)
        // If formatting throws, the current time is formatted instead, so the caller still gets a
        // date string and the error only reaches the log.
        val dateInString = try {
            dateFormatter.format(date).lowercase(Locale.getDefault())
        } catch (e: Exception) {
            Timber.e(e)
            dateFormatter.format(
                Calendar.getInstance().time
            ).lowercase(Locale.getDefault())
        }
        // With isUppercase set, every "et" in the lowercased text becomes "ET"; if none is
        // present, " ET" is appended, so "h:mm a" output "3:05 pm" becomes "3:05 pm ET".
        return if (isUppercase) {
            if (dateInString.contains("et")) {
                dateInString.replace("et", "ET")
            } else "$dateInString ET"
        } else dateInString
    }

    /**
     * Posting notifications became a runtime permission in API 33; below that level no grant
     * exists to check, so this reports true.
     */
    fun isPushNotificationPermissionGranted(): Boolean {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
            return true

        return ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks whether notifications are enabled for the app as a whole, which also follows the user's
     * settings switch, and returns "granted" or "denied".
     */
    fun getPushNotificationStatus(): String {
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            return "GRANTED".lowercase()
        }
        return "DENIED".lowercase()
    }

    /**
     * Either coarse or fine access counts, so a user who granted only approximate location still
     * passes.
     */
    fun isLocationPermissionGranted(): Boolean {
        return (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Method that will check if location permission is granted for the app
     * @return String
     */
    fun getLocationPermissionStatus(): String {
        // Looks at coarse location only and maps the result to a lowercase status string.
        when (ContextCompat.checkSelfPermission(
            this.context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )) {
            PackageManager.PERMISSION_GRANTED -> {
                return "GRANTED".lowercase()
            }
            PackageManager.PERMISSION_DENIED -> {
                return "DENIED".lowercase()
            }
            else -> {
                return "NOTDETERMINED".lowercase()
            }
        }
    }
}
