/*
 * Shows a static notice to a user who is not eligible for account access, with a title, a short
 * explanation and one button. All text comes from string resources through the language service,
 * and colours and spacing come from the theme composition locals. The screen holds no state of its
 * own. Its only output is the OnViewAccountClicked event, passed to the caller through onEvent.
 */
package com.meldalio.tworld.metab.root.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.root.MeTabRootEvent
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeWrapper
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun MeTabNonEligibleUserForAccountAccessScreen(onEvent: (MeTabRootEvent) -> Unit) {
    val twValues = LocalTWValues.current
    // Turns each R.string id below into the text that is shown, so every label on this screen goes
    // through this service.
    val languageService = LocalLanguageService.current

    // The theme colours read further down are read inside this wrapper.
    TWThemeWrapper {
        // Modifiers apply in order: the theme padding is added first, then the safe-drawing insets
        // inside it. After that the column fills the space and scrolls, so long translated text
        // stays reachable on small screens.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = twValues.paddings.large,
                    vertical = twValues.paddings.vertical
                )
                .safeDrawingPadding()
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(LocalTWValues.current.margins.large))
            // Each text gets a fixed resourceId through semanticModifier, and those ids must stay
            // stable for anything that looks the texts up. The title uses the primary text colour.
            TMText(
                text = languageService.getFormattedString(R.string.me_non_eligible_user_title),
                modifier = Modifier.semanticModifier(resourceId = "me_non_eligible_user_title_text"),
                style = subtitleTextStyle.copy(color = LocalTWTheme.current.currentColours.text.primary),
                textAlign = TextAlign.Start
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.margins.small))

            // The description uses the overline style with the secondary text colour, so it reads
            // as less prominent than the title.
            TMText(
                text = languageService.getFormattedString(R.string.me_non_eligible_user_subtitle),
                modifier = Modifier.semanticModifier(resourceId = "me_non_eligible_user_description_text"),
                style = overlineTextStyle.copy(color = LocalTWTheme.current.currentColours.text.secondary),
                textAlign = TextAlign.Start
            )
            Spacer(Modifier.weight(1f))
            // The button stretches across the full width, and its testTag stays fixed no matter
            // which language is shown.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.me_non_eligible_user_view_account_button),
                modifier = Modifier.fillMaxWidth(1f),
                testTag = "me_non_eligible_user_view_account_button"
            ) {
                // This is the only way the screen reports back: it sends one event, and the
                // receiver of onEvent decides what happens next.
                onEvent(MeTabRootEvent.OnViewAccountClicked)
            }
        }
    }
}
