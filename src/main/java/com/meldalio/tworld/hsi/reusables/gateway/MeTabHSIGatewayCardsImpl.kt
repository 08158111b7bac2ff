/*
 * Renders the Me-tab gateway card in one of two layouts, chosen by whether the user is
 * authenticated. The injectable implementation only picks the layout. In the signed-in layout the
 * whole card is clickable and shows an icon, a title and a description. In the signed-out layout
 * there is a title, a Manage button and a router image. Both layouts send the user's action to the
 * same callback. Sizes, colours and strings are read from the LocalTWValues, LocalTWTheme and
 * LocalLanguageService composition locals at composition time.
 */
package com.meldalio.tworld.hsi.reusables.gateway

import androidx.compose.runtime.Composable
import com.meldalio.tworld.hsiinterface.reusables.IMeTabHSIGatewayCards
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getLabelTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Inject

/**
 * Has no state and no dependencies, so the injected constructor takes no arguments and each call
 * depends only on its parameters.
 */
class MeTabHSIGatewayCardsImpl @Inject constructor() : IMeTabHSIGatewayCards {

    @Composable
    override fun MeTabManageGatewayCard(
        isUserAuthenticated: Boolean,
        index: Int,
        onManageClick: () -> Unit
    ) {
        // Only the authenticated branch uses index, and only to build test tags. In the other
        // branch onManageClick fires from the button alone, not from a tap on the card.
        if (isUserAuthenticated)
            MeTabInternetGatewayCardItem(onCardClicked = onManageClick, index = index)
        else
            MeTabManageGatewayCardItem(onManageButtonClicked = onManageClick)

    }
}

@Composable
fun MeTabInternetGatewayCardItem(onCardClicked: () -> Unit, index: Int) {
    // The onClick makes the whole card surface clickable. The test tag me_hsi_widget is shared
    // with the signed-out layout, so a UI test finds the widget in either state.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .semanticModifier(testTag = "me_hsi_widget"),
        onClick = {
            onCardClicked()
        },
        cornerRadius = LocalTWValues.current.cards.cornerRadius
    ) {
        // heightIn caps the row at rowMaxHeight but lets it shrink to fit. The single padding
        // value applies startPadding on all four sides, not only the start.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = LocalTWValues.current.literals.rowMaxHeight)
                .padding(LocalTWValues.current.literals.startPadding),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // so only the two texts beside it are announced. The top padding moves the icon down
            // by extraSmall from the row's top edge.
            Image(
                painter = painterResource(R.drawable.me_hsi_icon),
                contentDescription = null,
                modifier = Modifier
                    .size(LocalTWValues.current.images.iconSize)
                    .padding(top = LocalTWValues.current.paddings.extraSmall)
            )
            // fillMaxHeight takes the row's height, which is at most rowMaxHeight, and Center
            // arrangement puts the title and description in the middle of it.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = LocalTWValues.current.literals.startPadding),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // The tag appends index, so index 1 gives me_profile_label_item_1, and several
                // cards on one screen keep distinct tags.
                TWText(
                    modifier = Modifier
                        .semanticModifier(testTag = "me_profile_label_item_${index}"),
                    style = getButtonTextStyle().copy(
                        textAlign = TextAlign.Start,
                        color = LocalTWTheme.current.colors().text.primary
                    ),
                    text = LocalLanguageService.current.getFormattedString(R.string.me_internet_gateway_title),
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.literals.descriptionGap))
                // The description uses the label style in the secondary text colour, under the
                // title in the primary colour.
                TWText(
                    modifier = Modifier
                        .semanticModifier(testTag = "me_profile_description_item_${index}"),
                    style = getLabelTextStyle().copy(
                        textAlign = TextAlign.Start,
                        color = LocalTWTheme.current.colors().text.secondary
                    ),
                    text = LocalLanguageService.current.getFormattedString(R.string.me_internet_gateway_description)
                )
            }
        }
    }
}

@Composable
fun MeTabManageGatewayCardItem(onManageButtonClicked: () -> Unit) {
    // This card has no onClick, unlike the authenticated card. Its outer padding of paddings.large
    // insets it from the parent, which the other card does not do.
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.large)
            .semanticModifier(testTag = "me_hsi_widget")
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = LocalTWValues.current.paddings.large,
                    vertical = LocalTWValues.current.paddings.small
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The weights 1.8 and 1.2 split the row's remaining width, after the fixed spacer,
            // between the text column and the image. 1.8 / (1.8 + 1.2) gives the column 60% and
            // the image 40%.
            Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(1.8f),
                horizontalAlignment = Alignment.Start
            ) {
                TWText(
                    modifier = Modifier
                        .semanticModifier(testTag = "me_hsi_widget_unauth_title"),
                    style = getButtonTextStyle(),
                    color = LocalTWTheme.current.colors().text.primary,
                    text = LocalLanguageService.current.getFormattedString(R.string.me_settings_tile_gateway_title)
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
                // fillMaxWidth with end padding stretches the button across the column but stops
                // it paddings.large short of the image side.
                TWPrimaryButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.general_button_manage),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = LocalTWValues.current.paddings.large)
                        .semanticModifier(testTag = "me_hsi_widget_unauth_button_manage"),
                    onClick = { onManageButtonClicked.invoke() }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            }
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))

            // The image is decorative (null contentDescription) but has its own test tag, so tests
            // can still find it.
            Image(
                painter = painterResource(R.drawable.me_modern_router_resource_check),
                contentDescription = null,
                modifier = Modifier
                    .size(LocalTWValues.current.images.iconSizeLarge)
                    .weight(1.2f)
                    .semanticModifier(testTag = "me_hsi_widget_image_manage")
            )
        }
    }
}

/**
 * The previews render each layout with no-op callbacks. Clicks in the preview do nothing.
 */
@Preview
@Composable
private fun MeTabInternetGatewayCardItemPreview() {
    MeTabInternetGatewayCardItem(
        index = 1,
        onCardClicked = {}
    )
}

@Preview
@Composable
private fun MeTabManageGatewayCardItemPreview() {
    MeTabManageGatewayCardItem(
        onManageButtonClicked = {}
    )
}
