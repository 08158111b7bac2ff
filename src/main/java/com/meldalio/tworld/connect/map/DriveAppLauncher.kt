/*
 * Opens the drive companion app when its launch intent exists, and otherwise opens its store
 * listing through a market URI. Implementing `() -> Unit` lets an instance be passed directly as a
 * click callback.
 */
package com.meldalio.tworld.connect.map

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import timber.log.Timber

class DriveAppLauncher(private val context: Context) : () -> Unit {
    override fun invoke() {
        launch()
    }
    fun launch() {
        val intent = context.packageManager.getLaunchIntentForPackage("com.valsaro.drive")
            ?: Intent(Intent.ACTION_VIEW).apply{
                data = Uri.parse("market://details?id=com.valsaro.drive")
            }
        intent.apply {
            // NEW_TASK is needed because the context may not be an Activity.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            Timber.d(ex.message)
        }
    }
}
