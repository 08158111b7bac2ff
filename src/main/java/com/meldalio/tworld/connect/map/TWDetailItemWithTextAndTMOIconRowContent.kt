/*
 * Lays out the contents of one detail row inside a RowScope, from left to right: an optional
 * leading icon, a title with an optional subtitle, optional trailing text and an optional trailing
 * icon. Sizes, paddings, margins and colours all come from the TWValues and TWColours passed in,
 * so the caller must supply both. Weights share out the space left over after the fixed-size
 * items: the text column gets 0.9 and an empty spacer gets 0.1.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSmallTextStyle
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.iconPainter

internal class TWDetailItemWithTextAndTMOIconRowContent(
    private val startIcon: TMOIcon?,
    private val values: TWValues,
    private val endingText: String?,
    private val endIcon: TMOIcon?,
    private val colours: TWColours,
    private val title: String,
    private val subTitle: String?,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        rowScope: RowScope
    ) {
        // Bringing rowScope into scope makes Modifier.weight available, because that modifier
        // exists only on RowScope.
        with(rowScope) {
            // When startIcon is null the icon is skipped entirely, so no space is reserved for it.
            if (startIcon != null) {
                Icon(
                    painter = startIcon.iconPainter(),
                    contentDescription = null, tint = colours.text.main,
                    modifier = Modifier.size(values.literals.iconSize),
                )
            }


            // With fill set to true and a total weight of 1.0, 200dp of leftover width gives the
            // column 180dp and the spacer 20dp.
            Column(
                Modifier.weight(.9F, true).padding(
                    horizontal = values.paddings.medium,
                )
            ) {
                TWText(
                    text = title,
                    textStyle = getHintTextStyle().copy(
                        color = colours.text.main
                    )
                )

                // The medium margin spacer is added only together with the subtitle, so a row with
                // just a title has no gap below it.
                if (subTitle != null) {
                    Spacer(modifier = Modifier.height(values.margins.medium))
                    TWText(
                        text = subTitle,
                        textStyle = getSmallTextStyle()
                            .copy(color = colours.text.secondary)

                    )
                }
            }

            Spacer(modifier = Modifier.weight(.1F, true))


            if (endingText != null) {
                TWText(
                    text = endingText,
                    textStyle = getSmallTextStyle()
                        .copy(color = colours.primary.main),
                    modifier = Modifier.padding(horizontal = values.paddings.medium)
                )
            }



            if (endIcon != null) {
                // The trailing icon has a fixed size of 24.dp, while the leading icon uses
                // values.literals.iconSize.
                Icon(
                    painter = endIcon.iconPainter(),
                    contentDescription = null,
                    tint = colours.text.main,
                    modifier = Modifier.size(24.dp),
                )
            }
        }
    }

}
