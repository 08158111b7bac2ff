/*
 * Draws an icon-and-text card that fills the space it is given, painted with a colour resolved
 * from the model's theme override. The icon URL and the text come from the IconText model. The
 * icon is shown at a fixed square size and hidden from accessibility services. Each text style
 * field the model omits gets a default before the text is handed, with the optional link callback,
 * to TMTTextView.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.feature.discoverinterface.ui.getThemeOverrideColor
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWImageView
import com.valsaro.core.model.common.asset.Asset
import com.valsaro.core.model.common.asset.AssetData
import com.valsaro.core.model.common.modifier.Size
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Font
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.IconText
import com.valsaro.core.ui.ValidFontWeights
import com.valsaro.core.ui.ValidHorizontalAligns
import com.valsaro.core.ui.components.TMTTextView
import com.valsaro.core.ui.theme.black
import com.valsaro.core.ui.theme.colorToHex
import com.valsaro.core.ui.theme.currentDimensions
import com.valsaro.core.ui.theme.defaultLinkColor

// icon text
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun TWIconTextCard(
    iconTextModel: IconText,
    onLinkClick: ((eventAction: String, eventName: String, url: String) -> Unit)?,
) {
    // The colour is used only when the variant, its theme override and the resolved override
    // colour are all present; a null anywhere in that chain gives Color.Unspecified.
    val color = iconTextModel.variant?.themeOverride?.getThemeOverrideColor() ?: Color.Unspecified
    // The background colour is kept across recompositions until the resolved colour changes
    val backgroundColor = remember(color) { mutableStateOf(color) }
    // The dimensions supply the padding, the icon size and the fallback font size used below.
    val dimensions = currentDimensions()
    // The Box paints the whole card, padding included, and the Row repeats the colour inside its
    // padding, so the full area carries one colour.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor.value)
    ) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(dimensions.contentPadding)
                .background(backgroundColor.value),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // A new asset is built that keeps only the model's URL and forces a square iconSize by
            // iconSize; requiredSize holds that size even when the Row offers less room, and
            // clearing semantics keeps screen readers from announcing the icon.
            TWImageView(
                asset = Asset(
                    assetData = AssetData(
                        size = Size(
                            height = dimensions.iconSize,
                            width = dimensions.iconSize
                        ),
                        url = iconTextModel.icon.assetData.url
                    )
                ),
                modifier = Modifier
                    .clearAndSetSemantics { invisibleToUser() }
                    .requiredSize(dimensions.iconSize.dp),
                contentScale = ContentScale.Fit
            )

            // Each text property falls back on its own default when the text, its style or its
            // font is null, so TMTTextView always receives a fully populated style; a null text,
            // for example, renders an empty PLAIN value aligned LEFT in black with the default
            // link colour.
            val myText = iconTextModel.text
            val its = myText?.value ?: ""
            val typos = myText?.type ?: "PLAIN"
            val alingones =
                myText?.textStyle?.align ?: ValidHorizontalAligns.LEFT.toString()
            val textN =
                myText?.textStyle?.textColor ?: black.colorToHex()
            val linkN = myText?.textStyle?.linkColor
                ?: defaultLinkColor.colorToHex()
            // A missing font size falls back to a dimensions value converted to Int, and a missing
            // font style falls back to MEDIUM.
            val fontO = (myText?.textStyle?.font?.size
                ?: dimensions.autoRefreshJob.toInt())
            val fontE =
                myText?.textStyle?.font?.style ?: ValidFontWeights.MEDIUM.toString()
            // The start padding separates the text from the icon; onLinkClick is passed on
            // unchanged and may be null.
            TMTTextView(
                modifier = Modifier.padding(start = dimensions.contentPadding),
                text = Text(
                    textStyle = TextStyle(
                        align = alingones,
                        font = Font(
                            size = fontO,
                            style = fontE
                        ),
                        linkColor = linkN,
                        textColor = textN
                    ),
                    type = typos,
                    value = its
                ),
                onLinkClick = onLinkClick
            )
        }
    }
}
