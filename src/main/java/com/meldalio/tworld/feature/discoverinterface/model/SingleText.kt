/*
 * Defines a single text component model and a composable that maps a VariantType to a theme
 * TextStyle. The model carries a style, text, an optional variant, a layout and two raw string
 * fields, all read from JSON through Gson. getTextStyle reads TMOTheme.typeScheme and, being
 * @Composable, can only be called during composition.
 */
package com.meldalio.tworld.feature.discoverinterface.model

import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

import com.google.gson.annotations.SerializedName
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.Variant
import com.valsaro.core.model.common.VariantType
import com.valsaro.core.model.common.layout.TextLayout
import com.valsaro.core.model.common.style.CardStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.components.BaseComponent

import kotlinx.parcelize.Parcelize

/**
 * variant is the only nullable field; every other field gets a non-null default when omitted.
 */
@Parcelize
data class SingleText(
    @SerializedName("style")
    val style: CardStyle = CardStyle(),
    @SerializedName("text")
    val text: Text = Text(),
    @SerializedName("variant")
    val variant: Variant? = null,
    @SerializedName("text_layout")
    val textLayout: TextLayout = TextLayout(),
    @SerializedName("type")
    val type: String = "",
    @SerializedName("value")
    val value: String = ""
): BaseComponent(), Parcelable

/**
 * Accepts null and then returns the body style, because null falls through to the else branch.
 */
@Composable
fun getTextStyle(type: VariantType?): TextStyle {
    // Each listed VariantType has its own style; for example, H_3 yields tatumTitleSemibold24 and
    // CAPTION_1_5 yields tatumLabel12_1.
    return when (type) {
        VariantType.H_1 -> TMOTheme.typeScheme.tatumTitleBold32
        VariantType.H_2 -> TMOTheme.typeScheme.tatumTitleBold28
        VariantType.H_3 -> TMOTheme.typeScheme.tatumTitleSemibold24
        VariantType.H_4 -> TMOTheme.typeScheme.tatumTitleSemibold20
        VariantType.H_5 -> TMOTheme.typeScheme.tatumTitle18
        VariantType.H_6 -> TMOTheme.typeScheme.tatumTitle16
        VariantType.H_7 -> TMOTheme.typeScheme.tatumTitle14
        VariantType.H_8 -> TMOTheme.typeScheme.tatumTitle12Bold
        VariantType.BODY_1 -> TMOTheme.typeScheme.tatumBodyRegular16
        VariantType.BODY_2 -> TMOTheme.typeScheme.tatumBodyMedium14_0
        VariantType.CAPTION_1 -> TMOTheme.typeScheme.tatumLabel12_0
        VariantType.CAPTION_1_5 -> TMOTheme.typeScheme.tatumLabel12_1
        VariantType.FOOTNOTE_1 -> TMOTheme.typeScheme.tatumFootnote12_0
        VariantType.FOOTNOTE_1_5 -> TMOTheme.typeScheme.tatumFootnote12_1
        // FOOTNOTE_2 and FOOTNOTE_2_5 use label styles rather than footnote styles, unlike
        // FOOTNOTE_1 and FOOTNOTE_1_5.
        VariantType.FOOTNOTE_2 -> TMOTheme.typeScheme.tatumLabel10_0
        VariantType.FOOTNOTE_2_5 -> TMOTheme.typeScheme.tatumLabel10_1
        // Default case for any unmatched VariantType
        else -> TMOTheme.typeScheme.tatumBodyRegular16 // Same style as BODY_1
    }
}
