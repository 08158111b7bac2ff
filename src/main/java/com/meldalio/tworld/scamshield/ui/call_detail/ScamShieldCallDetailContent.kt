/*
 * Renders the call detail body from one state snapshot and sends every user action back as an
 * event through handleAction; the state is only read here, never changed. Independent flags each
 * add a piece: the report-caller bottom sheet, an API error dialog, a user-preference loader and a
 * user-preference error dialog. These flags are checked separately, so more than one of these
 * pieces can appear in the same composition. The main Box then shows either a spinner or the
 * scrolling list. The list's items are built by ScamShieldCallDetailLazyContent, which receives
 * the same dependencies. The LazyListState is supplied from outside.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallDetail
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

internal class ScamShieldCallDetailContent(
    private val uiState: ScamShieldCallDetailState,
    private val handleAction: (ScamShieldCallDetailEvent) -> Unit,
    private val ssTWValues: ScamShieldValues,
    private val languageService: LanguageService,
    private val callerDetail: State<CallDetail>,
    private val colours: TWColours,
    private val listState: LazyListState,
    private val values: TWValues,
    private val viewModel: ScamShieldCallDetailViewModel,
    private val context: Context,
    private val singleCallerCallDetail: State<List<CallLogModelWithProfilePic>>,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // Reading callerDetail.value during composition subscribes to it, so the sheet recomposes
        // when the caller's number changes.
        if (uiState.isReportCallerBottomSheetVisible) {
            ShowBottomSheetDetail(handleAction, ssTWValues, callerDetail.value.callerNumber)
        }

        if (uiState.isApiError) {
            // The same localized string is both the semantic description and the visible title,
            // and heading() marks it as a heading for accessibility. Both callbacks are remembered
            // with handleAction as the key, so each recomposition gets the same lambda instances
            // until the handler changes. The positive button sends ReportCallerDismiss and
            // dismissing the dialog sends ReportCallerConfirm.
            TWDialog(
                modifier = Modifier
                    .semantics(mergeDescendants = false) {
                        heading()
                    }
                    .semanticModifier(
                        languageService.getFormattedString(R.string.II010),
                        testTag = "scam_shield_call_detail_text_top_bar_title"
                    ),
                title = languageService.getFormattedString(R.string.II010),
                positiveButton = TMODialogAction(
                    languageService.getFormattedString(R.string.II011),
                    remember(handleAction) {
                        {
                            handleAction(
                                ScamShieldCallDetailEvent.ReportCallerDismiss
                            )
                        }
                    },
                    null,
                ),
                onDismissRequest = remember(handleAction) {
                    { handleAction(ScamShieldCallDetailEvent.ReportCallerConfirm) }
                }
            )
        }
        // The loader fills the whole screen and centers itself, and it is drawn in addition to the
        // content below rather than replacing it.
        if (uiState.isLoadingUserPreference) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .semanticModifier(testTag = "scam_shield_call_detail_loader_user_preference"),
                    color = colours.primary.main
                )
            }
        }

        // handleAction is passed in so the dialog's buttons report back as events, like every
        // other control on this screen.
        if (uiState.isErrorUserPreference) {
            showDialog(
                languageService,
                handleAction
            )
        }

        Box(
            modifier = Modifier
        ) {
            // isLoading takes priority, so the list and all its sections are not built at all
            // while it is true.
            when {
                uiState.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .semanticModifier(testTag = "scam_shield_call_activity_loader"),
                        color = colours.primary.main
                    )
                }

                else -> {
                    // A fresh list builder is created on each composition. The hoisted listState
                    // lets the scroll position carry over when the list is rebuilt.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        content = ScamShieldCallDetailLazyContent(
                            values,
                            colours,
                            languageService,
                            uiState,
                            viewModel,
                            ssTWValues,
                            handleAction,
                            context,
                            callerDetail,
                            singleCallerCallDetail,
                        )
                    )
                }
            }
        }
    }
}
