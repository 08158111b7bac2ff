/*
 * Renders a full-width clickable row with an icon followed by text from an IconText model, plus a
 * preview. The icon is hidden from accessibility so only the text is read. A missing text, style
 * or color falls back to an empty Text or to the theme's primary body values.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.feature.discoverinterface.model.IconText
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.ui.theme.currentDimensions

@Composable
fun TWIconText(
    iconTextModel: IconText,
    style: TextStyle?,
    color: Color?,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // The whole row is the click target, so a tap on either the icon or the text runs onClick; the
    // modifier parameter goes to the text, not to the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(true, onClick = onClick)
    ) {
        // The icon is removed from the accessibility tree as decorative. Its asset data is copied
        // with the size replaced by size24 on both axes, so any size in the model, such as 30 by
        // 19 in the preview, is ignored.
        TWImageView(
            modifier = Modifier.clearAndSetSemantics { invisibleToUser() },
            assetModel = Asset(
                assetData = iconTextModel.icon.assetData
                    .copy(size = Size(currentDimensions().size24.toInt(), currentDimensions().size24.toInt()))
            ),
            contentScale = ContentScale.Fit
        )
        // A null text becomes a default Text(), so the text slot is still laid out.
        iconTextModel.text.let {
            TWTextView(
                textModel = it ?: Text(),
                textStyle = style ?: TextStyle(
                    color = TMOTheme.colorScheme.content.primary,
                    fontSize = TMOTheme.typeScheme.body.fontSize,
                    lineHeight = TMOTheme.typeScheme.body.lineHeight
                ),
                textColor = color ?: TMOTheme.colorScheme.content.primary,
                modifier = modifier
            )
        }
    }
}

@Composable
@Preview
fun PreviewIconText() {
    // The preview passes null style and color to show the theme fallbacks, pads only the text and
    // gives an empty click handler.
    TWIconText(
        IconText(
            icon = Asset(
                assetData = AssetData(
                    url = "https://cdn.example/assets/ios/3x/pin_icon.png",
                    size = Size(
                        30, 19
                    )
                ), type = "IMAGE"
            ),
            text = Text(
                textStyle = com.valsaro.core.model.common.style.TextStyle(),
                type = "MARKDOWN",
                value = """<a href="tel://5550100">offers</a> may still be available and get a preview of what's coming next"""
            ),
            style = CardStyle(backgroundColor = "#FFFFFF")
        ),
        null,
        null,
        Modifier.padding(
            start = currentDimensions().spacing16.dp,
            end = currentDimensions().spacing16.dp,
        )
    ) {}
}
