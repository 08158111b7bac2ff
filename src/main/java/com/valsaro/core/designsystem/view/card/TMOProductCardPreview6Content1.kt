/*
 * Column-scoped preview content that builds ten color selector options and passes them, with fixed
 * product text, prices and a zero rating, to productCard.
 */
package com.valsaro.core.designsystem.view.card

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

// The preview images are all loaded from resource id 0.
@Composable
internal fun ColumnScope.TMOProductCardPreview6Content1(context: Context) {
        // This painter is the card's main image; each image option below calls painterResource
        // again rather than reusing it.
        val image =
            painterResource(0)
        // Four solid-color options come first, then six image options; each option sets only one
        // of color or image.
        val colors = listOf(
            TMOColorSelectorOption(
                color = Color.Black
            ),
            TMOColorSelectorOption(
                color = Color.Blue
            ),
            TMOColorSelectorOption(
                color = Color.Green
            ),
            TMOColorSelectorOption(
                color = Color.Yellow
            ),
            TMOColorSelectorOption(
                image = painterResource(0)
            ),
            TMOColorSelectorOption(
                image = painterResource(0)
            ),
            TMOColorSelectorOption(
                image = painterResource(0)
            ),
            TMOColorSelectorOption(
                image = painterResource(0)
            ),
            TMOColorSelectorOption(
                image = painterResource(0)
            ),
            TMOColorSelectorOption(

                image = painterResource(0)
            ),
        )
        // onClick is a TMOProductCardPreview6Action1 holding the context, so tapping the card
        // shows a toast.
        productCard(
            productInfo = "Apple Iphone 15 Pro Max",
            imagePrice = image,
            productName = "Apple",
            currentPrice = "$1,099.99",
            salePrice = "$999.99",
            productRating = 0.0f,
            productColors = colors,
            onClick = TMOProductCardPreview6Action1(context)
        )
}
