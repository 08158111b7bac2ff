/*
 * Renders an IconText model as a full-size card: a row with a fixed-size icon on the left and a
 * text block to its right, over one background color. The background is the model's style color
 * when present, otherwise the theme surface color, and it is applied to both the outer box and the
 * inner row. The icon is built only from the model's URL and hidden from accessibility. The text
 * is rebuilt from the model's text, with a default for each missing field, and is handed to
 * TMTTextView together with the link callback.
 */
package com.valsaro.core.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.components.IconText
import com.valsaro.core.ui.ValidFontWeights
import com.valsaro.core.ui.ValidHorizontalAligns
import com.valsaro.core.ui.components.TMTImageView
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.parseComposeColor
import com.valsaro.core.ui.theme.TMTTheme
import com.valsaro.core.ui.theme.black
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.focusBorder

/**
 * The opt-in is required because invisibleToUser, used on the icon below, is an experimental
 * Compose UI API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TMTIconTextCard(
    iconTextModel: IconText,
    onLinkClick: ((String, String, String) -> Unit)?
) {

    val style = iconTextModel.style
    // This is null when the model has no style or no background color, and the next line then
    // falls back to the theme surface.
    val backgroundColor = style?.backgroundColor?.parseComposeColor()
    val gray = backgroundColor ?: TMTTheme.colors.surface // fallback

    // The test tag lets UI tests find this card by the name tag_icon_text_card.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(gray)
            .testTag("tag_icon_text_card")
    ) {
        // The row repeats the background so the padded area matches the box. Top alignment keeps
        // the icon level with the first line of text instead of centering it beside a tall text
        // block.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(currentDimensions().contentPadding)
                .background(gray),
            verticalAlignment = Alignment.Top
        ) {
            // clearAndSetSemantics replaces whatever semantics TMTImageView sets on the icon with
            // only what its block sets. Only the URL comes from the model. Size is forced to
            // currentDimensions().iconSize in both the modifier and AssetData, so any size in the model's
            // asset is ignored.
            TMTImageView(
                modifier = Modifier
                    .clearAndSetSemantics { invisibleToUser() }
                    .size(currentDimensions().iconSize),
                assetModel = Asset(
                    assetData = AssetData(
                        size = Size(
                            width = currentDimensions().iconSize.value.toInt(),
                            height = currentDimensions().iconSize.value.toInt()
                        ),
                        url = iconTextModel.icon.assetData.url
                    )
                ),
                contentScale = ContentScale.Fit
            )

            // text may be null, and each missing field gets its own default. A model with only a
            // value renders as PLAIN, MEDIUM weight, left-aligned, black, at
            // currentDimensions().defaultFontSize.
            val elementText = iconTextModel.text
            // Colors are stored as hex strings through colorToHex, so a missing link color becomes
            // the theme focusBorder color as a string. toInt() on the default font size drops any
            // fractional part, so a default of 14.5 would become 14.
            val text = com.valsaro.core.model.common.text.Text(
                type = elementText?.type ?: "PLAIN",
                value = elementText?.value ?: "",
                textStyle = TextStyle(
                    font = com.valsaro.core.model.common.text.Font(
                        size = elementText?.textStyle?.font?.size ?: currentDimensions().defaultFontSize.toInt(),
                        style = elementText?.textStyle?.font?.style
                            ?: ValidFontWeights.MEDIUM.toString()
                    ),
                    align = elementText?.textStyle?.align ?: ValidHorizontalAligns.LEFT.toString(),
                    textColor = elementText?.textStyle?.textColor ?: colorToHex(black),
                    linkColor = elementText?.textStyle?.linkColor ?: colorToHex(focusBorder),
                )
            )

            // The start padding puts one contentPadding of space between the icon and the text.
            // onLinkClick may be null and is passed on unchanged.
            TMTTextView(
                text = text,
                modifier = Modifier.padding(
                    start = currentDimensions().contentPadding,
                ),
                onLinkClick = onLinkClick,
            )
        }
    }

}
