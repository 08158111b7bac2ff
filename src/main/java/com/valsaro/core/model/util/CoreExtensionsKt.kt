/*
 * Extension helpers for Android contexts and Compose lists. They open apps, deep links and store
 * pages through intents, convert dp to pixels, measure how much of each lazy-list item is on
 * screen, and gate on versions read from app-config models. launchApp falls back to
 * launchPlayStoreForApp when the target package has no launch intent, and that falls back from the
 * market scheme to a web store URL. The version checks parse dotted numbers and turn any parse
 * failure into false instead of throwing.
 */
package com.valsaro.core.model.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.DisplayMetrics
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import com.google.gson.Gson
import com.valsaro.core.model.models.appconfig.ForceUpdate
import com.valsaro.core.model.models.appconfig.MinimumOs
import kotlin.math.max
import timber.log.Timber

/**
 * With a package name, reuses its launch intent as an ACTION_VIEW carrying the deep link, or opens
 * the store page if there is no launch intent. With a null or empty name, starts any activity that
 * resolves the link. Only ActivityNotFoundException is caught.
 */
fun Context.launchApp(appDeepLink: String, packageName: String?) {
    try {
        if (!TextUtils.isEmpty(packageName)) {
            val uri = Uri.parse(appDeepLink)
            // The !! holds because TextUtils.isEmpty returns true for null, so this branch only
            // runs with a non-null name.
            val launchIntent = packageManager.getLaunchIntentForPackage(packageName!!)
            if (launchIntent != null) {
                launchIntent.action = Intent.ACTION_VIEW
                launchIntent.data = uri
                startActivity(launchIntent)
            } else {
                this.launchPlayStoreForApp(packageName)
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(appDeepLink)
            // Starting only when some activity resolves avoids an ActivityNotFoundException for
            // links that nothing handles.
            val resolveInfos = packageManager.queryIntentActivities(intent, 0)
            if (resolveInfos.isNotEmpty()) {
                startActivity(intent)
            } else {
                Timber.w("Activity Not Found Exception")
            }
        }
    } catch (activityNotFound: ActivityNotFoundException) {
        Timber.w("Activity Not Found Exception " + activityNotFound.message)
    }
}

/**
 * Launch the play store to download app.
 */
fun Context.launchPlayStoreForApp(packageName: String) {
    try {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (activityClassNotFoundExecption: ActivityNotFoundException) {
        Timber.e(activityClassNotFoundExecption)
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("$PLAYSTORE_URL_FOR_APP_PACKAGE$packageName")
        )
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val resolveInfos = packageManager.queryIntentActivities(intent, 0)
        if (resolveInfos.isNotEmpty()) {
            startActivity(intent)
        } else {
            Timber.w("Activity Not Found Exception")
        }
    }
}

fun pxPerDp(context: Context): Float {
    return context.resources.displayMetrics.run {
        // Pixels per dp is densityDpi / 160. For example, a densityDpi of 320 gives 2.
        densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
    }
}

/**
 * The receiver is in dp; for example, 16f on a 320 dpi display gives 2 * 16 = 32 px.
 */
fun Float.toPx(context: Context): Float {
    val dp = this
    return pxPerDp(context) * dp
}

/**
 * Returns the percent (0 to 100) of the item inside the viewport, where cutTop and cutBottom are
 * the pixels past each edge. For example, size 200, offset -50 and viewport 0 to 1000 give cutTop
 * 50 and cutBottom 0, so 100 - 50 * 100 / 200 = 75.
 */
fun LazyListState.visibilityPercent(info: LazyListItemInfo): Float {
    val cutTop = max(0, layoutInfo.viewportStartOffset - info.offset)
    val cutBottom = max(0, info.offset + info.size - layoutInfo.viewportEndOffset)

    // The max clamps to 0 when the cut exceeds the item. A zero-size item fully in view gives 0/0,
    // which is NaN.
    return max(0f, 100f - (cutTop + cutBottom) * 100f / info.size)
}

/**
 * Keeps layout order and returns items whose visibility meets the threshold, on the same 0 to 100
 * scale; for example, 50f keeps items that are at least half shown.
 */
fun LazyListState.visibleItems(itemVisiblePercentThreshold: Float): List<LazyListItemInfo> {
    val visibleItems = arrayListOf<LazyListItemInfo>()
    layoutInfo.visibleItemsInfo.forEach {
        if (visibilityPercent(it) >= itemVisiblePercentThreshold) {
            visibleItems.add(it)
        }
    }

    return visibleItems
}

/**
 * Compares only the major number: device "13.1" against minimum "12" gives 13 >= 12, which is
 * true. A null config or version, or a non-numeric major part on either side, gives false.
 */
fun MinimumOs.isMinimumOS(deviceOSVersion: String): Boolean {
    config?.version?.run {
        return try {
            val currentOSNumber: Int =
                deviceOSVersion.split(".")[0].toInt()
            val minimumOSNumber: Int =
                this.split(".")[0].toInt()
            currentOSNumber >= minimumOSNumber
        } catch (e: NumberFormatException) {
            Timber.e(e)
            false
        }
    }
    return false
}

/**
 * True when currentVersion is lower than config.version. Returns false for a null currentVersion
 * or for enabled == false; a null enabled still goes on to compare.
 */
fun ForceUpdate.isRequiredForceUpdate(currentVersion: String?): Boolean {
    if (currentVersion == null || this.enabled == false) {
        return false
    }
    config?.version?.run {
        val requiredVersion = this
            .replace("\"", "")
        // A non-numeric part makes toIntArray throw here, which gives false.
        val currentVersionParts = try {
            currentVersion.toIntArray()
        } catch (e: NumberFormatException) {
            Timber.d("Exception in version comparison." + " %s", e.message)
            return false
        }
        val requiredVersionParts = try {
            requiredVersion.toIntArray()
        } catch (e: NumberFormatException) {
            Timber.d("Exception in version comparison." + " %s", e.message)
            return false
        }
        // The first differing part decides: "5.10" against "5.9" stops at 10 > 9 and returns
        // false.
        currentVersionParts.forEachIndexed { index, number ->
            try {
                if (number < requiredVersionParts[index]) return true
                if (number > requiredVersionParts[index]) return false
            } catch (e: Exception) {
                Timber.d("Exception in version comparison." + " %s", e.message)
                return false
            }
        }

        // When all shared parts are equal, an update is needed only if the required version has
        // more parts, so "5.2" against "5.2.1" is true.
        return currentVersionParts.size < requiredVersionParts.size
    }

    return false
}

/**
 * Every dot-separated part must be a plain integer; an empty string or text like "1.a" throws
 * NumberFormatException.
 */
private fun String.toIntArray(): IntArray {
    return this.split(".").map {
        it.toInt()
    }.toIntArray()
}

/**
 * Parses this JSON into the reified type with a new Gson each call. Malformed JSON makes Gson
 * throw, and nothing here catches it.
 */
inline fun <reified T : JSONConvertable> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}
