/*
 * Handles a camera or microphone permission that the user refused. It reports the refusal to the
 * messaging events proxy, stores per-brand flags about whether the settings dialog should appear,
 * and can show a dialog that sends the user to the app's system settings.
 * handleNotGrantedPermission is the entry point: it picks a branch from the platform's rationale
 * state, then calls either setPermissionDialogDisplayStatus or showGoToSettingsDialog. Both
 * helpers act only for requestCode 2 or 3, and the stored flags live in PreferenceManager under
 * one fixed key per permission, scoped by brandId.
 */
package com.evdedex.infra.messaging_ui.utils

import android.app.AlertDialog
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.provider.Settings
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.evdedex.api.sdk.PermissionType
import com.evdedex.infra.Infra
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.MessagingFactory

private const val TAG = "PermissionUtils"

/**
 * Handles a permission (camera/record) that was not granted and reports the denial to the events proxy.
 *
 * 1) When the rationale should be shown:
 * User pressed deny permission button without checking 'Don't ask again' box.
 * If shouldDisplayPermissionDialog is true, the dialog display status is set to false.
 *
 * 2) Otherwise: User checked 'don't ask again' checkbox and pressed 'deny permission',
 * or asked to access the permission afterwards.
 * If showRationale is false and shouldDisplayPermissionDialog is true, a dialog proposing to go to the
 * settings is shown; if shouldDisplayPermissionDialog is false, the dialog display status is set to true.
 */
internal fun handleNotGrantedPermission(brandId: String,
                               requestCode: Int,
                               permission: String,
                               permissionType: PermissionType?,
                               shouldDisplayPermissionDialog: Boolean,
                               activity: FragmentActivity) {

    LPLog.d(TAG, "handleNotGrantedPermission= $brandId requestCode= $requestCode permission =" +
            "$permission permissionType= $permissionType shouldDisplayPermissionDialog= $shouldDisplayPermissionDialog")

    // A null type ends the call before any event is posted or any preference is written, so the
    // caller gets only a warning log.
    if (permissionType == null) {
        LPLog.w(TAG, "handleNotGrantedPermission: permissionType was not set")
        return
    }

    try {
        // The platform returns true here after a plain denial and false once the user has chosen
        // not to be asked again, and that result splits the two branches.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            LPLog.d(TAG, "User pressed deny button without checking 'Don't ask again' box")

            val eventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
            // The listener call is posted to the main thread instead of running here, so it
            // happens after this function returns. This branch passes false, while the other
            // branch passes true.
            Infra.instance.postOnMainThread { eventsProxy.onPermission(permissionType, false) }

            if (shouldDisplayPermissionDialog) {
                // Writes false for this brand under the preference key that requestCode selects.
                setPermissionDialogDisplayStatus(requestCode, brandId, false)
            }

        } else {
            LPLog.d(TAG, "User pressed 'deny' with flag 'do not show this again' or just pressed to access the gallery anytime afterwards")

            val eventsProxy = MessagingFactory.getInstance().messaging.eventsProxy
            Infra.instance.postOnMainThread { eventsProxy.onPermission(permissionType, true) }

            // The rationale state is asked again through the activity, and its result together
            // with shouldDisplayPermissionDialog decides between showing the settings dialog and
            // storing true.
            val showRationale = activity.shouldShowRequestPermissionRationale(permission)
            LPLog.d(TAG, " showRationale= $showRationale shouldDisplayPermissionDialog= $shouldDisplayPermissionDialog")

            // Example: if showRationale is false and the flag is true, the dialog is shown. If the
            // flag is false, true is stored instead. If showRationale is true and the flag is
            // true, nothing more happens.
            if (!showRationale && shouldDisplayPermissionDialog) {
                LPLog.d(TAG, "Propose user to go to settings and allow permission if user denied it twice or CHECKED don't ask again. Not really best practice.")
                showGoToSettingsDialog(requestCode, activity)
            } else if (!shouldDisplayPermissionDialog) {
                setPermissionDialogDisplayStatus(requestCode, brandId, true)
            }
        }
    } catch (ex: java.lang.Exception) {
        // An exception from the rationale checks, the factory lookup or the preference write is
        // logged and swallowed, so the caller never sees it.
        LPLog.e(TAG, ErrorCode.ERR_000000E9, "onRequestPermissionsResult: Failed to validate permission states ", ex)
    }
}

/**
 * Only codes 2 and 3 write anything; any other request code leaves preferences untouched and
 * produces only the debug log.
 */
internal fun setPermissionDialogDisplayStatus(requestCode: Int, brandId: String, value: Boolean) {
    LPLog.d(TAG, "setPermissionDialogDisplayStatus() requestCode $requestCode value= $value brandId= $brandId")
    // Request code 2 is the camera, 3 is audio recording
    when (requestCode) {
        2 -> PreferenceManager.putBoolean("pref_camera_permission_dialog_status", brandId, value)

        3 -> PreferenceManager.putBoolean("pref_record_permission_dialog_status", brandId, value)
    }
}

/**
 * Builds a non-cancelable alert that offers to open this app's details page in system settings.
 * Request codes other than 2 or 3 return without showing anything.
 */
internal fun showGoToSettingsDialog(requestCode: Int, activity: FragmentActivity) {
    val title = activity.getString(R.string.permission_dialog_title)
    val goToSettings = activity.getString(R.string.permission_go_to_settings)
    val permissionName: String
    val message: String
    val iconId: Int

    when (requestCode) {
        2 -> {
            permissionName = activity.getString(R.string.permission_camera_name)
            // permission_go_to_settings is used as a format pattern with the permission name as
            // its argument, and the result is added after the photo message, separated by one
            // space.
            message = "${activity.getString(R.string.permission_message_photo)} ${String.format(goToSettings, permissionName)}"
            iconId = R.drawable.ic_permission_alert_camera
        }
        3 -> {
            permissionName = activity.getString(R.string.permission_microphone_name)
            message = "${activity.getString(R.string.permission_message_record)} ${String.format(goToSettings, permissionName)}"
            iconId = R.drawable.ic_permission_alert_microphone
        }
        else -> return
    }
    // The title string is likewise a format pattern, filled with the same permission name.
    val dialogTitle = String.format(title, permissionName)

    // Failures while building or showing the dialog are logged under their own error code and do
    // not propagate.
    try {
        val iconView = ImageView(activity).apply {
            setImageResource(iconId)
            setColorFilter(ContextCompat.getColor(activity, R.color.lp_toolbar_background), PorterDuff.Mode.SRC_IN)
        }
        val messageView = TextView(activity).apply {
            text = message
            setTextColor(ContextCompat.getColor(activity, R.color.alert_title))
            // Padding values are raw pixels: 50 on the left, top and right, and none at the
            // bottom.
            setPadding(50, 50, 50, 0)
            gravity = Gravity.CENTER
        }

        // Because the dialog is not cancelable, only a button closes it. The negative button has
        // no listener, so it just dismisses the dialog, and the positive button opens the details
        // screen for this package.
        AlertDialog.Builder(activity, R.style.MessagingUICustomAlertDialogTheme)
                .setIcon(iconView.drawable)
                .setTitle(dialogTitle)
                .setView(messageView)
                .setCancelable(false)
                .setPositiveButton(activity.getString(R.string.permission_positive_button_go_to_settings)) { _, _ ->
                    // Opens the app's settings screen
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.packageName, null)))
                }
                .setNegativeButton(activity.getString(R.string.permission_negative_button_forbid), null)
                .show()
    } catch (e: Exception) {
        LPLog.e(TAG, ErrorCode.ERR_000000F0, "Failed to display permission dialog.", e)
    }
}
