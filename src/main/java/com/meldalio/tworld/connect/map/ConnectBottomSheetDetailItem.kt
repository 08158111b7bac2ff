/*
 * Renders the type-specific part of the map bottom sheet detail for whichever store or dashboard
 * item is selected in the UI state. invoke runs a single `when`: store business type checks come
 * first, then keywords in the dashboard item's thing type for kids watch, drive, network-based
 * location and tracker, and nothing is drawn when no branch matches. Actions such as call, SMS and
 * directions are built from handleAction, state and context. The watch branch pushes silent mode
 * into the view model before it draws its content.
 */
package com.meldalio.tworld.connect.map

import android.content.Context

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.meldalio.tworld.connect.tracker.TrackerDetailsBottomSheetAllContent
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.ConnectDashboard
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.DashboardCombinedTypes
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.KidsWatch

import kotlin.text.contains
import kotlin.text.equals

class ConnectBottomSheetDetailItem(
    private val state: ConnectMapUIState,
    private val enabled: MutableState<Boolean>,
    private val handleAction: (ConnectMapEvents) -> Unit,
    private val viewModel: ConnectMapViewModel?,
    private val context: Context,
    private val uiState: ConnectMapUIState
) {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The selected store's business type wins over the dashboard item's, with an empty string
        // when neither is selected.
        val businessTypeText = state.selectedBusinessStore?.business_type_text ?: state.selectedDashboardListItem?.businessTypeText ?: ""

        val thingType = state.selectedDashboardListItem?.thingType
        // Branches are tested top to bottom and only the first match renders, so a store matching
        // the business type checks never reaches the thingType branches.
        when {
            // Case-insensitive exact match (ignoreCase = true) that shows store contact actions
            // followed by store options.
            businessTypeText.equals("T-Mobile", true) -> {
                topOptions(
                    businessTypeText,
                    onPrimary = StoreCallAction(handleAction, state, context),
                    onSecondary = StoreSmsAction(state, context), onTertiary = TopOptionsNoOp1,
                    onQuaternary = StoreDirectionsAction(handleAction, state, context),
                    showDivider = true,
                    enabled = enabled.value
                )
                storeOptions(state.selectedBusinessStore, handleAction, viewModel)
            }

            // Case-insensitive substring match against the THINGS filter key; with no selected
            // store this branch draws nothing.
            businessTypeText.contains(MapStoreFilters.THINGS.key, true) -> {
                // A case-sensitive display name comparison selects tag options, and every other
                // thing store gets car options.
                state.selectedBusinessStore?.let { selectedBusinessStore ->
                    if (selectedBusinessStore.display_name.equals("My Backpack")) {
                        tagOptions(
                            handleAction
                        )
                    } else {
                        carOptions(
                            handleAction
                        )
                    }
                }
            }

            // With a null thingType the safe call yields null, and `== true` turns that into
            // false, so the branch is skipped.
            thingType?.contains(DashboardCombinedTypes.KIDSWATCH.key, true) == true -> {
                // The watch-specific selection is preferred over the generic dashboard item.
                val selectedWatch =
                    state.selectedDashboardListWatch ?: state.selectedDashboardListItem
                // msisdn is null when there is no view model or no selection, and an empty string
                // for selections that are neither KidsWatch nor GroupMember.
                val msisDN: String? = when (viewModel) {
                    null -> null
                    else -> when (selectedWatch) {
                        null -> null
                        is KidsWatch -> selectedWatch.currentDevice?.msisdn
                        is ConnectDashboard.GroupMember -> selectedWatch.msisdn
                        else -> ""
                    }
                }

                // Without a view model the watch branch renders nothing.
                viewModel?.let { model ->

                    state.selectedDashboardListWatch?.let {
                        // This runs during composition, so school mode is re-synced from the
                        // watch's silent mode on every recomposition of this item.
                        val enableSilentMode = it.enableSilentMode
                        model.updateIsSchoolModeOn(uiState, enableSilentMode)

                    }

                    // The thing id is taken from the generic dashboard item, even when the watch
                    // came from selectedDashboardListWatch.
                    WatchBottomSheetContent(
                        msisDN,
                        context,
                        uiState,
                        handleAction,
                        model,
                        state.selectedDashboardListItem?.thingId
                    )
                }
            }

            thingType?.contains(DashboardCombinedTypes.DRIVE.key, true) == true -> {

                driveBottomSheetContent(context, uiState)
            }

            thingType?.contains(DashboardCombinedTypes.NETWORK_BASED_LOCATION.key, true) == true -> {

                // Dial and SMS read msisdn lazily through lambdas and use an empty string when it
                // is missing.
                state.selectedDashboardListItem?.let { safeItem ->
                    topOptions(
                        thingType ?: "",
                        onPrimary = PhoneLocationDialAction(context) { safeItem.msisdn ?: "" },
                        onSecondary = PhoneLocationSmsAction(context) { safeItem.msisdn ?: "" },
                        onTertiary = TopOptionsNoOp2,
                        showDivider = false,
                        enabled = enabled.value
                    )
                }
            }

            // Tracker details need the view model and are skipped without one.
            thingType?.contains(DashboardCombinedTypes.TRACKER.key, true) == true -> {
                viewModel?.let {
                    TrackerDetailsBottomSheetAllContent(
                        uiState = uiState,
                        mapViewModel = it,
                        handleAction = handleAction
                    )
                }

            }
        }
    }
}
