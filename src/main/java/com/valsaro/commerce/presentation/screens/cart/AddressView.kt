package com.valsaro.commerce.presentation.screens.cart

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.meldalio.tworld.reusables.texts.TWText
import com.valsaro.commerce.domain.model.Address
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
fun AddressView(
    address: Address?,
    textStyle: TextStyle,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The name is built from two nullable parts joined by a space.
        TWText(
            text = "${address?.firstName ?: ""} ${address?.lastName ?: ""}",
            style = textStyle,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.extraSmall)
        )
        TWText(
            text = "${address?.address1 ?: ""}, ${address?.address2 ?: ""}",
            style = textStyle,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.xxSmall)
        )
        TWText(
            text = "${address?.city ?: ""}, ${address?.state ?: ""}, ${address?.zipCode ?: ""}",
            style = textStyle,
            color = TMOTheme.colorScheme.text.primary,
            modifier = Modifier.padding(top = TMOTheme.spacingScheme.xxSmall)
        )
    }
}
