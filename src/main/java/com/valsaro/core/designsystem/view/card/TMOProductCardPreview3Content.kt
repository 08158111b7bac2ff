/*
 * Draws one product card into the column that the preview frame supplies. The card has a rating of
 * 4.5, a single color option and a click callback that shows a toast through the context given at
 * construction.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.valsaro.core.designsystem.R
import kotlin.collections.listOf

internal class TMOProductCardPreview3Content(private val context: Context) {
    @Composable
    operator fun ColumnScope.invoke() {
        // This is the only preview in this group with a nonzero rating, so it is the one that
        // shows a filled rating.
        productCard(
            title = "Apple Iphone 15 Pro Max",
            image = painterResource(R.drawable.ic_smartphone),
            manufacturer = "Apple",
            price = "$1,099.99",
            rating = 4.5f,
            colorOptions = listOf(
                TMOColorSelectorOption(Color.g),
            ),
            onButtonClicked = ShowProductCardToastPreview3(context),
        )
    }
}
