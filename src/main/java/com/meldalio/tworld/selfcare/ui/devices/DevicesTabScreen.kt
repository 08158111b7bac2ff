/*
 * Renders the devices tab as a pull-to-refresh screen driven by the view model's state flow. It
 * shows an error screen, a loading shimmer, or one section per entry of the devices map, with
 * fixed spacing above and below the list. For each section, getSectionData turns the map key into
 * a localized title and two layout ids, then hands them to a composable callback. Pulls, line
 * impressions and item clicks are sent back to the view model as SelfCareDevicesEvents through
 * handleEvent.
 */
package com.meldalio.tworld.selfcare.ui.devices

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareErrorScreen
import com.meldalio.tworld.selfcareinterface.model.local.ScreenLevel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun DevicesTabScreen(
    viewModel: SelfCareDevicesViewModel = hiltViewModel(),
) {
    val spaces = LocalTWValues.current.paddings
    // The screen recomposes on each new state, and collection pauses while the lifecycle is below
    // STARTED.
    val state by viewModel.state.collectAsStateWithLifecycle()

    // The spinner follows state.pullToRefresh alone, so it stays visible until the view model
    // clears that flag after handling OnPullToRefreshed.
    TWPullToRefreshContainer(
        modifier = Modifier.fillMaxSize(),
        isRefreshing = state.pullToRefresh,
        onPulled = { viewModel.handleEvent(SelfCareDevicesEvents.OnPullToRefreshed) },
    ) {
        // The error flag is checked before loading or data, so an API error hides both the shimmer
        // and any loaded sections.
        if (state.isApiErrorFaced) {
            SelfCareErrorScreen()
        } else {
            // Devices tab LazyColumn - sections with title + data
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // This spacer and the one at the end are emitted in both the loading and loaded
                // branches.
                item { Spacer(modifier = Modifier.height(spaces.xLarge)) }
                if (state.isLoading) {
                    item {
                        // While loading, one shimmer stands in for all sections and draws two
                        // placeholder rows.
                        viewModel.widgets.SelfCareDevicesSectionWidgetShimmer(childItemsCount = 2)
                    }
                } else {
                    // A null map emits only the two spacers. Otherwise each entry becomes one item
                    // in the map's iteration order, and its key sets the section labels and
                    // travels with click events.
                    state.devicesData?.forEach { (key, data) ->
                        item {
                            // The third value passed here is the item id prefix from
                            // getSectionData, not a complete line id.
                            getSectionData(key) { title, sectionTitleId, devicesTabLineId ->
                                viewModel.widgets.SelfCareDevicesSectionWidget(
                                    title = title,
                                    devicesListData = data.toMutableList(),
                                    titleLayoutId = sectionTitleId,
                                    itemsLayoutId = devicesTabLineId,
                                    upgradePhoneStripEnable = state.upgradePhoneStripEnable,
                                    screenLevel = ScreenLevel.L2,
                                    onLineImpression = { screenLevel: ScreenLevel, flag: Boolean ->
                                        viewModel.handleEvent(
                                            SelfCareDevicesEvents.OnDeviceTabLineImpression(flag),
                                        )
                                    },
                                    onClick = { selfCareDeviceData, flag ->
                                        viewModel.handleEvent(
                                            SelfCareDevicesEvents.OnDeviceItemClicked(
                                                key,
                                                selfCareDeviceData,
                                                flag,
                                            ),
                                        )
                                    },
                                )
                            }
                        }
                    }
                }
                item { Spacer(modifier = Modifier.height(spaces.xLarge)) }
            }
        }
    }
}

/**
 * Returns nothing; the chosen labels reach the caller only through the result lambda.
 */
@Composable
fun getSectionData(
    key: String,
    result: @Composable (title: String, sectionTitleId: String, sectionItemIdPrefix: String) -> Unit,
) {
    val languageService = LocalLanguageService.current

    // Matching is exact and case-sensitive, so "TABLET" maps to the tablets section while "tablet"
    // or any unknown key falls through to the others section.
    val (sectionTitle, sectionTitleId, sectionItemIdPrefix) = when (key) {
        "TABLET" -> {
            Triple(
                languageService.getFormattedString(R.string.label_tablets),
                "devices_tablets_section_title",
                "devices_tablets_section_item_",
            )
        }
        "PHONE" -> {
            Triple(
                languageService.getFormattedString(R.string.label_phones),
                "devices_phones_section_title",
                "devices_phones_section_item_",
            )
        }
        "HINT" -> {
            Triple(
                languageService.getFormattedString(R.string.label_home_internet),
                "devices_home_internet_section_title",
                "devices_home_internet_section_item_",
            )
        }
        "CONNECT" -> {
            Triple(
                languageService.getFormattedString(R.string.label_t_connect),
                "devices_connect_section_title",
                "devices_connect_section_item_",
            )
        }
        "DIGITS" -> {
            Triple(
                languageService.getFormattedString(R.string.label_t_digits),
                "devices_digits_section_title",
                "devices_digits_section_item_",
            )
        }
        else -> {
            Triple(
                languageService.getFormattedString(R.string.label_others),
                "devices_other_section_title",
                "devices_other_section_item_",
            )
        }
    }
    // result runs during this same composition, so its content is emitted where getSectionData was
    // called, inside the caller's list item.
    result(sectionTitle, sectionTitleId, sectionItemIdPrefix)
}
