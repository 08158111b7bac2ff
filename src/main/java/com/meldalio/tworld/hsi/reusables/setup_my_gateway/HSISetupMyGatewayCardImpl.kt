/*
 * Shows a prompt card that asks the user to set up their gateway, with an illustration of the
 * given router type. A single Box stacks two cards at its top-start corner. The first card holds
 * the description text and a button that calls the caller's click callback. The second card is
 * drawn after the first, so it sits on top of it and shows the router image over a vertical
 * gradient. All sizes, colours and strings come from the theme, the values composition locals and
 * the language service, so the card must be composed under those providers.
 */
package com.meldalio.tworld.hsi.reusables.setup_my_gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSISetupMyGatewayCard
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButtonLight
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getFootnoteAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import javax.inject.Singleton
import javax.inject.Inject

/**
 * One instance is shared through injection; it holds no state apart from the illustration utility,
 * which maps a router type to a drawable resource id.
 */
@Singleton
class HSISetupMyGatewayCardImpl @Inject constructor(
    private val routerIllustrationsUtility: RouterIllustrationsUtility
) : IHSISetupMyGatewayCard {

    /**
     * The output depends only on routerType and the composition locals; onSetupMyGatewayClicked is
     * passed straight to the button as its onClick.
     */
    @Composable
    override fun ConnectSetupMyGatewayCard(
        routerType: RouterType,
        fromLayout: String,
        onSetupMyGatewayClicked: () -> Unit
    ) {
        // Box draws its children in order at TopStart, so the illustration card below is painted
        // over the upper part of the text card.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    contentDescription = "hsi_setup_gateway_widget_view"
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The top padding of paddings.large starts this card lower than the illustration card,
            // which has no top padding, so the illustration card overlaps this card's top edge.
            TWCard(
                shape = LocalTWValues.current.cards.shape,
                elevation = LocalTWValues.current.cards.elevation,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            top = LocalTWValues.current.paddings.large,
                            bottom = LocalTWValues.current.paddings.medium,
                        )
            ) {

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalTWTheme.current.currentColours().backgrounds.card),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // These two spacers together push the description below the overlapping
                    // illustration card; removing either of them lets the image cover the text.
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.headerSpacing))
                    Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
                    TWText(
                        text = LocalLanguageService.current.getFormattedString(key = R.string.hsi_setup_gateway_widget_description),
                        style = getFootnoteAltTextStyle(),
                        modifier = Modifier.semanticModifier(
                            contentDescription = "hsi_setup_gateway_widget_body",
                        ),
                        color = LocalTWTheme.current.currentColours().textColors.primary,
                    )
                    // Adds a small gap between the description and the button.
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                    // The button spans the full width minus the shared horizontal padding, and its
                    // contentDescription serves as a semantics tag.
                    TWOutlinedButtonLight(
                        text = LocalLanguageService.current.getFormattedString(key = R.string.hsi_setup_gateway_widget_primary_btn),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = LocalTWValues.current.literals.buttonHorizontalPadding),
                        contentDescription = "hsi_setup_gateway_widget_primary_button",
                        onClick = onSetupMyGatewayClicked,
                    )
                    // Bottom spacer keeps the button clear of the card's lower edge.
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.medium))
                }
            }
            // Start, end and bottom padding of paddings.medium make this card narrower than the
            // text card, so it appears inset while overlapping it.
            TWCard(
                shape = LocalTWValues.current.cards.shape,
                elevation = LocalTWValues.current.cards.elevation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = LocalTWValues.current.paddings.medium,
                        end = LocalTWValues.current.paddings.medium,
                        bottom = LocalTWValues.current.paddings.medium,
                    )
            ) {
                // The gradient uses the colour list for the unknown state of the router status
                // palette, so the tint is the same whatever the router type is.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            brush = Brush.verticalGradient(
                                colors = LocalTWTheme.current.currentColours().hsiOverviewRouterStatus.unknown
                            )
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    // contentDescription is null, so accessibility services skip the image. Crop
                    // scaling fills the fixed routerImageSize square and cuts off any part of the
                    // drawable that doesn't fit.
                    Image(
                        painter = painterResource(id = routerIllustrationsUtility.getRouterTypeIcon(type = routerType)),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(LocalTWValues.current.literals.routerImageSize),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }

}
