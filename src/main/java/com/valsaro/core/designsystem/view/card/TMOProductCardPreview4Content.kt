/*
 * Draws one product card into a column with a crowded color selector and an early upgrade price.
 * Its click callback carries the context from construction and shows a toast when the card's
 * button is pressed.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R
import kotlin.collections.listOf

/**
 * Holds only the context, which is passed on to the toast callback when the card is built.
 */
internal class TMOProductCardPreview4Content(private val context: Context) {
    @Composable
    operator fun ColumnScope.invoke() {
        // The rating is 0 and there are ten color options, four plain colors followed by six image
        // options that all use the smartphone drawable, so the selector gets a list that mixes
        // both kinds. Each painterResource call runs during composition, which is why it stays
        // inside this composable. earlyUpgradePrice is set while the 4.5-rated preview leaves it
        // out, so the two previews show the card with and without that price.
        productCard(
            title = "Apple Iphone 15 Pro Max",
            image = painterResource(R.drawable.ic_smartphone),
            manufacturer = "Apple",
            price = "$1,099.99",
            rating = 0f,
            colorOptions = listOf(
                TMOColorSelectorOption(Color.g),
                TMOColorSelectorOption(Color.i),
                TMOColorSelectorOption(Color.h),
                TMOColorSelectorOption(Color.j),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
                TMOColorSelectorOption(painterResource(R.drawable.ic_smartphone)),
            ),
            onButtonClicked = ShowProductCardToastPreview4(context),
            earlyUpgradePrice = "$999.99",
        )
    }
}
