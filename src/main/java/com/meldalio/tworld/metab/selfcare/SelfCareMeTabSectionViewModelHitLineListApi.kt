package com.meldalio.tworld.metab.selfcare

import apptentive.com.android.util.b

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreinterface.data.Resource

internal suspend fun SelfCareMeTabSectionViewModel.hitLineListApi(isFromPullToRefresh: Boolean) {
    updateState(ListApiLoadingState)

    // A missing CMS config, or any missing level down to the flag, defaults to showing the
    // section.
    val showDeviceSection = selfCareCmsUtils.cmsConfigSource.cmsConfig?.modules?.selfcare?.metab?.enableDevices ?: true
    val showPeopleSection = selfCareCmsUtils.cmsConfigSource.cmsConfig?.modules?.selfcare?.metab?.enablePeople ?: true

    // Always loads with isFirstCall = true, whether or not this is a pull-to-refresh.
    val result = meTabSectionUseCase.loadMeTabSection(isFirstCall = true)

    // Any non-Success result clears both lists and hides both sections, then returns before the
    // BAN, usage, contact and eligibility steps run.
    if (result !is Resource.Success) {
        updateState {
            it.copy(
                isListApiLoading = false,
                isListApiError = true,
                isDeviceListVisible = false,
                deviceList = emptyList(),
                isPeopleListVisible = false,
                peopleList = emptyList(),
            )
        }

        // A failed refresh still emits OnPullToRefreshFinish so the refresh can end; the error
        // event is tracked only for non-refresh loads.
        if (isFromPullToRefresh) {
            eventFlow.emit(SelfCareMeTabSectionSideEffects.OnPullToRefreshFinish)
        } else {
            trackAnalytics(
                "Issues Loading Account Details Error",
                MQTTAttribute(
                    attribute1 = "Error",
                    errorTitle = "Issues Loading Account Details Error",
                    errorDescription = "Issues Loading Account Details Errors",
                    section = "User Details",
                    attribute2To33 = mapOf(
                        "error" to "1",
                        "pageAlert" to "1",
                    )
                ),
                "Me"
            )
        }
        return
    }

    // A section is shown only when its list is non-empty and its CMS flag allows it; the list is
    // stored even when hidden.
    val isShowAllPeople = !result.data?.first.isNullOrEmpty() && showPeopleSection

    val peopleAdapterList = result.data?.first.orEmpty()

    val isShowAllDevices =
        !result.data?.second.isNullOrEmpty() && showDeviceSection

    val deviceAdapterList = result.data?.second.orEmpty()

    val isCmsEnabled = selfCareCmsUtils.isCmsEnabled()
    // Counts both lists regardless of CMS flags, e.g. 3 people + 2 devices gives 5.
    val count = (result.data?.first?.size ?: 0) + (result.data?.second?.size ?: 0)

    updateState {
        it.copy(
            isListApiLoading = false,
            isListApiError = false,
            isDeviceListVisible = isShowAllDevices,
            deviceList = deviceAdapterList,
            isPeopleListVisible = isShowAllPeople,
            peopleList = peopleAdapterList,
            isCmsEnabled = isCmsEnabled,
            isRefreshing = false,
            allLineUsageProgress = count,
        )
    }

    val third = result.data?.third
    // The BAN update is emitted only when third.b() is true.
    if (third.b()) {
        eventFlow.emit(SelfCareMeTabSectionSideEffects.UpdateBANOnToolbar(third))
    }

    if (isFromPullToRefresh) {
        eventFlow.emit(SelfCareMeTabSectionSideEffects.OnPullToRefreshFinish)
    }

    // These follow-ups run after the new lists are in state.
    applyLineUsageToCards()

    updatePhoneContacts(collectMsisdns())

    applyUpgradeEligibility()

    if (!isFromPullToRefresh) {
        // Counts are read from state after the follow-ups, and line types are summed over both
        // lists. PHONE and TABLET both count toward people_line.
        trackAnalytics(
            "Manage Home Screen",
            MQTTAttribute(
                attribute1 = "Screen",
                attribute2To33 = mapOf(
                    "people_count" to state.value.peopleList.size,
                    "device_count" to state.value.deviceList.size,
                    "people_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.TABLET || it.lineType == SelfCareUILineType.PHONE }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.TABLET || it.lineType == SelfCareUILineType.PHONE }.size,
                    "kids_watch_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.KIDS_WATCH }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.KIDS_WATCH }.size,
                    "hsi_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.HSI }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.HSI }.size,
                    "tracker_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.TRACKER }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.TRACKER }.size,
                    "drive_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.CAR_TRACKER }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.CAR_TRACKER }.size,
                    "hotspot_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.HOTSPOT }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.HOTSPOT }.size,
                    "digit_line" to state.value.peopleList.filter { it.lineType == SelfCareUILineType.DIGITS }.size + state.value.deviceList.filter { it.lineType == SelfCareUILineType.DIGITS }.size,
                    "upgrade_count" to state.value.peopleList.filter {
                        // Only the people list is counted; a null flag counts as not eligible.
                        it.isUpgradeEligible == true
                    }.size,
                    "page_view" to "1",
                )
            ),
            subscreen = "Home"
        )
    }
}
