/*
 * Draws a full-screen, stateless page with a title, a description, a primary view-account button
 * and, when the state allows, a logout text link. Every click goes out through the single onEvent
 * callback. The caller owns GovUserBlockScreenState and decides what each GovUserBlockEvent does;
 * this composable only reads the two flags and forwards taps. Text comes from the local language
 * service, and spacing comes from the local values.
 */
package com.meldalio.tworld.onboarding.blockappaccess

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun GovUserBlockScreen(
    uiState: GovUserBlockScreenState,
    onEvent: (GovUserBlockEvent) -> Unit,
) {
    val languageService = LocalLanguageService.current
    val tw3Values = LocalTWValues.current
    // The cast requires the composition's context to be an Activity itself; a wrapped context
    // throws ClassCastException during composition. The Activity is captured only so the logout
    // event can carry it to the handler.
    val context = LocalContext.current as Activity
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The progress indicator is emitted in addition to the column, not instead of it, so the
        // page content stays composed while loading is true.
        if (uiState.loading) {
            TWFullPageProgressIndicator(null, null)
        }
        Column(
            modifier = Modifier
                .fillMaxSize(1f)
                .padding(
                    start = tw3Values.paddings.large,
                    top = tw3Values.paddings.large,
                    end = tw3Values.paddings.large,
                    bottom = tw3Values.paddings.xLarge
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.margins.large)
            )
            TWText(
                modifier = Modifier
                   .semanticModifier(testTag = "non_eligible_gov_user_title_text"),
                text = languageService.getFormattedString(R.string.onboarding_gov_users_page_title),
                style = getSubtitleTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.texts.primary
                ),
                textAlign = TextAlign.Start,
            )
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.margins.small)
            )
            TWText(
                modifier = Modifier
                   .semanticModifier(testTag = "non_eligible__gov_user_description_text"),
                text = languageService.getFormattedString(R.string.onboarding_gov_users_detailed_message),
                style = getOverlineTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.texts.secondary
                ),
                textAlign = TextAlign.Start,
            )
            // With fill set to true, this spacer takes all the vertical space left after the fixed
            // items. That pushes the button and the optional link to the bottom of the column,
            // while the title and description stay at the top.
            Spacer(
                modifier = Modifier.weight(1f, true)
            )
            TWPrimaryButton(
                modifier = Modifier
                    .fillMaxWidth(1f),
                text = languageService.getFormattedString(R.string.onboarding_view_account_button_title),
                testTag = "non_eligible_gov_user_view_account_button",
                onClick = { onEvent(GovUserBlockEvent.OnViewAccountClicked) },
            )
            Spacer(
                modifier = Modifier.height(LocalTWValues.current.literals.medium)
            )
            // When showLogout is false, the link is not composed at all, and the button is the
            // last item above the bottom padding.
            if (uiState.showLogout) {
                TWText(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .semanticModifier(testTag = "non_eligible_gov_user_logout_button")
                        .clickable {
                            onEvent(
                                GovUserBlockEvent.OnLogOutClicked(context)
                            )
                        },
                    text = languageService.getFormattedString(R.string.onboarding_gov_users_not_for_you_or_not_login_button),
                    color = LocalTWTheme.current.currentColours.texts.link,
                    style = getButtonTextStyle(),
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
