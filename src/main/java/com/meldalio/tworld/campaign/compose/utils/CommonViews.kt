/*
 * Shared Compose building blocks for campaign screens: two full-width card wrappers that differ
 * only in outer padding and inner layout, an outlined secondary button whose background reacts to
 * press and focus, and a modifier for clicks with no ripple. The cards read dimensions from
 * resources and spacing from LocalTWValues, so they must be called during composition. The button
 * and the modifier each remember their own MutableInteractionSource, so interaction state stays
 * with one call site across recompositions.
 */
package com.meldalio.tworld.campaign.compose.utils

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.cards.TWCard

@Composable
fun CardWithPadding(isFromOfferCard: Boolean, content: @Composable () -> Unit) {
    // Offer cards take their top gap from literals.offerCardTopPadding and all other cards from
    // paddings.cardTopPadding. Only start and top get outer padding, so the card reaches the end
    // edge.
    val topPadding = if (isFromOfferCard) {
        LocalTWValues.current.literals.offerCardTopPadding
    } else {
        LocalTWValues.current.paddings.cardTopPadding
    }
    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(start = dimensionResource(id = R.dimen.tw_padding_comp_3), top = topPadding),
    ) {

        // The inner padding is tw_padding_sub_1 on the start, top and end sides and
        // tw_padding_element_2 at the bottom.
        Column(
            modifier = Modifier.padding(
                start = dimensionResource(id = R.dimen.tw_padding_sub_1),
                top = dimensionResource(id = R.dimen.tw_padding_sub_1),
                end = dimensionResource(id = R.dimen.tw_padding_sub_1),
                bottom = dimensionResource(id = R.dimen.tw_padding_element_2)
            )
        ) {
            content()
        }
    }
}

@Composable
fun CardWithoutPadding(content: @Composable () -> Unit) {
    // Unlike CardWithPadding, this puts tw_padding_comp_3 outside the card on all four sides and
    // adds no inner padding around content.
    TWCard(
        modifier = Modifier
            .fillMaxWidth(1f)
            .wrapContentHeight()
            .padding(dimensionResource(id = R.dimen.tw_padding_comp_3)),
    ) {
        content()
    }
}

@Composable
fun SecondaryButton(
    padding: PaddingValues = PaddingValues(0.dp),
    clickAction: () -> Unit,
    content: @Composable () -> Unit
) {
    // remember keeps one source across recompositions. A new source on each pass would drop the
    // pressed and focused state that the colors below rely on.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    val isFocused by interactionSource.collectIsFocusedAsState()

    // containerColor becomes color_A1 while the button is pressed or focused and is color_A2
    // otherwise. It updates because isPressed and isFocused are state read during composition.
    OutlinedButton(
        colors = ButtonDefaults.buttonColors(

            containerColor = if (isPressed || isFocused) colorResource(id = R.color.color_A1) else colorResource(
                id = R.color.color_A2
            ),

            disabledContainerColor = colorResource(id = R.color.color_F1),

            contentColor = colorResource(id = R.color.color_C1),

            disabledContentColor = colorResource(id = R.color.color_F3),

            ),

        border = BorderStroke(1.dp, colorResource(id = R.color.color_C2)),

        modifier = Modifier.wrapContentWidth().padding(padding),

        shape = RoundedCornerShape(dimensionResource(R.dimen.tw_radius_button_1)),

        onClick = clickAction,

        interactionSource = interactionSource,

        ) {
        content()
    }
}

/**
 * composed is needed so remember can run inside a Modifier factory, giving each element that uses
 * it its own interaction source. Setting indication to null removes the ripple.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        indication = null,
        interactionSource = remember { MutableInteractionSource() }
    ) {
        onClick()
    }
}
