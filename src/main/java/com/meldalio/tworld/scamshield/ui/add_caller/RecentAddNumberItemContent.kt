/*
 * Draws one row of the recent-calls list on the add-caller screen: a checkbox column, a spacer and
 * the call-log entry, followed by a divider. One instance is built with the whole list and the
 * shared styling objects, then serves as the lazy list's per-index item content, so each call
 * picks its entry by position. Checkbox changes go out through RecentAddNumberToggleAction as a
 * toggle event carrying the entry's call-log id. Taps on the entry itself go to
 * RecentAddNumberIgnoreAction, which drops them.
 */
package com.meldalio.tworld.scamshield.ui.add_caller

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.checkboxes.TWCheckBox
import com.meldalio.tworld.reusables.dividers.TWDivider
import com.meldalio.tworld.reusables.utils.testTag
import com.meldalio.tworld.scamshield.reusables.CallLogItem
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Implements the lazy-list item lambda type directly. The receiver arrives as the first invoke
 * parameter and is not used.
 */
internal class RecentAddNumberItemContent(
    private val items: List<CallLogModelWithProfilePic>,
    private val values: TWValues,
    private val ssValues: ScamShieldValues,
    private val colours: TWColours,
    private val context: Context,
    private val languageService: LanguageService,
    private val handleAction: (ScamShieldAddCallerEvent) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {

        // index must lie within items or this lookup throws, so the lazy list's item count has to
        // match items.size.
        val pic = items[index]
        Row(
            Modifier
                .wrapContentHeight()
                .padding(start = values.dimensions.horizontal, end = values.dimensions.horizontal)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,

            ) {
            // Weight with fill set to true lets this column claim a share of the row width set by
            // ssValues.weightValue.weight, measured after the unweighted children.
            Column(
                modifier = Modifier.weight(
                    ssValues.weightValue.weight, true
                ),
                horizontalAlignment = Alignment.Start,


                verticalArrangement = Arrangement.Top
            ) {
                //checkBox to select contact for adding
                TWCheckBox(
                    label = "",
                    checked = pic.isSelected,
                    onCheckedChange = RecentAddNumberToggleAction(handleAction, pic),
                    modifier = Modifier.testTag(tag = "scam_shield_add_caller_checkbox")
                )
            }
            Spacer(modifier = Modifier.width(values.spacings.spacing))
            //view call log item
            CallLogItem(
                values = values,
                colours = colours,
                callLogModel = pic,
                index = index,
                context = context,
                languageService = languageService,
                onClick = RecentAddNumberIgnoreAction,
                tagId = "scam_shield_add_caller_screen"
            )

        }
        // This is emitted after the Row, so each item ends with a full-width divider. Its
        // thickness and padding both reuse the horizontal dimension.
        TWDivider(
            modifier = Modifier.fillMaxWidth(1f),
            thickness = values.dimensions.horizontal,
            padding = values.dimensions.horizontal
        )

    }

}
