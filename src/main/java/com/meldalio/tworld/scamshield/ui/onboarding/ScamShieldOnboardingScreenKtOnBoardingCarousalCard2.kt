/*
 * Renders one onboarding carousel card as a Compose column: an icon, a title and then a
 * description, separated by spacers. The icon, title and description resource ids are fixed at
 * construction. Invoke reads theme colours, paddings and the language service from composition
 * locals each time it runs, so the card uses whatever theme and locale are current. The Composer
 * and Int arguments are not read by the body.
 */
package com.meldalio.tworld.scamshield.ui.onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class ScamShieldOnboardingScreenKtOnBoardingCarousalCard2(
    @DrawableRes private val icon: Int,
    @StringRes private val titleText: Int,
    @StringRes private val descriptionText: Int,
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p0: Composer?,
        p1: Int,
    ) {
        // Read once per invocation and shared by the icon tint and both texts, so all three use
        // the same primary text colour.
        val colours = LocalTWTheme.current.currentColours()
        // This one padding set gives the column's side inset and every spacer height: medium at
        // the top, bottom and sides, xSmall below the icon, and small between the title and the
        // description.
        val paddings = LocalTWValues.current.paddings
        // Top arrangement stacks the children from the top. Start alignment is overridden by the
        // icon's own centring, and the texts fill the width and centre their lines.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = paddings.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(Modifier.height(paddings.medium))
            // The formatted title also serves as the icon's content description, so accessibility
            // services read the title text for the image.
            Image(
                painterResource(icon),
                LocalLanguageService.current.getFormattedString(titleText),
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .semanticModifier(testTag = "scamshield_onboarding_page_image_carousal_icon"),
                colorFilter = ColorFilter.tint(colours.text.primary),
            )
            Spacer(Modifier.height(paddings.xSmall))
            // The title is capped at two lines, and any longer text is cut with an ellipsis.
            TWText(
                text = LocalLanguageService.current.getFormattedString(titleText),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "scamshield_onboarding_page_label_carousal_caption"),
                style =
                    getBodyTextStyle()
                        .copy(color = colours.text.primary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
            Spacer(Modifier.height(paddings.small))
            // The description sets no maxLines, so its ellipsis only applies when the parent
            // limits the card's height.
            TWText(
                text = LocalLanguageService.current.getFormattedString(descriptionText),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .semanticModifier(testTag = "scamshield_onboarding_page_label_carousal_description"),
                style =
                    getLabelTextStyle()
                        .copy(color = colours.text.primary),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(Modifier.height(paddings.medium))
        }
    }
}
