/*
 * Lays out the delete call log screen body. While uiState.isLoading is set it shows a centred
 * spinner; otherwise it shows either the call log list with bottom buttons or a no-data view. The
 * API response dialogs are composed after the Box on every call, and the confirm dialog is added
 * when isDeleteCallLogShowDialog is set, so both are drawn over the body. Every user action leaves
 * as a ScamShieldDeleteCallLogEvent through handleAction.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.twcore.locale.LanguageService
import kotlin.Unit

@Composable
internal fun ScamShieldDeleteCallLogScreenBody(
    uiState: ScamShieldDeleteCallLogState,
    languageService: LanguageService,
    handleAction: (ScamShieldDeleteCallLogEvent) -> Unit,
    selectedItem: SnapshotStateList<CallLogModelWithProfilePic?>,
    viewModel : ScamShieldDeleteCallLogViewModel,
    colours: TWColours,
    listState: LazyListState,
    values: TWValues,
    ssValues : ScamShieldValues,
    context: Activity,
) {
    Box(modifier = Modifier.fillMaxSize()) { // Root container

        // The test tag lets UI tests find the loader. No list, buttons or empty view are composed
        // while loading.
        if (uiState.isLoading) { // Loading state
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .semanticModifier(
                        testTag = "scam_shield_caller_id_loader"
                    ), color = colours.primary.color)
        } else {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (viewModel.callLogs.isNotEmpty()) {
                    // weight(1f) gives the list only the height left after the spacer and the
                    // bottom buttons, so a long list cannot push the buttons off the screen.
                    LazyColumn(
                        modifier = Modifier
                            .weight(1f),
                        state = listState,
                        content = ScamShieldDeleteCallLogListContent(
                            values, colours, { handleAction(it) }, uiState, viewModel,
                            languageService = languageService, ssValues, context
                        )
                    )
                    // Bottom button
                    Spacer(modifier = Modifier.height(values.paddings.bottomSpacing))
                    if (!uiState.isDeleteCallLogDeleteTextVisible) {
                        addBottomButtons(
                            v = values,
                            c = colours,
                            viewModel = viewModel,
                            onClickBtns = handleAction,
                            languageService = languageService
                        )
                    }
                } else {
                    // With no call logs, the empty view shows only when isDeleteTextVisible is
                    // set; otherwise the column stays blank.
                    if (uiState.isDeleteTextVisible) {
                        addNoDataView(
                            colours = colours,
                            values = values,
                            languageService = languageService
                        )
                        // This event is sent during composition, so it is sent again on each
                        // recomposition that reaches this branch, not once per showing.
                        handleAction(ScamShieldDeleteCallLogEvent.NoDataViewShown)
                    }
                }
            }
        }
    }
    // These dialogs are placed outside the Box, so they are composed whether or not the screen is
    // loading, and they receive selectedItem.
    apiResponseDialogs(
        uiState = uiState,
        languageService = languageService,
        handleAction = handleAction,
        selectedItem = selectedItem
    )

    if (uiState.isDeleteCallLogShowDialog)
    showDialog(
        languageService = languageService,
        viewModel = viewModel,
        onClickBtns = handleAction,
    )
}
