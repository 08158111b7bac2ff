package com.valsaro.tmtcore.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

import com.valsaro.tmtcore.models.appconfig.ForceUpdate
import com.valsaro.tmtcore.models.appconfig.MinimumOs

import java.util.regex.Pattern

import kotlin.math.max

import com.google.gson.Gson

import timber.log.Timber

inline fun <reified T : JSONConvertable> String.toObject(): T =
    Gson().fromJson(this, T::class.java)

inline fun <reified T> Gson.formFromJsonString(json: String): T? = fromJson(json, T::class.java)

fun String?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Context.launchApp(appDeepLink: String, appPackageName: String?) {
    if (!TextUtils.isEmpty(appPackageName)) {
        val uri = Uri.parse(appDeepLink)
        val packageManager = this.packageManager
        val appIntent = packageManager.getLaunchIntentForPackage(appPackageName!!)
        // With no launch intent for the package, its store page opens instead.
        appIntent?.let {
            it.action = Intent.ACTION_VIEW
            it.data = uri
            startActivity(it)
        } ?: launchPlayStoreForApp(appPackageName)
    } else {
        val appWebIntent = Intent(Intent.ACTION_VIEW)
        appWebIntent.data = Uri.parse(appDeepLink)
        startActivity(appWebIntent)
    }
}

/**
 * Launch Google Play Store intent to app page with provided package name
 *
 * @param packageName Package name of the app
 */
fun Context.launchPlayStoreForApp(packageName: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        ).apply {
            // NEW_TASK lets this start from a Context that is not an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        // Nothing handles the market scheme, so the https store page opens instead.
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
        ).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        startActivity(intent)
    }
}

/**
 * Return true if the major version of the provided OS version is at least
 * the major version of the minimum version enforced for this os platform
 * @param deviceOSVersion OS Version name to be checked @example "4.4.2"
 */
fun MinimumOs.isMinimumOS(deviceOSVersion: String): Boolean {
    if (config?.version == null) return false
    return try {
        // Only major fields are compared: "4.4.2" against "5.0" is 4 >= 5, false.
        val thisOSVer = deviceOSVersion.split(".")[0].toInt()
        val thatOSVer =
            config?.version?.split(".")?.get(0)?.toInt() ?: return false
        thisOSVer >= thatOSVer
    } catch (e: NumberFormatException) {
        Timber.e(e)
        false
    }
}

/**
 * True when buildVersion is older than the config version, compared field by field after double
 * quotes are stripped. Example: "2.3" against "\"2.4.1\"" gives 3 < 4, true; "2.4" against "2.4.1"
 * ties, then is shorter, true.
 */
fun ForceUpdate.isRequiredForceUpdate(buildVersion: String?): Boolean {
    var doesRequire = false
    if (buildVersion == null || enabled == false || config?.version == null)
        return doesRequire
    val localVersion = config?.version
    val pattern = Pattern.compile("\"")
    val localBuildVersionString = pattern.matcher(localVersion).replaceAll("")
    try {
        val remoteBuildIntArray = toIntArray(buildVersion)
        val localBuildIntArray = toIntArray(localBuildVersionString)
        for (i in remoteBuildIntArray.indices) {
            if (remoteBuildIntArray[i] < localBuildIntArray[i]) {
                doesRequire = true
                return true
            } else if (remoteBuildIntArray[i] > localBuildIntArray[i]) {
                doesRequire = false
                return false
            }
        }

        if (remoteBuildIntArray.size < localBuildIntArray.size) {
            doesRequire = true
        }
    } catch (ex: Exception) {
        Timber.e("Exception in version comparison. %s", ex.message)
    }

    return doesRequire
}

/**
 * Return version strings in integers array
 * @param source version number
 * @return Version number split into tokens
 */
private fun toIntArray(source: String): IntArray {
    val parts = source.split(".").toTypedArray()
    val ints = IntArray(parts.size)
    for (i in parts.indices) {
        ints[i] = parts[i].toInt()
    }
    return ints
}

/**
 * A densityDpi of 320 over DENSITY_DEFAULT 160 gives 2 px per dp, so toPx(8f) is 16.
 */
fun pxPerDp(context: Context) =
    context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT

fun toPx(dp: Float, context: Context) = dp * pxPerDp(context)

// From a list, return only visible items
fun LazyListState.visibleItems(percentVisibilityThreshold: Float): List<LazyListItemInfo> {
    // The threshold is on the 0-100 scale of visibilityPercent, not a 0-1 fraction.
    return layoutInfo.visibleItemsInfo.filter {
        visibilityPercent(
            it
        ) >= percentVisibilityThreshold
    }
}

// Calculate how much of the item is visible
fun LazyListState.visibilityPercent(info: LazyListItemInfo): Float {
    // Example: offset -20, size 100, viewportStartOffset 0 and the end inside viewportEndOffset give
    // head 20, tail 0, so 80 percent.
    val itemHead = max(0, layoutInfo.viewportStartOffset - info.offset)
    val itemTail =
        max(0, info.offset + info.size - layoutInfo.viewportEndOffset)
    return max(0f, 100f - (itemHead + itemTail) * 100f / info.size)
}
