package com.valsaro.core.designsystem.view.selectable.radiobutton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Use the radio group as the parent for [TMORadioButton](s). The content is laid out in a
 * [Column] marked as a selectable group.
 *
 * @param modifier the [Modifier] to be applied to this component.
 * @param content the content of the group, invoked with [TMORadioGroupScope] as receiver.
 */
@Composable
fun TMORadioGroup(
    modifier: Modifier = Modifier,
    content: @Composable TMORadioGroupScope.() -> Unit
) {
    // selectableGroup() lets accessibility services treat the child radio buttons as one set of
    // choices; content receives the singleton TMORadioGroupScope rather than ColumnScope.
    Column(
        modifier = modifier.selectableGroup(),
    ) {
        (TMORadioGroupScope).content()
    }
}
