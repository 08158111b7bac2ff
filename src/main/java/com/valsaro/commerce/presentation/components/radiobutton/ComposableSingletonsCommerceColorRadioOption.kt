/*
 * Supplies composable content that fills a two-column, two-row CommerceCustomColumnGridList with
 * CommerceColorRadioOption cells, each showing a fixed name and image URL, enabled, with a click
 * handler that does nothing.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.presentation.components.CommerceCustomColumnGridList

/**
 * Gets each cell's index and modifier from the grid. Index 0 gets a longer label so that cell's
 * text wraps onto more lines. fillMaxHeight plus weight(1f) makes the cells in a row split the
 * width evenly and stretch to the row's height.
 */
val colorRadioOptionItemContent: @Composable RowScope.(Int, Modifier) -> Unit =
    { index: Int, modifier: Modifier ->
        val labelText =
            if (index == 0) {
                "Black Titanium More Text Lines"
            } else {
                "Black Titanium"
            }
        CommerceColorRadioOption(
            modifier =
                modifier
                    .fillMaxHeight()
                    .weight(1f),
            optionName = labelText,
            imageUrl = "https://cdn.shop.example/images/products/Apple-iPhone-15-Pro-Black-Titanium/Apple-iPhone-15-Pro-Black-Titanium.gif",
            isDisabled = false,
            onOptionClick = {},
        )
    }

/**
 * Asks for 2 columns by 2 rows and hands colorRadioOptionItemContent to the grid as the content
 * for each cell.
 */
val colorRadioOptionPreviewContent: @Composable () -> Unit =
    {
        CommerceCustomColumnGridList(
            Modifier,
            columnCount = 2,
            rowCount = 2,
            itemContent = colorRadioOptionItemContent,
        )
    }
