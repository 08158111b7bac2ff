/*
 * Shows one text item inside a full-width Material card. The card's background comes from the
 * item's style, or falls back to the theme surface colour when none is set. The column's
 * horizontal alignment is taken from the text's own alignment setting.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.model.components.SingleText
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.toHorizontalAlignment

/**
 * onLinkClick defaults to a no-op, so callers that ignore link taps can leave it out.
 */
@Composable
fun TMTSingleText(
    singleText: SingleText,
    onLinkClick: (String, String, String) -> Unit = { _, _, _ -> }
) {
    val dimensions = currentDimensions()
    val backgroundColor = singleText.style.backgroundColor
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        backgroundColor = if (backgroundColor != null) {
            // Only a non-null style colour is parsed; a null colour skips parsing and uses the
            // theme surface instead.
            parseComposeColor(backgroundColor)
        } else {
            MaterialTheme.colors.surface
        },
        elevation =dimensions.cardElevation,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = toHorizontalAlignment(singleText.text.textStyle?.align)
        ) {
            // The text is padded at the start, end and top only, so there is no bottom padding
            // inside the card.
            TMTTextView(
                modifier = Modifier
                    .padding(
                        start =dimensions.contentPadding,
                        top =dimensions.itemSpacing,
                        end =dimensions.contentPadding
                    ),
                text = singleText.text,
                onLinkClick = onLinkClick
            )
        }
    }
}
