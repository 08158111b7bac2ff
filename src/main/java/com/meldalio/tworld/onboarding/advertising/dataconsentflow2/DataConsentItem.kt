/*
 * Renders one data-consent choice as a vertically scrolling screen: a header image, three texts,
 * an info link, an optional note and three decision buttons. It keeps no state of its own. Every
 * user action becomes a DataConsentEvent passed to the caller's onEvent callback. The three
 * buttons all send OnOptionSelected, along with the nav controller and the hosting activity, and
 * differ only in the choice string they carry; the info text sends OnInfoClicked with just the
 * option.
 */
package com.meldalio.tworld.onboarding.advertising.dataconsentflow2

import androidx.compose.ui.unit.dp
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.navigation.NavHostController
import com.meldalio.tworld.feature.connectinterface.models.advertising.DataConsentOption
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.ui.theme.currentDimensions

/**
 * Option-specific content (image, title, texts, note) comes from dataConsentOption, while the
 * fixed labels and the icon description are looked up through the language service by resource
 * key.
 */
@Composable
fun DataConsentItem(
    dataConsentOption: DataConsentOption,
    navHostController: NavHostController, onEvent: (DataConsentEvent) -> Unit,
) {
    val languageService = LocalLanguageService.current
    // The context is cast straight to Activity, so composing this inside a context that is not an
    // Activity (for example a ContextWrapper) throws ClassCastException.
    val activity = LocalContext.current as Activity
    // Background comes before padding in the modifier chain, so the surface colour also fills the
    // padded margin. The vertical scroll lets a long detail description push the buttons further
    // down rather than clipping them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(LocalTWTheme.current.currentColours().backgrounds.surface)
            .padding(LocalTWValues.current.paddings.screenPadding), // Apply padding
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Display Image
        Image(
            painter = painterResource(id = dataConsentOption.image),
            contentDescription = dataConsentOption.title,
            modifier = Modifier.align(Alignment.CenterHorizontally)
        )

        // This first gap reads a raw number from currentDimensions() and converts it with .dp,
        // whereas the other spacers take ready-made values from LocalTWValues.
        Spacer(modifier = Modifier.height(currentDimensions().spacing16.dp))

        // Display Title
        Text(
            text = dataConsentOption.title,
            style = getSubtitleTextStyle().copy(color = LocalTWTheme.current.currentColours().texts.primary),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.smallSpacing))

        // Display Description
        Text(
            text = dataConsentOption.description,
            style = getFootnoteTextStyle().copy(color = LocalTWTheme.current.currentColours().texts.primary),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.smallSpacing))

        // Display Detail Description
        Text(
            text = dataConsentOption.detailDescription,
            style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().texts.primary),
        )
        // The larger sectionSpacing separates the block of descriptive texts from the info row
        // below.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.sectionSpacing))

        Row(
            modifier = Modifier
                .padding(bottom = LocalTWValues.current.paddings.bottomPadding)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is square, since both sides use iconSize. It is tinted with the same accent
            // colour as the info text beside it.
            Image(
                painter = painterResource(id = R.drawable.ic_info_outline),
                contentDescription = languageService.getFormattedString(key = R.string.legalterms_cd_info),
                modifier = Modifier
                    .width(LocalTWValues.current.literals.iconSize)
                    .height(LocalTWValues.current.literals.iconSize),
                colorFilter = ColorFilter.tint(LocalTWTheme.current.currentColours().accents.accent)
            )

            // Only this text responds to taps, not the icon or the rest of the row. A tap emits
            // OnInfoClicked carrying just the option, without the nav controller or activity.
            Text(
                text = dataConsentOption.info,
                modifier = Modifier
                    .padding(start = LocalTWValues.current.paddings.horizontalPadding)
                    .clickable {
                        onEvent.invoke(DataConsentEvent.OnInfoClicked(dataConsentOption))
                    },
                style = getHintTextStyle().copy(color = LocalTWTheme.current.currentColours().accents.accent)
            )
        }

        // The note and its top padding are added only when additionalNote has at least one
        // character. With an empty string the column goes straight from the info row to the large
        // spacer.
        if (dataConsentOption.additionalNote.isNotEmpty()) {
            // Display Additional Note
            Text(
                text = dataConsentOption.additionalNote,
                modifier = Modifier.padding(top = LocalTWValues.current.paddings.screenPadding),
                style = getLabelTextStyle().copy(color = LocalTWTheme.current.currentColours().texts.primary)
            )
        }

        // Opt-in comes first and sends the choice string "OptIn" together with the nav controller
        // and activity captured above.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.largeSpacing))
        // Opt-In Button
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = languageService.getFormattedString(key = R.string.legalterms_include),
            onClick = {
                onEvent(
                    DataConsentEvent.OnOptionSelected(
                        dataConsentOption,
                        "OptIn", navHostController, activity
                    )
                )
            },
        )
        // The opt-out button is identical to the opt-in one except for its label and the string
        // "OptOut".
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonGap))
        // Opt-Out Button
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = languageService.getFormattedString(key = R.string.legalterms_exclude),
            onClick = {
                onEvent(
                    DataConsentEvent.OnOptionSelected(
                        dataConsentOption,
                        "OptOut", navHostController, activity
                    )
                )
            },
        )
        // The "later" action is styled as an outlined, secondary button and carries a test tag for
        // UI tests. It sends the literal text "NULL", not a Kotlin null, so the event handler has
        // to match on that string.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonGap))

        // Later Button (Outline)
        TWOutlinedButton(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "legal_terms_button_secondary"),
            text = languageService.getFormattedString(key = R.string.legalterms_later),
            onClick = {
                onEvent(
                    DataConsentEvent.OnOptionSelected(
                        dataConsentOption,
                        "NULL", navHostController, activity
                    )
                )
            },
        )
        // The trailing spacer keeps the last button clear of the bottom edge when the column is
        // scrolled to its end.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.largeSpacing))
    }
}
