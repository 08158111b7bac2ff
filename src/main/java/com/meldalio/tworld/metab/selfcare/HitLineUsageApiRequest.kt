package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.metab.R
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreinterface.data.Resource

// Loads the line usage data; on failure shows a reload snackbar and reports the error.
internal suspend fun SelfCareMeTabSectionViewModel.hitLineUsageApiRequest(){
    // Loading is set before the fetch so the spinner shows while it runs.
    updateState(state = hitLineUsageApiLoadingState)
    val apiResponse = selfCareRepository.getLineUsageData(isHardRefresh = true)
    // Any result other than Resource.Success takes the failure path.
    if(apiResponse is Resource.Success){
        lineUsageData = apiResponse.data
        // lineUsageData must be assigned first; the cards read it before loading clears.
        applyLineUsageToCards()
        updateState(HitLineUsageApiResetState)
    }else{
        // The error state is set before the snackbar is shown.
        updateState(state = HitLineUsageApiErrorState)
        snackBarDelegate.showSnackBar (
            snackBarMessage = languageService.getFormattedString(R.string.snackbar_tryAgain_compactText),
            snackBarType = 1,
            leadingResourceId = R.drawable.ic_icon_error,
            actionType = 2,
            animationListener = showSnackBarAction(this),
            actionText = languageService.getFormattedString(R.string.snackbar_buttons_reload)
        )
        val eventErrorExtra = mutableMapOf(
            "error" to "1",
            "pageAlert" to "1"
        )

        val eventMqqtAttribute = MQTTAttribute(
            eventCategory = "User Details",
            eventName = "Content Load Error",
            eventType = "Error",
            eventDescription = "Some Content Couldn't Be Loaded.Please Try Again",
            eventExtra = eventErrorExtra
        )
        // Reported against the Me page under the same event name as the MQTT attribute.
        trackAnalyticsEventWithDefaults(
            eventName = "Content Load Error",
            currentPageName = "Me",
            mqttAttribute = eventMqqtAttribute
        )
    }
}
