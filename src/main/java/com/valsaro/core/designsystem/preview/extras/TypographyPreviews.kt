package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import com.valsaro.core.designsystem.view.divider.TMODividerStyle

val bodyTypographyPreview: @Composable ColumnScope.() -> Unit = {
    val typeScheme = TMOTheme.getTypeScheme()
    val typeNameTokens = remember {
        // Remember keeps the reflected, filtered list across recompositions. The regex must match
        // the whole name, so only names that start with "body" and end in Normal or Strong are
        // kept.
        BrandTypeScheme::class.orderedMemberProperties()
            .filter { it.name matches Regex("body.*(Normal|Strong)") }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.getSpacingScheme().itemSpacing),
        horizontalAlignment = Alignment.m,
    ) {
        typeNameTokens.forEach { tokenName ->
            val textStyle = tokenName.get(typeScheme) as TextStyle
            TMODivider(style = TMODividerStyle.STRONG)
            // The label uses the token's own style with only the weight replaced.
            Text(
                text = tokenName.name.plus(":"),
                modifier = Modifier.fillMaxWidth(),
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle.copy(fontWeight = FontWeight.r),
            )
            Text(
                text = TypographyDataSample,
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle,
            )
        }
    }
}

val headlineTypographyPreview: @Composable ColumnScope.() -> Unit = {
    val typeScheme = TMOTheme.getTypeScheme()
    val typeNameTokens = remember {
        BrandTypeScheme::class.orderedMemberProperties()
            .filter { it.name.startsWith("headline") }
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TMOTheme.getSpacingScheme().itemSpacing),
        horizontalAlignment = Alignment.m,
    ) {
        typeNameTokens.forEach { tokenName ->
            val textStyle = tokenName.get(typeScheme) as TextStyle
            TMODivider(style = TMODividerStyle.STRONG)
            Text(
                text = tokenName.name.plus(":"),
                modifier = Modifier.fillMaxWidth(),
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle.copy(fontWeight = FontWeight.r),
            )
            Text(
                text = TypographyDataSample,
                color = TMOTheme.getColorScheme().content.text,
                style = textStyle,
            )
        }
    }
}

/**
 * The escaped dollar sign stays literal instead of starting a string template.
 */
private const val TypographyDataSample: String = "!#\$%&\'()*+,-./" +
        "0123456789:;<=>?@" +
        "ABCDEFGHIJKLMNOPQRSTUVWXYZ[]^_`" +
        "abcdefghijklmnopqrstuvwxyz{|}~"
