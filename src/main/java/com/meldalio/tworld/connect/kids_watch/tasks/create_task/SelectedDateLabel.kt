/*
 * Renders the selected start date as button text inside a Row slot, reformatting the stored value
 * for display.
 */
package com.meldalio.tworld.connect.kids_watch.tasks.create_task

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getButtonTextStyle
import com.meldalio.tworld.twcoreinterface.utils.DateTimeUtils

private class SelectedDateLabel(
    private val uiState: TaskUIState,
    private val colours: TWColours
) : @Composable (RowScope) -> Unit {

    @Composable
    override fun invoke(rowScope: RowScope) {
        // selectedStartDate is parsed with the pattern yyyy-MM-dd. It is shown as an abbreviated
        // weekday, an abbreviated month and a two-digit day, so the year is dropped. A value in
        // any other pattern depends on how DateTimeUtils handles it.
        TWText(
            text = DateTimeUtils.convertDateTime(uiState.selectedStartDate, "yyyy-MM-dd", "EEE, MMM dd"),
            color = colours.text.primary,
            style = getButtonTextStyle(),
        )
    }
}
