/*
 * Draws one entry of a lazy call log list, picked by index from items. When the state's
 * isDeleteCallLogDeleteTextVisible flag is false, the row starts with a checkbox. Its checked
 * value comes from the entry's isSelected, and changing it only sends a ToggleItemSelected event
 * through handleAction. The checkbox therefore changes only when the handler supplies new items or
 * state. A spacer, the shared call log item view and a full-width divider follow.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.testAndSemanticsTag
import com.meldalio.tworld.scamshield.ui.add_caller.AddCallerCallLogItem
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

/** One entry of the call log list: an optional selection checkbox, the call log item and a divider below. */
internal class RecentActivityDataItemContent(
    private val items: List<CallLogModelWithProfilePic>,
    private val values: TWValues,
    private val uiState: ScamShieldDeleteCallLogState,
    private val ssValues: ScamShieldValues,
    private val colours: TWColours,
    private val context: Context,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val reversedActivityList = items
        // The index goes straight into items, so it must lie in 0 until items.size. With three
        // items, index 3 throws IndexOutOfBoundsException.
        val callLogModel = reversedActivityList[index]
        Row(
            modifier = Modifier
                .wrapContentHeight()
                .padding(start = values.paddings.horizontal, end = values.paddings.horizontal)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // When the flag is true, the row starts directly with the spacer and the call log
            // item, and no selection control is shown.
            if (!uiState.isDeleteCallLogDeleteTextVisible) {
                // This column takes a share of the row width given by ssValues.weightValue.f01,
                // with fill = true.
                Column(
                    modifier = Modifier
                        .weight(ssValues.weightValue.f01, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The callback ignores the new checked value and sends only the entry's
                    // callLogId, so the handler decides the resulting selection.
                    TWCheckBox(
                        text = "",
                        modifier = Modifier
                            .testAndSemanticsTag(testTag = "scam_shield_delete_call_log_checkbox"),
                        checked = callLogModel.isSelected,
                        onCheckedChange = {
                            handleAction(
                                ScamShieldDeleteCallLogEvent.ToggleItemSelected(
                                    callLogModel.callLogId
                                )
                            )
                        }
                    )
                }
            }
            // This fixed gap separates the optional checkbox from the item, and it is drawn
            // whether or not the checkbox is shown.
            Spacer(
                modifier = Modifier
                    .size(values.literals.spacing)
            )
            // The item's click callback does nothing on this screen, so selection changes come
            // only from the checkbox.
            AddCallerCallLogItem(
                screenName = "scam_shield_delete_call_log_screen",
                values = values,
                colours = colours,
                recentActivity = callLogModel,
                index = index,
                context = context,
                languageService = languageService,
                onItemClicked = { }
            )
        }
        // The divider sits outside the Row, so it is drawn below every entry and uses the same
        // horizontal padding as the row.
        TWDivider(
            modifier = Modifier.fillMaxWidth(1f),
            optionalPaddingStart = values.paddings.horizontal,
            optionalPaddingEnd = values.paddings.horizontal
        )
    }
}
