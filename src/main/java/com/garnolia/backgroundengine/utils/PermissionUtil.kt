package com.garnolia.backgroundengine.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

object PermissionUtil {

    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun hasPermission(context: Context, permission: String): Boolean =
        isPermissionGranted(context, permission)

    // Activity recognition is a runtime permission from Android 10; earlier it is granted at install.
    fun hasPhysicalActivityPermission(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionGranted(context, Manifest.permission.ACTIVITY_RECOGNITION)
        } else {
            true
        }

    // Fine and coarse location, plus background location from Android 10.
    fun hasAllRequiredPermissions(context: Context): Boolean {
        val foreground = isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) &&
            isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        val background = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        } else {
            true
        }
        return foreground && background
    }

    fun getPermissionsStatus(context: Context): HashMap<String, Any> = hashMapOf(
        Manifest.permission.ACCESS_FINE_LOCATION to
            isPermissionGranted(context, Manifest.permission.ACCESS_FINE_LOCATION),
        Manifest.permission.ACCESS_COARSE_LOCATION to
            isPermissionGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION),
        Manifest.permission.ACCESS_BACKGROUND_LOCATION to
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isPermissionGranted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                hasAllRequiredPermissions(context)
            },
        Manifest.permission.ACTIVITY_RECOGNITION to hasPhysicalActivityPermission(context),
        "GpsEnabled" to isGpsEnabled(context)
    )

    fun isGpsEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    fun openWifiSettings(context: Context) {
        openSettings(context, Settings.ACTION_WIFI_SETTINGS)
    }

    fun openBatteryOptimizationSettings(context: Context) {
        openSettings(context, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
    }

    fun openBatterySaverSettings(context: Context) {
        openSettings(context, Settings.ACTION_BATTERY_SAVER_SETTINGS)
    }

    fun openAirplaneModeSettings(context: Context) {
        openSettings(context, Settings.ACTION_AIRPLANE_MODE_SETTINGS)
    }

    private fun openSettings(context: Context, action: String) {
        context.startActivity(Intent(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
