/*
 * Builds a tappable card that shows a localized manage add-ons label followed by an arrow.
 * manageAddOnsWidgetLambda holds the row content, and SelfCareManageAddOnsWidget wraps it in a
 * full-size TWCard and calls onClick on tap. The card, label and icon each carry semantic
 * identifiers so they can be found by id.
 */
package com.meldalio.tworld.selfcare.ui.reusable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import com.meldalio.tworld.reusables.cards.TWCard

/**
 * The label takes weight 1f, which pushes the arrow to the end of the row; the label and arrow
 * share the accentBorderThick colour.
 */
val manageAddOnsWidgetLambda: @Composable () -> Unit
    get() = {
        Row(
            verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(
                LocalTWValues.current.literals.widgetPadding
            ), horizontalArrangement = Arrangement.Start
        ) {

            TWText(
                text = LocalLanguageService.current.getFormattedString(key = R.string.tw_manage_addons),
                style = getBodyTextStyle().copy(
                    color = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick
                ),
                modifier = Modifier.weight(1f).semanticModifier(identifier = "manage_add_ons_label")
            )

            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.paddingMedium))

            // The arrow has no content description, so accessibility relies on the label text.
            Icon(modifier = Modifier.semanticModifier(identifier = "manage_add_ons_icon"), painter = painterResource(
                id = R.drawable.ic_arrow
            ), contentDescription = null,
            tint = LocalTWTheme.current.currentColours.darkBorderThick.accentBorderThick)
        }
    }

/**
 * Modifier order matters here. The vertical padding comes before clickable, so the padded space
 * above and below lies outside the tap target, while the area inside it responds to taps.
 */
@Composable
fun SelfCareManageAddOnsWidget(
    onClick: () -> Unit,
) {
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                vertical = LocalTWValues.current.literals.widgetVerticalPadding,
            )
            .semanticModifier(
                testTag = "manage_add_ons_view",
            )
            .clickable {
                onClick()
            },
        shape = LocalTWValues.current.shapes.card,
    ) {
        manageAddOnsWidgetLambda()
    }
}
