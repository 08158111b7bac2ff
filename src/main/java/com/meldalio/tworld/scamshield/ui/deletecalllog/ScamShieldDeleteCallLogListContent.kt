/*
 * Fills a LazyColumn with the call log list: one header item, then one row for each entry in
 * viewModel.callLogs. The LazyColumn calls invoke as its content lambda with a LazyListScope, and
 * the items are added in that order. This keeps the header at list position 0 and puts each row
 * one place after its call log index. The header and the rows both send their events through
 * handleAction.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.Unit

internal class ScamShieldDeleteCallLogListContent(
    private val values: TWValues,
    private val colours: TWColours,
    private val handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    private val uiState: ScamShieldDeleteCallLogState,
    private val viewModel: ScamShieldDeleteCallLogViewModel,
    private val languageService: LanguageService,
    private val ssValues: ScamShieldValues,
    private val context: Activity
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            RecentActivityHeaderContent(
                values = values,
                languageService = languageService, colours = colours, uiState = uiState,
                handleAction = { handleAction(it) }, recentActivityList = viewModel.callLogs
            ).invoke(this)
        }
        // Each row gets the whole list and its index rather than the item itself, and reads its
        // own entry from them. With three logs, the rows use indexes 0, 1 and 2.
        lazyColumn.itemsIndexed(viewModel.callLogs) { index, _ ->
            RecentActivityDataItemContent(
                viewModel.callLogs,
                values,
                uiState,
                ssValues,
                colours,
                context,
                languageService = languageService
            ) { handleAction(it) }.invoke(this, index)
        }
    }
}
