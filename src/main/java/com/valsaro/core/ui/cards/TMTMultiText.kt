/*
 * Renders a MultiText model as an elevated card holding one column of stacked texts: an optional
 * eyebrow, a title and an optional description. The eyebrow and the description appear only when
 * their values are non-empty, while the title is always drawn. Each text is aligned within the
 * column by its own style's align value. All three share the same link callback.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.toHorizontalAlignment

@Composable
fun TMTMultiText(
    multiText: MultiText,
    onLinkClick: (String, String, String) -> Unit
) {
    // With no background color in the style, Color.Unspecified is used, and the background
    // modifier draws nothing for it.
    Card(
        modifier = Modifier
            .fillMaxSize()
            .background(multiText.style.backgroundColor?.parseComposeColor() ?: Color.Unspecified),
        elevation = currentDimensions().cardElevation
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // center component (title and description), weighted by what the leading and trailing parts leave
            Column(
                modifier = Modifier
                    .weight(
                        (100f - (multiText.textLayout.leadingPercent + multiText.textLayout.trailingPercent)).coerceAtLeast(
                            1f
                        ),
                        true
                    )
                    .padding(
                        start = currentDimensions().contentPadding,
                        end = currentDimensions().contentPadding,
                        bottom = multiText.textLayout.bottomPadding.dp,
                        top = multiText.textLayout.topPadding.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // An empty eyebrow is skipped entirely, so no empty text takes up space above the
                // title.
                if (multiText.eyebrow.value.isNotEmpty()) {
                    TMTTextView(
                        modifier = Modifier
                            .align(toHorizontalAlignment(multiText.eyebrow.textStyle?.align)),
                        text = multiText.eyebrow,
                        onLinkClick = onLinkClick
                    )
                }
                // The title is drawn even when its value is empty, and it keeps titleBottomPadding
                // below it.
                TMTTextView(
                    modifier = Modifier
                        .align(toHorizontalAlignment(multiText.title.textStyle?.align))
                        .padding(bottom = currentDimensions().titleBottomPadding),
                    text = multiText.title,
                    onLinkClick = onLinkClick
                )
                // Like the eyebrow, an empty description is left out, so the column can end at the
                // title.
                if (multiText.description.value.isNotEmpty()) {
                    TMTTextView(
                        modifier = Modifier.align(toHorizontalAlignment(multiText.description.textStyle?.align)),
                        text = multiText.description,
                        onLinkClick = onLinkClick
                    )
                }
            }
        }
    }
}
