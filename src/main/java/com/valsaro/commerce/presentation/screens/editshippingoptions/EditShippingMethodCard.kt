/*
 * Shows one shipping option card for the edit screen, forwarding the option, a selection callback
 * and indexOfCardContentDescription, then a themed gap below it.
 */
package com.valsaro.commerce.presentation.screens.editshippingoptions

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.valsaro.commerce.domain.model.ShippingOption
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun EditShippingMethodCard(
    editShippingOption: ShippingOption,
    modifier: Modifier = Modifier,
    setSelected: (ShippingOption) -> Unit,
    indexOfCardContentDescription :String =""
) {
    ShippingOptionCard(
        shippingOption = editShippingOption,
        setSelected = { setSelected(it) },
        indexOfCardContentDescription
    )
    // The caller's modifier applies only to this spacer, never to the card.
    Spacer(modifier = modifier.height(TMOTheme.spacingScheme.spacerHeight))
}
