/*
 * Renders an InLineButtonStack as a card of buttons. TMTButtonCard builds the card's modifier,
 * color and elevation from the stack's style and flags, then picks LazyCTARow or LazyCTAColumn
 * from the stack's axis. Both layouts draw one TMTButton per CTAButton and treat a button whose
 * border width is zero or absent as primary. Every click is passed up as that button's value and
 * location, so the caller's onClick receives all button presses.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.model.common.button.CTAButton
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.model.components.InLineButtonStack
import com.meldalio.tworld.feature.discoverinterface.ext.drawColoredShadow
import com.valsaro.core.ui.components.TMTButton
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.defaultCardColor

@Composable
fun TMTButtonCard(
    buttonStack: InLineButtonStack,
    isMessageDeleteView: Boolean = false,
    showCardElevation: Boolean = false,
    onClick: (String, Location?) -> Unit
) {
    // Each run block either adds a step or returns the chain unchanged, so the shadow and the
    // navigation-bar padding switch on and off independently.
    val modifier = Modifier
        .fillMaxSize()
        .run {
            if (buttonStack.style.showShadow)
                drawColoredShadow(Color.LightGray, 10f)
            else
                this
        }.run {
            if (isMessageDeleteView)
                // Only the delete view gets this inset, which keeps the card's content clear of
                // the system navigation bar.
                navigationBarsPadding()
            else
                this
        }
    // A null style color falls back to defaultCardColor; showCardElevation picks the large
    // elevation, otherwise the small one.
    Card(
        modifier = modifier,
        shape = MaterialTheme.shapes.large,
        backgroundColor = buttonStack.style.backgroundColor?.run { parseComposeColor(this) }
            ?: defaultCardColor,
        elevation = if (showCardElevation) TMTTheme.dimensions.elevationLarge else TMTTheme.dimensions.elevationSmall
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // As the row's only child, weight 1f gives this box the full width; padding is
            // horizontal only.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
                    .padding(
                        horizontal = currentDimensions().spacingMedium, vertical = 0.dp
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // A horizontal axis lays the buttons out side by side, anything else stacks them
                if (buttonStack.axis?.contains("H", true) == true) {
                    // The axis match ignores case and looks for the letter anywhere in the string,
                    // so "h" or "Horizontal" both give a row, while a null axis gives the column.
                    LazyCTARow(buttonStack.list) { buttonText, location ->
                        onClick(buttonText, location)
                    }
                } else {
                    LazyCTAColumn(buttonStack.list) { buttonText, location ->
                        onClick(buttonText, location)
                    }
                }
            }
        }
    }
}

/**
 * When horizontalAlignment is null the buttons are centered.
 */
@Composable
fun LazyCTAColumn(
    buttonList: List<CTAButton>,
    horizontalAlignment: Alignment.Horizontal? = null,
    onClick: (String, Location?) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment ?: Alignment.CenterHorizontally
    ) {
        // A null style, border or width counts as width 0, so that button is primary; a width of 1
        // makes isPrimaryButton false.
        buttonList.forEach { cta ->
            val isWithoutBorder = (cta.buttonStyle?.border?.width ?: 0) == 0
            TMTButton(
                modifier = cta.modifier
                    .fillMaxWidth()
                    .padding(currentDimensions().spacingMedium),
                buttonModel = cta,
                enabled = cta.enabled,
                isPrimaryButton = isWithoutBorder,
                onClick = {
                    onClick(cta.value, cta.location)
                }
            )
        }
    }
}

/**
 * Every button box takes weight 1f, so the buttons split the row's width equally: three buttons
 * each get a third, less the large padding.
 */
@Composable
fun LazyCTARow(
    buttonList: List<CTAButton>,
    onClick: (String, Location?) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxSize(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Bottom
    ) {
        buttonList.forEach { cta ->
            val isWithoutBorder = (cta.buttonStyle?.border?.width ?: 0) == 0
            Box(
                modifier = Modifier
                    .padding(currentDimensions().spacingLarge)
                    .fillMaxWidth()
                    .weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // Only vertical padding is added here, because the surrounding box already
                // supplies spacing on every side.
                TMTButton(
                    modifier = cta.modifier.fillMaxWidth().padding(
                        top = currentDimensions().spacingMedium,
                        bottom = currentDimensions().spacingMedium
                    ),
                    buttonModel = cta,
                    enabled = cta.enabled,
                    isPrimaryButton = isWithoutBorder,
                    onClick = {
                        onClick(cta.value, cta.location)
                    }
                )
            }
        }
    }
}
