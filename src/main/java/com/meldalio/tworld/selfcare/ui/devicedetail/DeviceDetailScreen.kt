/*
 * Renders the device detail screen from the view model's state, choosing between a loading
 * shimmer, an error screen and a scrollable list of device sections. The state is collected with
 * the lifecycle and read again in each branch. Each section is added only when its part of
 * deviceDetailsData is non-null and its own flag allows it. User actions leave through onEvent,
 * and child widgets whose callbacks accept a wider event type are wrapped so that only
 * DeviceDetailEvents reach the caller. Several sections render through collaborators held by the
 * view model, such as the plan detail widget, the header, benefits and the link farm.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.refresh.TWPullToRefreshContainer
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.textstyles.mediumAltTextStyle
import com.meldalio.tworld.selfcare.R
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.DeviceDetailTopHeader
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.DeviceDetailsShimmer
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.DeviceInfoCardWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.DeviceStatusCardWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.ManageSimWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.PairedDevicesWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.SelfCareDeviceDetailFinanceWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.ToolsWidget
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.UpgradePhoneCardComposable
import com.meldalio.tworld.selfcare.ui.devicedetail.widgets.planDetailUi
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareErrorScreen
import com.meldalio.tworld.selfcare.ui.reusable.SelfCareManageAddOnsWidget
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Device details screen: shows a shimmer while loading, an error screen when the API call failed,
 * and otherwise the device sections in a list that can be pulled to refresh.
 */
@Composable
fun DeviceDetailScreen(
    viewModel: DeviceDetailViewModel = hiltViewModel(),
    onEvent: (DeviceDetailEvents) -> Unit
) {
    val values = LocalTWValues.current
    val colors = LocalTWTheme.current.colours
    val languageService = LocalLanguageService.current
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so
    // updates that arrive while the screen is in the background are picked up when it returns.
    val state = viewModel.state.collectAsStateWithLifecycle()

    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TWBackTitleAppBar(
                title = languageService.getFormattedString(R.string.sc_device_details_title),
                backIconLayoutId = "device_detail_header_back_button",
                layoutId = "device_detail_header_title",
                backgroundColor = colors.navigation.backgroundColor,
                customTextStyle = mediumAltTextStyle(),
            )
        },
    ) {
        // Loading wins over every other flag, including apiErrorOccurred. The app bar stays
        // visible because it lives in topBar, outside this branch.
        if (state.value.loading) {
            DeviceDetailsShimmer()
        } else {
            // The spinner is bound to state.pullToRefresh, not to local state, so it only stops
            // when the view model clears that flag after handling OnPullToRefreshed.
            TWPullToRefreshContainer(
                isRefreshing = state.value.pullToRefresh,
                modifier = Modifier.fillMaxSize(),
                onPulled = {
                    onEvent(
                        DeviceDetailEvents.OnPullToRefreshed,
                    )
                }
            ) {
                when {
                    // The error screen sits inside the pull container, so the user can pull to
                    // retry after a failure. It is checked before any data, so stale
                    // deviceDetailsData stays hidden while the error flag is set.
                    state.value.apiErrorOccurred -> {
                        SelfCareErrorScreen()
                    }

                    else -> {
                        // The order of the blocks below is the order on screen. A section with no
                        // data adds no item at all, so the list closes up instead of leaving empty
                        // slots.
                        LazyColumn(modifier = Modifier.fillMaxSize()) {

                            // The header takes the whole deviceDetailsData, so it appears whenever
                            // any details were loaded, even if every sub-section below is null.
                            state.value.deviceDetailsData?.let {
                                item {
                                    DeviceDetailTopHeader(it)
                                }
                            }

                            state.value.deviceDetailsData?.deviceInfo?.let {
                                item {
                                    // The spacer is inside the item, so the gap disappears
                                    // together with the section when deviceInfo is null.
                                    Spacer(modifier = Modifier.height(values.literals.spacing))
                                    DeviceInfoCardWidget(it, onEvent)
                                }
                            }

                            state.value.deviceDetailsData?.deviceStatus?.let {
                                // A status card needs deviceStatus to be present and enabled. The
                                // plan name passed alongside it is null when ratePlan is missing.
                                if (it.enabled) {
                                    item {
                                        Spacer(modifier = Modifier.height(values.literals.spacing))
                                        DeviceStatusCardWidget(
                                            it, state.value.deviceDetailsData?.ratePlan?.planName,
                                            { event -> if (event is DeviceDetailEvents) onEvent(event) }
                                        )
                                    }
                                }
                            }

                            state.value.deviceDetailsData?.deviceFinance?.let {
                                // Only an active EIP shows the finance card. Restricted users
                                // still get the card, and isRestrictedUser is handed to the widget
                                // to decide what they see. Unlike its neighbours, this item adds
                                // no leading spacer.
                                if (it.isActiveEIP) {
                                    item {
                                        SelfCareDeviceDetailFinanceWidget(
                                            data = it,
                                            isRestrictedUser = state.value.isRestrictedUser,
                                        ) {
                                            // Every click on the card sends the same
                                            // OnFinanceCardClick event, whatever part of the card
                                            // was tapped.
                                            onEvent(DeviceDetailEvents.OnFinanceCardClick)
                                        }
                                    }
                                }
                            }

                            // Comparing with true makes a null flag count as off. The upgrade card
                            // needs both this flag and deviceInfo.isUpgradeEligible.
                            if (state.value.upgradeEligibleFF == true) {
                                state.value.deviceDetailsData?.deviceInfo?.let {
                                    if (it.isUpgradeEligible) {
                                        item {
                                            // The whole deviceDetailsData is passed as-is, not the
                                            // deviceInfo checked above.
                                            UpgradePhoneCardComposable(
                                                state.value.deviceDetailsData,
                                                { event -> if (event is DeviceDetailEvents) onEvent(event) }
                                            )
                                        }
                                    }
                                }
                            }

                            state.value.deviceDetailsData?.ratePlan?.let {
                                item {
                                    // The plan section is drawn through view-model collaborators,
                                    // so its look depends on planDetailWidget and meTabHeader as
                                    // well as ratePlan.
                                    planDetailUi(
                                        ratePlan = it,
                                        iSelfCarePlanDetailWidgetInterface = viewModel.planDetailWidget,
                                        headerWidget = viewModel.meTabHeader,
                                        onEvent = { event -> if (event is DeviceDetailEvents) onEvent(event) }
                                    )
                                }
                            }

                            // The == true check hides the section when deviceDetailsData is null
                            // or the flag is null. Benefits and the manage add-ons button share
                            // one horizontally padded column, so they always appear together.
                            if (state.value.deviceDetailsData?.showBenefitsSection == true) {
                                item {
                                    Column(
                                        modifier = Modifier.fillMaxWidth()
                                            .padding(horizontal = values.paddings.horizontal)
                                    ) {
                                        // The literal label is passed unchanged to
                                        // renderBenefitsDetail.
                                        viewModel.benefitsDetail.renderBenefitsDetail("Device Details")

                                        SelfCareManageAddOnsWidget(
                                            onClick = { onEvent(DeviceDetailEvents.OnManageAddOnsClicked) })
                                    }
                                }
                            }

                            // ToolsWidget and ManageSimWidget below are both gated on the same
                            // tools object and enabled flag, so they appear or vanish as a pair,
                            // each with its own spacer.
                            state.value.deviceDetailsData?.tools?.let {
                                if (it.enabled) {
                                    item {
                                        Spacer(modifier = Modifier.height(values.literals.spacing))
                                        ToolsWidget(it, { event -> if (event is DeviceDetailEvents) onEvent(event) })
                                    }
                                }
                            }

                            state.value.deviceDetailsData?.tools?.let {
                                if (it.enabled) {
                                    item {
                                        Spacer(modifier = Modifier.height(values.literals.spacing))
                                        ManageSimWidget(it, { event -> if (event is DeviceDetailEvents) onEvent(event) })
                                    }
                                }
                            }

                            // Paired devices need three things: the list is present, the user is
                            // not restricted, and the list is not empty. Failing any one of them
                            // adds no item.
                            state.value.deviceDetailsData?.pairedDevices?.let {
                                if (!state.value.isRestrictedUser) {
                                    if (it.isNotEmpty()) {
                                        item {
                                            PairedDevicesWidget(
                                                it,
                                                { event -> if (event is DeviceDetailEvents) onEvent(event) }
                                            )
                                        }
                                    }
                                }
                            }

                            // The link farm item is added unconditionally, even when
                            // deviceDetailsData is null. In that case the phone number argument is
                            // null.
                            item {
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = values.paddings.horizontal)
                                ) {
                                    // The other arguments are fixed here:
                                    // TargetPage.DEVICE_DETAILS, true and two nulls. Only the
                                    // phone number comes from state.
                                    viewModel.linkFarm.renderLinkFarm(
                                        TargetPage.DEVICE_DETAILS,
                                        true,
                                        state.value.deviceDetailsData?.phoneNumber,
                                        null,
                                        null,
                                    )
                                }
                            }

                            item {
                                // The trailing spacer reuses the horizontal padding value as a
                                // height, leaving room below the last section so it is not flush
                                // with the bottom edge.
                                Spacer(modifier = Modifier.height(values.paddings.horizontal))
                            }
                        }
                    }
                }
            }
        }
    }
}
