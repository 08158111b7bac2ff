/*
 * Opens a URL in an app that handles ACTION_VIEW, first checking that some activity resolves the
 * intent so startActivity is never called without a handler.
 */
package com.meldalio.tworld.scamshield.manage_settings

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import timber.log.Timber

fun openUrl(context: Context, url: String?) {
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    val packageManager: PackageManager = context.getPackageManager()
    val resolveInfos = packageManager.queryIntentActivities(i, 0)
    if (!resolveInfos.isEmpty()) {
        context.startActivity(i)
    } else {
        Timber.e("Activity Not Found Exception")
    }
}
