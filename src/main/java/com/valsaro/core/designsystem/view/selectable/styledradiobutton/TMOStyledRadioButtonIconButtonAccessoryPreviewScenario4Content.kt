/*
 * Builds the fourth icon-button-accessory scenario as a full-width styled radio group. The group's
 * items come from the inner composable, which receives the caller's context unchanged.
 */
package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
public fun ColumnScope.IconButtonAccessoryPreviewScenario4Content(context: Context) {
    // fillMaxWidth makes the group span the theme column's width rather than wrapping its items.
    TMOStyledRadioGroup(Modifier.fillMaxWidth()) {
        IconButtonAccessoryPreviewScenario4Inner(context = context)
    }
}
