/*
 * Draws an already formatted start-time string as button text in a Row slot. Unlike the end-time
 * label, it has no blank fallback, so the caller must supply the final text.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle

private class StartTimeLabel(
    private val formattedTime: String,
    private val colours: TWColours
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {

        TWText(
            text = formattedTime,
            color = colours.text.primary,
            style = getButtonTextStyle(),
        )
    }
}
