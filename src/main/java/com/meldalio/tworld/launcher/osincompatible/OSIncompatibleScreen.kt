/*
 * Shows a dialog that the back button and outside taps cannot close, so its button is the only
 * action, and that button sends the navigation command for Android device settings. The message is
 * a translated string filled with the minimum version from the CMS config and the current app
 * version. The view model provides the config, the app version and the navigation manager.
 */
package com.meldalio.tworld.launcher.osincompatible

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.meldalio.tworld.launcher.R
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import com.valsaro.core.navigation.NavigationBase

@Composable
fun OSIncompatibleScreen(
    model: OSIncompatibleViewModel = hiltViewModel(),
) {
    val osVersion = Build.VERSION.SDK_INT
    // The config may be null, and so may any link in the chain; each case leads to the fallback
    // below. For example, "26" gives 26, while "abc" or a missing value gives 23.
    val cmsConfig = model.launcherInteractor.repository.getCmsConfig()
    // Falls back to API level 23 when the CMS gives no usable minimum version
    val deviceSupportMinimumVersion = cmsConfig?.central?.deviceSupport?.minimumVersion?.toIntOrNull() ?: 23
    val currentAppVersion = model.mEnvironment.getAppVersion()
    val languageService = LocalLanguageService.current
    val message = languageService?.getTranslationWithArgs(R.string.id_unsupported_version_message,deviceSupportMinimumVersion.toString(),currentAppVersion).toString()
    // onDismissRequest is empty and both dismiss flags are off, so the dialog closes only by
    // leaving the screen.
    TWDialog(
        text = message,
        positiveButton = TMODialogAction(
            languageService.getFormattedString(R.string.id_unsupported_version_button),
            {model.mNavigationManager.dispatchCommand(NavigationBase.androidDeviceSettings)}),
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false
        ),
        onDismissRequest = {}
    )
}
