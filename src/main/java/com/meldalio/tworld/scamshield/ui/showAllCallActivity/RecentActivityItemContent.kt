/*
 * Renders one call log entry inside the draggable card's column by passing the stored item and its
 * theme, locale and context to the shared CallLogItem composable.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.content.Context

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.CallLogItem
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

class RecentActivityItemContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val recentActivityItem: CallLogModelWithProfilePic,
    private val index: Int,
    private val context: Context,
    private val languageService: LanguageService,
    private val handleAction: (ShowCallActivityEvent) -> Unit
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // The first argument names this screen for CallLogItem; the click action is rebuilt on
        // every composition and sends the detail page event for recentActivityItem.
        CallLogItem(
            "show_all_call_activity_screen",
            values,
            colours,
            recentActivityItem,
            index,
            context,
            languageService,
            RecentActivityItemClickAction(handleAction, recentActivityItem)
        )
    }
}
