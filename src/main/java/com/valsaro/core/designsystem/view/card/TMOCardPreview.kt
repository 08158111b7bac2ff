/*
 * Preview entry points for the card, each wrapping its sample in PreviewTheme with the given
 * style. The first shows the static card around the shared sample body. The other two lay out five
 * clickable cards, first in a horizontally scrolling row and then in a vertical column. Each of
 * these cards shows a toast with its own number when clicked.
 */
package com.valsaro.core.designsystem.view.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.preview.showClickedToast
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * The static card keeps its default large padding, and its sample body includes the two buttons.
 */
@Composable
fun TMOCardPreview(
    style: PreviewStyle
) {
    PreviewTheme(
        style = style,
        content = { TMOCard { TMOCardPreviewContent() } }
    )
}

@Composable
fun TMOCardPreview2(
    style: PreviewStyle
) {
    // The context is read once here and captured by every card's click lambda for its toast.
    val context = LocalContext.current
    // Remembered so the scroll offset persists across recomposition.
    val scrollState = rememberScrollState()

    // The theme's padding is set to zero so the row can run edge to edge, and the row adds its own
    // small padding instead.
    PreviewTheme(
        style = style,
        contentPadding = PaddingValues(0.dp)
    ) {
        // The cards sit side by side, and the scroll handles horizontal overflow.
        Row(
            modifier = Modifier
                .horizontalScroll(scrollState)
                .padding(
                    horizontal = TMOTheme.spacingScheme.small,
                    vertical = TMOTheme.spacingScheme.small
                ),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
            verticalAlignment = Alignment.Top,
        ) {
            // PaddingValues(0.dp, 0.dp, 0.dp, 20.dp) is start, top, end, bottom. Content therefore
            // touches the card's top and sides and gets 20.dp only at the bottom.
            TMOCard(
                onClick = { showClickedToast(context, "Card 1") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 2") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 3") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 4") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 5") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }
        }
    }
}

@Composable
fun TMOCardPreview3(
    style: PreviewStyle
) {
    val context = LocalContext.current
    // The same five cards as the row preview, stacked vertically and aligned to the start, with
    // the theme's default padding kept.
    PreviewTheme(
        style = style
    ) {
        Column(
            modifier = Modifier.padding(vertical = TMOTheme.spacingScheme.small),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.small),
        ) {
            // Each card uses the same bottom-only padding as in the row preview, so the two
            // layouts differ only in arrangement.
            TMOCard(
                onClick = { showClickedToast(context, "Card 1") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 2") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 3") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 4") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }

            TMOCard(
                onClick = { showClickedToast(context, "Card 5") },
                contentPadding = PaddingValues(0.dp, 0.dp, 0.dp, 20.dp)
            ) { TMOCardPreviewContent(isClickableCard = true) }
        }
    }
}
