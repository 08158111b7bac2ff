/*
 * Returns the package name of the installer of the running app, or null when there is no context
 * or package manager. On Android R and later it reads the install source info and, if that call
 * throws, falls back to the older installer-name lookup.
 */
package com.instabug.library.util

import android.content.Context
import android.os.Build

object AppUtils {
    @JvmStatic
    fun getInstallerPackage(context: Context?): String? {
        if (context == null || context.packageManager == null) {
            return null
        }

        var installerPackage: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val packageManager = context.packageManager
            installerPackage = try {
                packageManager.getInstallSourceInfo(context.packageName).installingPackageName
            } catch (e: Throwable) {
                packageManager.getInstallerPackageName(context.applicationContext.packageName)
            }
        } else {
            val packageManager = context.packageManager
            installerPackage = packageManager.getInstallerPackageName(context.applicationContext.packageName)
        }

        return installerPackage
    }
}
