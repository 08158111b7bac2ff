/*
 * Builds previews that show each public color of the fill, text and brand color groups as a
 * labelled swatch row. Each preview lambda reads its group from TMOTheme.colorScheme and reflects
 * over that group's class to find its public properties. It then reads every one of those
 * properties from the live instance and renders one row per property. The public composables pass
 * a lambda to PreviewTheme as its content, together with the chosen PreviewStyle.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.valsaro.core.designsystem.preview.PreviewStyle
import com.valsaro.core.designsystem.preview.PreviewTheme
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.colors.BrandColors
import com.valsaro.core.designsystem.theme.colors.FillColors
import com.valsaro.core.designsystem.theme.colors.TextColors
import kotlin.reflect.KVisibility

/** preview for fill colors */
internal val fillColorsPreview: @Composable ColumnScope.() -> Unit = {
    val colors = TMOTheme.colorScheme.fillColors
    val memberProperties =
        remember {
            // The reflection runs once and is kept by remember across recompositions. Only public
            // properties pass the filter, so non-public members of the class never become rows.
            FillColors::class.orderedMemberProperties()
                .filter { it.visibility == KVisibility.PUBLIC }
        }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Rows follow the order returned by orderedMemberProperties, and each row is labelled with
        // the Kotlin property name.
        memberProperties.forEach { member ->
            val color = member.get(colors) as Color
            // Every public property of FillColors must hold a Color, because any other type makes
            // the cast throw a ClassCastException while the preview composes.
            DemoPreviewRow(member.name) { DemoColoredSquare(fillColor = color) }
        }
    }
}
/** preview for text colors */
internal val textColorsPreview: @Composable ColumnScope.() -> Unit = {
    val colors = TMOTheme.colorScheme.textColors
    val memberProperties =
        remember {
            // This repeats the fill preview's reflection against TextColors, so a new public Color
            // property there appears without changes here.
            TextColors::class.orderedMemberProperties()
                .filter { it.visibility == KVisibility.PUBLIC }
        }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        memberProperties.forEach { member ->
            val color = member.get(colors) as Color
            DemoPreviewRow(member.name) { DemoColoredSquare(fillColor = color) }
        }
    }
}
/** preview for brand colors */
internal val brandColorsPreview: @Composable ColumnScope.() -> Unit = {
    val colors = TMOTheme.colorScheme.brandColors
    val memberProperties =
        remember {
            BrandColors::class.orderedMemberProperties()
                .filter { it.visibility == KVisibility.PUBLIC }
        }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        memberProperties.forEach { member ->
            val color = member.get(colors) as Color
            DemoPreviewRow(member.name) { DemoColoredSquare(fillColor = color) }
        }
    }
}

@Composable
fun PublicBrandColorsPreview(style: PreviewStyle) {
    // The style is passed through unchanged, and the brand lambda becomes PreviewTheme's content.
    PreviewTheme(style = style, content = brandColorsPreview)
}

@Composable
fun PublicFillColorsPreview(style: PreviewStyle) {
    PreviewTheme(style = style, content = fillColorsPreview)
}

@Composable
fun PublicTextColorsPreview(style: PreviewStyle) {
    PreviewTheme(style = style, content = textColorsPreview)
}
