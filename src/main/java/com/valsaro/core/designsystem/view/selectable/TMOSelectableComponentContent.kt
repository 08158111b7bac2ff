package com.valsaro.core.designsystem.view.selectable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * A content composable to be used for the layout of the UI viewed on a selectable component
 * type from a [TMOSelectableListItem].
 *
 * @param modifier - a [Modifier] used for shared formatting of the component.
 * @param content - the composable to assign to the component's content.
 */
@Composable
fun TMOSelectableComponentContent(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Merging descendant semantics makes accessibility services announce the row's children as one
    // focusable node, so the indicator and its label are read together.
    Row(
        modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(TMOTheme.spacingScheme.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children are laid out horizontally, with the theme's itemSpacing between neighbours
        // only, not at the edges.
        content()
    }
}
