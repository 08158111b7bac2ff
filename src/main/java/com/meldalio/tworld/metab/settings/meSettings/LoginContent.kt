/*
 * Draws a settings row with a profile icon beside a column that holds a label and a primary button
 * tagged for login. All sizes, padding and spacing come from the supplied TWValues literals, and
 * all colours come from the current TW theme. Tapping the button sends
 * OnUnauthenticatedUserManageClick with the stored activity through onEvent. The composable keeps
 * no state of its own.
 */
package com.meldalio.tworld.metab.settings.meSettings

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.mediumTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class LoginContent(
    private val values: TWValues,
    private val onEvent: (MeTabSettingEvent) -> Unit,
    private val activity: Activity,
) {

    @Composable
    operator fun invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(values.literals.contentPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Size is applied before padding, so iconPadding is taken inside iconSize and shrinks
            // the drawn icon. The content description uses the same string id as the label text
            // below.
            Icon(
                modifier = Modifier
                    .size(values.literals.iconSize)
                    .padding(values.literals.iconPadding),
                painter = painterResource(R.drawable.ic_profile),
                contentDescription = LocalLanguageService.current.getFormattedString(2132023377),
                tint = LocalTWTheme.current.currentColours.iconColours.primary,
            )
            // The start padding reuses the spacing literal that also sets the vertical gap, and it
            // keeps the text column apart from the icon.
            Column(
                modifier = Modifier.fillMaxWidth().padding(start = values.literals.spacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // copy keeps the rest of mediumTextStyle and overrides only the alignment and the
                // colour, which is read from the theme during composition.
                TMText(
                    modifier = Modifier.semanticModifier(
                        testTag = "me_setting_label_verify_number",
                    ),
                    text = LocalLanguageService.current.getFormattedString(2132023377),
                    style = mediumTextStyle.copy(
                        textAlign = TextAlign.Start, color = LocalTWTheme.current.currentColours.textColours.primary
                    )
                )
                Spacer(modifier = Modifier.height(values.literals.spacing))
                // The click lambda captures the activity given at construction and sends it with
                // the event.
                TWPrimaryButton(
                    actionText = LocalLanguageService.current.getFormattedString(2132023382),
                    testTag = "me_setting_button_login",
                    onClick = { onEvent(MeTabSettingEvent.OnUnauthenticatedUserManageClick(activity)) },
                )
            }
        }
    }

}
