/*
 * Renders an InLineButtonStack as a full-width card of call-to-action buttons. TWButtonStack
 * builds the card surface, with an optional light gray drawn shadow and an optional elevation,
 * then picks a row or a column layout from the stack's axis. LazyCTARow and LazyCTAColumn compose
 * every entry at once, in list order, choosing the secondary style when its variant name is
 * SECONDARY and the primary style otherwise. Each click passes the button's text and its nullable
 * location up through the onClick chain to the caller.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.meldalio.tworld.feature.discoverinterface.ext.drawColoredShadow
import com.valsaro.core.designsystem.view.button.TMOPrimaryButton
import com.valsaro.core.designsystem.view.button.TMOSecondaryButton
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.InLineButtonStack

import unnamed.Dimens

/**
 * The two shadow switches are independent: style.showShadow adds the drawn colored shadow through
 * the modifier, while showCardElevation picks the Surface elevation, so both can apply at once.
 */
@Composable
fun TWButtonStack(
    buttonStack: InLineButtonStack,
    isMessageDeleteView: Boolean = false,
    showCardElevation: Boolean = true,
    onClick: (id: String, location: Location?) -> Unit
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .let {
                // The else branch returns the modifier unchanged, so the chain stays intact when
                // no drawn shadow is wanted.
                if (buttonStack.style.showShadow) {
                    it.drawColoredShadow(
                        color = Color.LightGray,
                        shadowRadius = 10f
                    )
                } else it
            },
        shadowElevation = if (showCardElevation) Dimens.CardShadowElevation else Dimens.NoShadowElevation
    ) {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With weight(1f), this Box takes all of the Row's width, since it is the Row's only
            // child.
            Box(modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(Dimens.stackPadding),
                contentAlignment = Alignment.TopStart
            ) {
                // "H" (any case) lays the buttons out in a row, anything else in a column
                when (buttonStack.axis.equals("H", ignoreCase = true)) {
                    true-> {
                        // The lambda forwards text and location unchanged, so the id the caller
                        // receives is the button's display text, not a separate identifier.
                        LazyCTARow(
                            buttonList = buttonStack.list,
                            onClick = { buttonText, location -> onClick(buttonText, location) }
                        )
                    }
                    else-> {
                        LazyCTAColumn(
                            buttonList = buttonStack.list,
                            onClick = { buttonText, location -> onClick(buttonText, location) }
                        )
                    }
                }
            }
        }
    }
}

/**
 * Stacks buttons top to bottom and centres them horizontally unless the caller passes horizontal.
 * An empty list gives an empty column.
 */
@Composable
fun LazyCTAColumn(
    buttonList:List<CTAButton>,
    horizontal: Alignment.Horizontal? = null,
    onClick: (id: String, location: Location?) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontal?: Alignment.CenterHorizontally
    ) {
        // Each entry's own modifier comes first and is then extended with full width and
        // buttonPadding on all sides, so custom modifiers from the data are kept.
        buttonList.forEach {ctaButton->

            val _modifier =  ctaButton.modifier.fillMaxWidth().padding(Dimens.buttonPadding)
            // Any variant name other than SECONDARY, including unknown ones, falls through to the
            // primary style.
            if (ctaButton.variant.variantName==VariantType.SECONDARY) TMOSecondaryButton(
                text = ctaButton.value,
                onClick = { onClick(ctaButton.value, ctaButton.location)},
                modifier = _modifier,
                enabled = ctaButton.enabled
            )
            else TMOPrimaryButton(
                text = ctaButton.value,
                onClick = { onClick(ctaButton.value, ctaButton.location)},
                modifier = _modifier,
                enabled = ctaButton.enabled
            )

        } //END forEach{...}

    }
}

/**
 * Each button sits in a Box weighted 1f, so n buttons share the row width equally. For example,
 * three buttons each get a third, less rowItemPadding.
 */
@Composable
fun LazyCTARow(
    buttonList:List<CTAButton>,
    onClick: (id: String, location: Location?) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        buttonList.forEach {ctaButton->
            Box(modifier = Modifier
                .padding(Dimens.rowItemPadding)
                .fillMaxWidth()
                .weight(1f), contentAlignment = Alignment.Center
            ){

                // Only top and bottom padding is added here, since the horizontal gap comes from
                // the wrapping Box's rowItemPadding.
                val _modifier= ctaButton.modifier.fillMaxWidth().padding(top=Dimens.buttonPadding, bottom = Dimens.buttonPadding)

                // The style rule matches the column: only SECONDARY selects the secondary button.
                if (ctaButton.variant.variantName==VariantType.SECONDARY) TMOSecondaryButton(
                    text = ctaButton.value,
                    onClick = { onClick(ctaButton.value, ctaButton.location)},
                    modifier = _modifier,
                    enabled = ctaButton.enabled
                )
                else TMOPrimaryButton(
                    text = ctaButton.value,
                    onClick = { onClick(ctaButton.value, ctaButton.location)},
                    modifier = _modifier,
                    enabled = ctaButton.enabled
                )
            }
        } //END forEach{...}

    }
}
