/*
 * Builds a full-screen tracker history screen whose top bar holds a back button, the selected
 * tracker's name and a row of tabs, and whose body depends on the selected tab. Data flows one
 * way: the view model's state is drawn, and back and tab clicks go back to it as events. The next
 * emitted state then decides the highlighted tab and the content. Only the location history key
 * has a body; any other selected tab leaves it empty.
 */
package com.meldalio.tworld.connect.tracker.topbar

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.connect.tracker.TrackerHistoryScreenFilters
import com.meldalio.tworld.connect.tracker.locationhistory.TrackerLocationHistoryScreen
import com.meldalio.tworld.connect.tracker.locationhistory.TrackerLocationHistoryViewModel
import com.meldalio.tworld.reusables.appbars.TWAppBarConfiguration
import com.meldalio.tworld.reusables.appbars.TWTopAppBar
import com.meldalio.tworld.reusables.buttons.TWIconButton
import com.meldalio.tworld.reusables.buttons.TWIconButtonType
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getMediumAltTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The view model defaults to a Hilt-provided instance, so callers can pass their own.
 */
@Composable
internal fun TrackerHistoryTopAppBar(
	model: TrackerHistoryTopAppBarViewModel = hiltViewModel()
) {
	// Collection pauses while the lifecycle is below STARTED.
	val state by model.state.collectAsStateWithLifecycle()
	// Used only to look up the back button's accessibility text.
	val languageService = LocalLanguageService.current
	TWScaffold(
		modifier = Modifier.fillMaxSize(),
		topBar = {
			TWTopAppBar(
				TWAppBarConfiguration(
					optionalLeadingContent = {
						TWIconButton(
							iconButtonType = TWIconButtonType.IconButton,
							iconId = R.drawable.ic_arrow_back,
							onClickAction = {
								model.onEvent(TrackerHistoryTopAppBarEvents.NavigateBack)
							},
							contentDescription = languageService.getFormattedString(R.string.firstaid_navigate_back),
							layoutId = "kids_watch_button_back",
						)
					},
					optionalCentralContent = {
						TWText(
							text = state.selectedTrackerName,
							style = getMediumAltTextStyle(),
							modifier = Modifier.semanticModifier(
								testTag = "tracker_label_title"
							),
						)
					},
					shouldCenterContent = false,
					optionalTabs = state.tabList,
					isTabSelected = { tab ->
						state.selectedTab == tab
					},
					onTabClicked = { tab ->
						model.onEvent(TrackerHistoryTopAppBarEvents.OnTabSelected(tab))
					}
				)
			)
		},
		content = {
			when(state.selectedTab){
				// The selected tab is compared with the filter's key, so it holds key values, as
				// in the isTabSelected check.
				TrackerHistoryScreenFilters.LOCATION_HISTORY.key->{
					// It is resolved only when this branch composes, then reused from the same
					// ViewModelStoreOwner.
					val locationModel = hiltViewModel<TrackerLocationHistoryViewModel>()
					// Unlike the top bar state, this flow is collected without lifecycle
					// awareness.
					val locationState by locationModel.state.collectAsState()
					// The screen gets both the model and its onEvent reference.
					TrackerLocationHistoryScreen(
						state.deviceId,
						state.trackerDeviceDetails,
						locationModel,
						locationState,
						locationModel::onEvent
					)
				}
			}
		}
	)
}
