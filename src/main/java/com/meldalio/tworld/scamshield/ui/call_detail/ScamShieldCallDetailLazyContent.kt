/*
 * Fills the call detail list in a fixed top-to-bottom order: caller header, action buttons,
 * report-caller row, number lookup section, recent activity and a closing spacer. Only the lookup
 * section branches, and it does so on premium status, lookup error and loading flags. Caller
 * detail and call history are read from their State holders when the builder runs.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallDetail
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService

internal class ScamShieldCallDetailLazyContent (
    private val values: TWValues,
    private val colours: TWColours,
    private val languageService: LanguageService,
    private val uiState: ScamShieldCallDetailState,
    private val viewModel: ScamShieldCallDetailViewModel,
    private val ssTWValues: ScamShieldValues,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val context: Context,
    private val callerDetail: State<CallDetail>,
    private val singleCallerCallDetail: State<List<CallLogModelWithProfilePic>>,
) : (@JvmSuppressWildcards LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {

        // The caller detail is read once, so the header is built from a single snapshot.
        val callDetailState = callerDetail.value
        lazyColumn.callDetailHeader(values, callDetailState, colours, languageService)
        lazyColumn.detailButtons(
            uiState,
            ssTWValues,
            values,
            colours,
            languageService,
            viewModel,
            handleAction
        )
        lazyColumn.reportCaller(values, uiState, languageService, handleAction)

        lazyColumn.numberLookupDetailsHeader(values, languageService, colours, uiState)

        // Non-premium users always get the upgrade prompt, whatever the error or loading flags
        // say. For premium users the error view wins over the loader, which wins over the details.
        // For example, isPremium true with isErrorLookup true and isLoading true shows the error
        // view.
        if (uiState.isPremium) {
            if (uiState.isErrorLookup) {
                lazyColumn.showNumberLookupError(colours, values, languageService, handleAction)
            } else when {
                (uiState.isLoading) -> {
                    lazyColumn.showLoader(colours, values)
                }

                else -> {
                    lazyColumn.numberLookupDetails(colours, values, uiState, languageService)
                }
            }
        } else {
            lazyColumn.numberLookupUpgradeToPremium(colours, values, handleAction, languageService)
        }

        lazyColumn.recentActivityHeader(values, languageService, colours)

        // The history list is read here, so the recent-activity rows come from the value the list
        // holds when the builder runs.
        val recentActivityList = singleCallerCallDetail.value
        lazyColumn.recentActivityRender(recentActivityList, values, colours, context)

        // The spacer is added last so it follows every other item.
        lazyColumn.addSpacer(values)
    }
}
