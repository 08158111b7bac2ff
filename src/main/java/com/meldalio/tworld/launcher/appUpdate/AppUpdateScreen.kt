/*
 * Renders a full-screen prompt telling the user a newer app version exists, and asks Google Play
 * whether an immediate in-app update can be started. When state.checkUpdate becomes true, a
 * one-off effect queries the Play update manager. If an update is available and the immediate type
 * is allowed, it launches Play's blocking update flow from the hosting activity. The screen keeps
 * no state of its own: it reads AppUpdateState and reports back through onEvent, so the caller
 * decides what InAppUpdateStarted and UpdateButtonClicked do. The description area shows either a
 * web page or plain text, depending on whether descriptionHtml is a valid URL.
 */
package com.meldalio.tworld.launcher.appUpdate

import android.app.Activity
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun AppUpdateScreen(
    state: AppUpdateState,
    onEvent: (AppUpdateEvents) -> Unit
) {
    // The cast throws if the composable is hosted in a context that is not an Activity, and the
    // Play update flow needs an Activity to launch from.
    val activity = LocalContext.current as Activity

    // The effect is keyed on checkUpdate, so the block reruns only when that flag changes, and a
    // false value does nothing.
    LaunchedEffect(state.checkUpdate) {
        if (state.checkUpdate) {
            val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
            val appUpdateInfoTask: Task<AppUpdateInfo> = appUpdateManager.appUpdateInfo

            // The info arrives asynchronously and this listener runs only on success, so a failed
            // query starts no flow.
            appUpdateInfoTask.addOnSuccessListener { handler: AppUpdateInfo ->
                val isUpdateAvailable =
                    handler.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                val isUpdateTypeAllowed =
                    handler.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)

                // Both conditions must hold; for example, an update that is available but not
                // allowed as IMMEDIATE starts nothing.
                if (isUpdateAvailable && isUpdateTypeAllowed) {
                    appUpdateManager.startUpdateFlowForResult(
                        handler,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        123
                    )
                }
            }
            // This is sent right after the listener is registered, before the query finishes, so
            // it fires whether or not an update flow later starts.
            onEvent(AppUpdateEvents.InAppUpdateStarted)
        }
    }

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = LocalTWTheme.current.currentColours.backgrounds.primary
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.backgrounds.primary)
                .padding(LocalTWValues.current.paddings.large)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            TWIllustration(
                illustration = R.drawable.img_exclamation_mark,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(LocalTWValues.current.literals.illustrationSize)
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TMText(
                text = LocalLanguageService.current.getFormattedString(R.string.newer_version_available),
                modifier = Modifier.fillMaxWidth(),
                color = LocalTWTheme.current.currentColours.texts.primary,
                style = subtitleTextStyle
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))

            // Show the HTML description in a WebView when it is a valid URL, else the plain description
            if (state.descriptionHtml.isNullOrBlank() || !URLUtil.isValidUrl(state.descriptionHtml)) {
                // This is the fallback when descriptionHtml is null, blank or not a URL; for
                // example, a raw HTML fragment ends up here as well.
                TMText(
                    text = state.description.toString(),
                    modifier = Modifier.fillMaxWidth(),
                    color = LocalTWTheme.current.currentColours.texts.primary,
                    style = overlineTextStyle
                )
            } else {
                AndroidView(
                    factory = { context ->
                        WebView(context).apply {
                            // The view fills the width and has a fixed height of 800, which raw
                            // ViewGroup layout params measure in pixels.
                            layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                800
                            )
                            // A plain WebViewClient keeps link navigation inside this WebView
                            // instead of handing it to another app.
                            webViewClient = WebViewClient()
                            // The update block below loads the current URL again whenever the
                            // state it reads changes.
                            state.descriptionHtml?.let { loadUrl(it) }
                        }
                    },
                    update = { webView ->
                        state.descriptionHtml?.let { webView.loadUrl(it) }
                    }
                )
            }

            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
            // The button only reports the click, and starting the update is left to the caller.
            TWPrimaryButton(
                text = state.ctaTitle.toString(),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onEvent(AppUpdateEvents.UpdateButtonClicked)
                },
            )
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun AppUpdateScreenPreview() {
    // The preview supplies a sample description, button text and an event handler that ignores
    // every event.
    AppUpdateScreen(AppUpdateState(true,
        description = "App has newer features. Please update!",
        ctaTitle = "Update Sample App")) {

    }
}
