/*
 * Shows a full-screen notice that the current gateway is not supported, plus a call-to-action
 * button that opens a store listing for another app. The composable reads theme colours, paddings
 * and localized strings from composition locals. It lays out an illustration, a title, a subtitle
 * and the button in a scrolling column under a top bar with a back icon. Each user action is first
 * reported through onEvent, and then the screen carries out the side effect itself: it either
 * dispatches back or starts a store intent with a browser fallback.
 */
package com.meldalio.tworld.hsi.askey

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.R
import com.meldalio.tworld.twcore.R as CoreR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import timber.log.Timber

/**
 * The three text parameters default to localized strings that are resolved during composition, so
 * callers such as the preview can pass literals instead.
 */
@Composable
fun HSIUnsupportedAskeyGatewayScreen(
    onEvent: (HSIUnsupportedAskeyGatewayEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(CoreR.string.hsi_single_screen_community_unsupported_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(CoreR.string.hsi_single_screen_community_unsupported_subtitle),
    buttonText: String = LocalLanguageService.current.getFormattedString(CoreR.string.hsi_single_screen_community_unsupported_cta_label)
){
    val context = LocalContext.current
    // The same primary background colour is used as the scaffold container colour and again as the
    // column background.
    val bgWhite = LocalTWTheme.current.currentColours().background.primary
    val values = LocalTWValues.current
    val paddings = values.paddings
    // Play Store package id of the companion app
    var appPackageName = LocalLanguageService.current.getFormattedString(2132018889)
    // The scaffold's content lambda gets no padding parameter here, so the column does not offset
    // itself for the top bar.
    TWScaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            TWTopAppBar(
                TWAppBarConfiguration(
                    optionalLeadingContent = {
                        IconButton(
                            onClick = {
                                onEvent(HSIUnsupportedAskeyGatewayEvent.OnBackClicked)
                                (context as ComponentActivity).onBackPressedDispatcher.onBackPressed()
                            },
                            modifier = Modifier.semanticModifier(
                                contentDescription = LocalLanguageService.current.getFormattedString(2132019294),
                                testTag = "hsi_fts_askey_unsupport_button_go_to_tmobile",
                                role = Role.Button
                            )
                        ) {
                            // The contentDescription is null because the enclosing IconButton
                            // already supplies one through semanticModifier.
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                )
            )
        }, containerColor = bgWhite) {
        // The padding is applied before verticalScroll, so the inset stays fixed while the content
        // scrolls inside it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddings.large)
                .verticalScroll(rememberScrollState())
                .background(color = LocalTWTheme.current.currentColours().background.primary),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally) {
           Spacer(modifier = Modifier.height(paddings.large))
                TWIllustration(
                    modifier = Modifier.semanticModifier(testTag = "hsi_fts_askey_unsupport_label_page_title"),
                    illustration = R.drawable.ic_link_gateway_connection_different_brand
                )
            Spacer(modifier = Modifier.height(paddings.large))
            TMText(
                text = titleText,
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_askey_unsupport_button_back"),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getTitleTextStyle()
            )
            Spacer(modifier = Modifier.height(paddings.default))
            TMText(
                text = subtitleText,
                modifier = Modifier.fillMaxWidth().semanticModifier(testTag = "hsi_fts_askey_unsupport_image_router"),
                color = LocalTWTheme.current.currentColours().text.primary,
                style = getSubtitleTextStyle()
            )
            // The weighted spacer takes up the remaining height so that the button sits below the
            // texts, toward the bottom.
            Spacer(modifier = Modifier.weight(1f))
                    TWPrimaryButton(
                        text = buttonText,
                        modifier = Modifier.fillMaxWidth(),
                        testTag = "hsi_fts_askey_unsupport_label_page_subtitle",
                        onClick = {
                            onEvent(HSIUnsupportedAskeyGatewayEvent.OnLaunchTMobileInternetClicked)
                            try {
                                // The market scheme is handled only by an installed store app.
                                // With none present, startActivity throws
                                // ActivityNotFoundException, which sends control to the catch
                                // block.
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$appPackageName")
                                    )
                                )
                            } catch (anfe: ActivityNotFoundException) {
                                // No store app installed, fall back to the web store page
                                val intentLaunchedInBrowser = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                                )
                                // Passing flags of 0 lists every activity that can resolve the web
                                // intent. Checking this list first avoids a second
                                // ActivityNotFoundException, which nothing here would catch.
                                val activities = context.packageManager
                                    .queryIntentActivities(intentLaunchedInBrowser, 0)
                                if (activities.isNotEmpty()) {
                                    context.startActivity(intentLaunchedInBrowser)
                                } else {
                                    // When no browser resolves either, the click ends in this
                                    // debug log only, with no message to the user.
                                    Timber.d("Activity Not Found Exception")
                                }
                            } })
            // This spacer keeps a default gap between the button and the bottom padding.
            Spacer(modifier = Modifier.height(paddings.default))
        }
    }
}

@Preview
@Composable
fun HSIUnsupportedAskeyGatewayScreenPreview() {
// The literal texts replace the localized defaults. The screen still reads LocalLanguageService
// for the package name and the back-button description, though, so the preview depends on that
// local being available.
HSIUnsupportedAskeyGatewayScreen(
    titleText = "Acme App doesn't support this gateway",
    subtitleText = "Please continue to manage your gateway in the Acme Connect App.",
    buttonText = "Go to Acme Connect",
    onEvent = {}
)
}
