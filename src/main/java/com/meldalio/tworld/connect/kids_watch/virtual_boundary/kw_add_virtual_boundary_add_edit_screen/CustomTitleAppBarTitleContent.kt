/*
 * Draws the app-bar title text in a medium style at 17sp, aligned to the end. It takes a weight-1
 * share of the surrounding column's free height.
 */
package com.meldalio.tworld.connect.kids_watch.virtual_boundary.kw_add_virtual_boundary_add_edit_screen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle

private class CustomTitleAppBarTitleContent(
    private val scope: ColumnScope
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = "",
            modifier = with(scope) {
                Modifier
                    .weight(1f, fill = true)
            },
            style = getMediumTextStyle().copy(
                fontSize = 17.sp,
                textAlign = TextAlign.End
            )
        )
    }
}
