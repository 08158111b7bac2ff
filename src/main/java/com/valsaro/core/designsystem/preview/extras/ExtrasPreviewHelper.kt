/*
 * Provides preview building blocks: a square filled with a colour, and a labelled row that places
 * its content before a caption below a divider. It also offers a reflection helper that lists a
 * class's member properties in primary-constructor parameter order.
 */
package com.valsaro.core.designsystem.preview.extras

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.view.divider.TMODivider
import kotlin.reflect.KClass
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

@Composable
fun DemoColoredSquare(size: Dp = TMOTheme.spacingScheme.large, fillColor: Color = TMOTheme.colorScheme.fill.primary) {
    Box(modifier = Modifier
        .size(size)
        .drawBehind { drawRect(color = fillColor) })
}

@Composable
fun DemoPreviewRow(label: String, content: @Composable RowScope.() -> Unit) {
    Column {
        TMODivider()
        Row(
            modifier = Modifier.padding(TMOTheme.spacingScheme.medium),
            horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The content is emitted before the label, so the caption always comes after the demo
            // items in the row.
            content()
            Text(
                text = label,
                modifier = Modifier.padding(TMOTheme.spacingScheme.small),
                color = TMOTheme.colorScheme.text.secondary,
                style = TMOTheme.typeScheme.caption
            )
        }
    }
}

// Member properties sorted by the position of the same-named primary constructor parameter.
@Suppress("UNCHECKED_CAST")
fun KClass<out Any>.orderedMemberProperties(): List<KProperty1<Any, *>> {
    // This maps each parameter name to its position, for example (a, b) gives a→0, b→1. A class
    // with no primary constructor gets an empty map.
    val paramIndex: Map<String?, Int?> = primaryConstructor?.parameters
        ?.mapIndexed { i, param -> param.name to i }
        ?.toMap()
        ?: emptyMap()
    // Properties with no matching parameter get a null key. sortedBy places null first and is
    // stable, so for a class declared as (a, b) with an extra property c, the result is c, a, b.
    return memberProperties.sortedBy { paramIndex[it.name] } as List<KProperty1<Any, *>>
}
