/*
 * Lays out the premium features card body as a single full-width column: a logo, a centred header
 * and three bullet points, with an extraLarge gap before, between and after every item. All
 * visible text and the logo's content description come from the language service by resource ID.
 * Each element carries a fixed layout ID through semanticModifier.
 */
package com.meldalio.tworld.scamshield.my_account.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.headerTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class FeaturesCardContentLambda(
    private val values: TWValues,
    private val languageService: LanguageService?,
    private val colours: TWColours,
) {
    @Composable
    operator fun invoke() {
        // The horizontal padding insets every child by extraLarge on both sides, and children use
        // start alignment unless they set their own.
        Column(
            modifier = Modifier
                .fillMaxWidth(1.0f)
                .padding(horizontal = values.paddings.extraLarge),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(Modifier.height(values.paddings.extraLarge))
            // The image and the header below it read the same string ID, so the logo's
            // accessibility text matches the header text.
            Image(
                painter = painterResource(2131234497),
                contentDescription = languageService.getFormattedString(2132024642),
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(layoutId = "scamshield_my_account_premium_page_premium_features_area_image_logo")
            )
            Spacer(Modifier.height(values.paddings.extraLarge))
            // align centres the header box in the column, while textAlign centres its lines when
            // the text wraps. Its colour is the alert message title colour, copied into the header
            // style.
            TMText(
                text = languageService.getFormattedString(2132024642),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .semanticModifier(layoutId = "scamshield_my_account_premium_page_premium_features_area_label_header"),
                style = headerTextStyle().copy(color = colours.alertMessage.titleColor),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(values.paddings.extraLarge))
            // All three bullets are marked important; only the string ID and the layout ID differ.
            BulletPointText(
                languageService.getFormattedString(2132024665),
                true,
                colours,
                values,
                "scamshield_my_account_premium_page_premium_features_area_label_first"
            )
            Spacer(Modifier.height(values.paddings.extraLarge))
            // Like the first bullet, this one sets no alignment of its own, so it takes the
            // column's Start alignment and sits at the padded leading edge rather than centred.
            BulletPointText(
                languageService.getFormattedString(2132024666),
                true,
                colours,
                values,
                "scamshield_my_account_premium_page_premium_features_area_label_second"
            )
            Spacer(Modifier.height(values.paddings.extraLarge))
            BulletPointText(
                languageService.getFormattedString(2132024667),
                true,
                colours,
                values,
                "scamshield_my_account_premium_page_premium_features_area_label_third"
            )
            // The trailing gap leaves extraLarge space below the last bullet, matching the gap
            // above the logo.
            Spacer(Modifier.height(values.paddings.extraLarge))
        }
    }
}
