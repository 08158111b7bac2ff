/*
 * Loads the Me tab's people and device lists through the use case and writes them into the section
 * state. On failure it clears both sections, flags an error, and then either ends pull-to-refresh
 * or logs an error analytics event. On success it sets section visibility from the data and the
 * config flags. It then emits the BAN and refresh-finish side effects and runs line usage,
 * contacts and upgrade eligibility in that order. Finally it logs a screen event with counts per
 * line type.
 */
package com.meldalio.tworld.metab.selfcare


import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionViewModel.Companion.applyLineUsageToCards
import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionViewModel.Companion.applyUpgradeEligibility
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * isFromPullToRefresh decides the ending. When true, OnPullToRefreshFinish is emitted on both
 * paths and no analytics is sent. When false, no finish event is emitted and an error or screen
 * event is logged instead.
 */
internal suspend fun SelfCareMeTabSectionViewModel.hitLineListApi(isFromPullToRefresh: Boolean) {
    updateState(LineListLoadingStarted)

    // A missing config or flag defaults to true, so these flags can only hide a section and never
    // make an empty one visible.
    val showDeviceSection = selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.metab?.enableDevices ?: true
    val showPeopleSection = selfCareUtils.cmsRepository.getConfig()?.modules?.selfcare?.metab?.enablePeople ?: true

    // The refresh is forced on every call, whether or not it came from pull-to-refresh.
    val result = selfCareMeTabSectionUseCase.getMeTabSectionData(forceRefresh = true)

    // Any result that is not Success is handled as a failure.
    if (result !is Resource.Success) {
        updateState {
            it.copy(
                isLoading = false,
                isErrorFaced = true,
                isDeviceSectionVisible = false,
                deviceList = emptyList(),
                isPeopleSectionVisible = false,
                peopleList = emptyList(),
            )
        }

        if (isFromPullToRefresh) {
            eventFlow.emit(SelfCareMeTabSectionSideEffects.OnPullToRefreshFinish)
        } else {
            SelfCareMeTabSectionViewModel.trackAnalyticsEventWithDefaults(
                this,
                "Issues Loading Account Details Error",
                MQTTAttribute(
                    eventType = "Error",
                    title = "Issues Loading Account Details Error",
                    errorDetail = "Issues Loading Account Details Errors",
                    screenName = "User Details",
                    loggingData = mapOf(
                        "error" to "1",
                        "pageAlert" to "1",
                    )
                ),
                pageName = "Me"
            )
        }
        // Returning here skips the BAN update, line usage, contacts, upgrade eligibility and the
        // screen event.
        return
    }
    // The Triple holds people cards, then device cards, then the BAN. If data is null, both lists
    // end up empty, the count is zero and no BAN is emitted.
    @Suppress("UNCHECKED_CAST")
    val data = result.data as Triple<List<SelfCareDeviceCardData>, List<SelfCareDeviceCardData>, String?>?

    val isShowAllPeople = !data?.first.isNullOrEmpty() && showPeopleSection

    // The list is stored even when the config hides its section, so the list contents and the
    // visibility flag can differ.
    val peopleAdapterList = data?.first.orEmpty()

    val isShowAllDevices =
        !data?.second.isNullOrEmpty() && showDeviceSection

    val deviceAdapterList = data?.second.orEmpty()

    // The count ignores the config flags. For example, 3 people and 2 devices give 5, even if both
    // sections are hidden.
    val count = (data?.first?.size ?: 0) + (data?.second?.size ?: 0)

    updateState {
        it.copy(
            isLoading = false,
            isErrorFaced = false,
            isDeviceSectionVisible = isShowAllDevices,
            deviceList = deviceAdapterList,
            isPeopleSectionVisible = isShowAllPeople,
            peopleList = peopleAdapterList,
            accountLinesCount = count,
        )
    }

    val third = data?.third
    // The BAN update is emitted only when a BAN came back.
    if (!third.isNullOrEmpty()) {
        eventFlow.emit(SelfCareMeTabSectionSideEffects.UpdateBANOnToolbar(third))
    }

    // On success this is emitted after the lists are in state, but before usage, contacts and
    // eligibility run.
    if (isFromPullToRefresh) {
        eventFlow.emit(SelfCareMeTabSectionSideEffects.OnPullToRefreshFinish)
    }

    // The next three steps run only on a successful load and only after the lists have been
    // written to state.
    applyLineUsageToCards()

    updatePhoneContacts(collectMsisdns())

    applyUpgradeEligibility()

    if (!isFromPullToRefresh) {
        // state.value is read after the steps above, so the counts reflect any changes they made.
        // For example, people_line adds PHONE and TABLET cards from both lists: 2 phones among
        // people and 1 tablet among devices give 3.
        SelfCareMeTabSectionViewModel.trackAnalyticsEventWithDefaults(
            this,
            "Manage Home Screen",
            MQTTAttribute(
                eventType = "Screen",
                loggingData = mapOf(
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
                        // Only people cards with isUpgradeEligible exactly true are counted. Null
                        // counts as not eligible, and device cards are left out.
                        it.isUpgradeEligible == true
                    }.size,
                    "page_view" to "1",
                )
            ),
            pageName = "Home"
        )
    }
}
