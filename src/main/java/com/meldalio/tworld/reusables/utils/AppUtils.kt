/*
 * Stateless helpers that turn strings and coordinates into Android intents for other apps, the
 * dialer, maps, SMS, URLs and the app's settings page. The object also joins strings, checks a
 * package id, restarts the app and sets the status bar colour from Compose. Most launchers check
 * resolveActivity or catch ActivityNotFoundException and log through Timber instead of throwing,
 * while openUrl returns a Boolean instead.
 */
package com.meldalio.tworld.reusables.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.core.net.toUri
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import timber.log.Timber

object AppUtils {

    /**
     * Null parts count as empty, and a space is added only when both parts are non-empty: ("a",
     * null) gives "a", (null, "b") gives "b", and ("a", "b") gives "a b".
     */
    fun joinWithSpace(
        part1: String?,
        part2: String?
    ): String {
        val part1 = part1.orEmpty()
        val part2 = part2.orEmpty()
        return if (part2.isNotEmpty()) {
            if (part1.isEmpty()) part2 else "$part1 $part2"
        } else {
            part1
        }
    }


    fun openPackageOrLink(context: Context, packageName: String, link: String) {
        // Prefers the package's launch intent. When the package is not installed or has no
        // launcher entry, it falls back to viewing the link. NEW_TASK lets a non-Activity context
        // start either intent.
        var intent = context.packageManager
            .getLaunchIntentForPackage(packageName)
        if (intent == null) {
            intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(link)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("Activity Not Found Exception " + e.message)
        }
    }

    fun isTrustedPackage(context: Context, uri: Uri): Boolean {
        // Returns true only when the uri's "id" query parameter equals this app's package name or
        // one of three fixed package names. A missing parameter yields false.
        return when (uri.getQueryParameter("id")) {
            context.packageName,
            "com.valsaro.tmte",
            "com.valsaro.tuesdays",
            "com.valsaro.pr.mytmobile" -> true

            else -> false
        }
    }

    fun dialNumber(context: Context, numberUri: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // A number that already starts with "tel:" is used as is. Otherwise it is percent-encoded
        // first, so "555 123" becomes "tel:555%20123".
        intent.data = if (numberUri.startsWith("tel:"))
            numberUri.toUri()
        else "tel:${Uri.encode(numberUri)}".toUri()
        val packageManager = context.packageManager
        try {
            if (packageManager.resolveActivity(intent, 0) != null) {
                context.startActivity(intent)
            } else {
                Timber.tag("open_dialer").d("cannot resolved activity!")
            }
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    fun openUrl(context: Context, url: String): Boolean {
        val webIntent = Intent(Intent.ACTION_VIEW).apply { data = url.toUri() }
        // MATCH_DEFAULT_ONLY limits the check to activities that accept implicit intents. If none
        // match, nothing is started and false is returned.
        return if (context.packageManager.resolveActivity(webIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            context.startActivity(webIntent)
            true
        } else {
            false
        }
    }

    fun openMap(context: Context, addr: String, lat: Double?, lan: Double?) {
        var mapUri: Uri?
        if (lat != null && lan != null) {
            mapUri = Uri.parse("http://maps.google.com/maps?q=loc:$lat,$lan")
        } else {
            mapUri = Uri.parse(addr)
        }

        // Create a view intent for the location
        val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
        // make the Intent explicit by setting the Google Maps package
        mapIntent.setPackage("com.google.android.apps.maps")

        // Attempt to start an activity that can handle the Intent
        val packageManager = context.packageManager
        if (packageManager.resolveActivity(mapIntent, 0) != null) {
            context.startActivity(mapIntent)
        } else {
            Timber.tag("open_maps").d("cannot resolved activity!")
        }
    }

    // Navigate to App settings screen on the system
    fun openAppSettings(context: Context, isNewTask: Boolean = false) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data = Uri.fromParts("package", context.packageName, null)
        // Callers holding a non-Activity context pass isNewTask, since Android needs NEW_TASK to
        // start an activity from outside an Activity.
        if (isNewTask) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.d("Activity Not Found Exception " + e.message)
        }
    }

    // SMS Intent
    fun sendSms(context: Context, number: String, smsBody: String) {
        val smsIntent = Intent(Intent.ACTION_SENDTO)
        smsIntent.data = ("smsto:$number").toUri()
        // The body is set under both EXTRA_TEXT and "sms_body", so a messaging app reading either
        // key receives it.
        smsIntent.putExtra(Intent.EXTRA_TEXT, smsBody)
        smsIntent.putExtra("sms_body", smsBody)
        val packageManager = context.packageManager

        // check if there's a way to send the SMS intent
        if (packageManager.resolveActivity(smsIntent, 0) != null) {
            context.startActivity(smsIntent)
        } else {
            Timber.tag("open_sms_composer").d("cannot resolved activity!")
        }
    }


    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        intent?.let {
            // CLEAR_TASK together with NEW_TASK discards the current task so the launcher activity
            // starts fresh, and then the process exits. If there is no launch intent, nothing
            // happens.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(it)
            Runtime.getRuntime().exit(0)
        }
    }

    @Composable
    fun SetStatusBarColor(
        statusBarColor: Color,
        darkIcons: Boolean = !isSystemInDarkTheme()
    ) {
        val systemUiController = rememberSystemUiController()
        // SideEffect reapplies the colour after every successful recomposition, so changed
        // arguments take effect. darkIcons defaults to dark icons on a light system theme.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = statusBarColor,
                darkIcons = darkIcons
            )
        }
    }


}
