package com.valsaro.pr.analyticssdk.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * First and last launch times of the app, kept in the analytics SDK's own preferences. Before
 * [init] nothing is stored and the times read as 0.
 */
object AnalyticsPrefs {
    private const val PREFS_NAME = "tmo_analytics_prefs"
    private const val FIRST_LAUNCH_TIME = "first_launch_time"
    private const val LAST_LAUNCH_TIME = "last_launch_time"

    private var prefs: SharedPreferences? = null

    @JvmStatic
    fun init(context: Context?) {
        if (context != null) {
            prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }
    }

    @JvmStatic
    fun getFirstLaunchTime(): Long = prefs?.getLong(FIRST_LAUNCH_TIME, 0L) ?: 0L

    @JvmStatic
    fun saveFirstLaunchTime() {
        prefs?.edit()?.putLong(FIRST_LAUNCH_TIME, System.currentTimeMillis())?.apply()
    }

    @JvmStatic
    fun getLastLaunchTime(): Long = prefs?.getLong(LAST_LAUNCH_TIME, 0L) ?: 0L

    @JvmStatic
    fun saveLastLaunchTime() {
        prefs?.edit()?.putLong(LAST_LAUNCH_TIME, System.currentTimeMillis())?.apply()
    }
}
