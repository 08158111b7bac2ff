/*
 * Holds a composable lambda that shows two sample product cards stacked in a full-width column.
 * The column's padding and the gap between cards both read the same contentPadding value from
 * LocalTWValues.current, so the spacing follows whichever values the surrounding theme provides.
 * Every click callback is an empty lambda, so the sample reacts to nothing.
 */
package com.valsaro.commerce.presentation.components.productcard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.core.designsystem.view.card.TMOEquipmentInstallmentPlan

object ComposableSingletonsCommerceProductCardKt {
    // Sample content: a discounted card with promotions and an installment plan, followed by a plain card
    @JvmField
    val productCardPreview: @Composable () -> Unit = {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.spacing.contentPadding),
            verticalArrangement = Arrangement.spacedBy(LocalTWValues.current.spacing.contentPadding),
            horizontalAlignment = Alignment.Start
        ) {
            // First card is selected and passes both price and discountedPrice, one promotions
            // label, and an installment plan built from a monthly line and a due-today line.
            CommerceProductCard(
                isSelected = true,
                promotions = listOf("See 2 promotions"),
                onPromotionsClick = {},
                productName = "iPhone 15 pro",
                imageUrl = "https://cdn.shop.example/content/images/phone-thumbnail.png",
                brandName = "Apple",
                price = "$999.99",
                colorOptions = emptyList(),
                onClick = {},
                discountedPrice = "$899.99",
                clickLabel = "Clicked",
                installmentPlan = TMOEquipmentInstallmentPlan(
                    "Starting at $41.67/month for 24 months",
                    "$0 down + tax due today"
                )
            )
            // Second card sets isOutOfStock and omits promotions, discountedPrice, installmentPlan
            // and isSelected, so those parameters take the card's default values.
            CommerceProductCard(
                isOutOfStock = true,
                onPromotionsClick = {},
                productName = "iPhone 15 pro",
                imageUrl = "https://cdn.shop.example/content/images/phone-thumbnail",
                brandName = "Apple",
                price = "$999.00",
                colorOptions = emptyList(),
                onClick = {},
                clickLabel = "Clicked"
            )
        }
    }
}
