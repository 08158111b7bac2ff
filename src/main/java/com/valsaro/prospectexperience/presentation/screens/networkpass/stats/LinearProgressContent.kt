/*
 * Draws the text block for one bar inside a subcompose measure pass. It shows a title, then a row
 * holding the current number and a unit label set along the row's bottom edge. The column reports
 * each new size through updateColumnHeight into the shared columnHeight state. The number comes
 * from animatedTextProgress.value, so this content recomposes whenever that state changes.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.stats

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.onSizeChanged

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.footnoteAltTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.footnoteTextStyle
import com.meldalio.tworld.reusables.utils.pxToSp
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.prospectexperience.R

/**
 * As an extension on SubcomposeMeasureScope, the size callback can call updateColumnHeight, which
 * needs that receiver's density for its dp-to-pixel rounding.
 */
@Composable
fun SubcomposeMeasureScope.LinearProgressContent(
    columnHeight: MutableIntState,
    title: String,
    animatedTextProgress: State<Int>
) =
    run {
        val paddings = LocalTWValues.current.paddings
        val colours = LocalTWTheme.current.currentColours
        // onSizeChanged comes after padding in the chain, so it reports the inner content size
        // without that padding. It fires only when the size actually changes.
        Column(
            modifier = Modifier
                .padding(horizontal = paddings.medium, vertical = paddings.small)
                .onSizeChanged { updateColumnHeight(columnHeight, it) }
        ) {
            TWText(
                text = title,
                style = bodyTextStyle,
                color = colours.text.primary
            )
            Row(modifier = Modifier.padding(top = paddings.xxSmall, bottom = paddings.xSmall)) {
                // The fontSize argument overrides the size that footnoteTextStyle would otherwise
                // give the number.
                TWText(
                    text = animatedTextProgress.value.toString(),
                    style = footnoteTextStyle,
                    fontSize = 52.pxToSp(),
                    color = colours.text.primary
                )
                // Bottom alignment plus a small bottom padding keeps the unit label low beside the
                // taller number rather than at the top of the row.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.gb_used_unit),
                    style = footnoteAltTextStyle,
                    modifier = Modifier
                        .align(Alignment.Bottom)
                        .padding(bottom = paddings.small),
                    color = colours.text.primary
                )
            }
        }
    }
