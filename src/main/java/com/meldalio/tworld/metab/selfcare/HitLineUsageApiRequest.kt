/*
 * Extension on the section view model that runs one line-usage fetch through the state reducers.
 * It first applies the loading state. On success it stores the data, updates the cards and applies
 * the reset reducer. On any other result it applies the error reducer, shows a reload snackbar and
 * sends an analytics event. Because each step goes through updateState, the screen sees the
 * loading and then the final state in that order.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.metab.R
import com.meldalio.tworld.metab.selfcare.SelfCareMeTabSectionViewModel.Companion.applyLineUsageToCards
import com.meldalio.tworld.selfcareinterface.model.remote.SefCareLineUsageData
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreinterface.data.Resource

// Loads the line usage data; on failure shows a reload snackbar and reports the error.
internal suspend fun SelfCareMeTabSectionViewModel.hitLineUsageApiRequest(){
    updateState(LineUsageApiLoadingState)
    val apiResponse = selfCareRepository.getLineUsageData(isHardRefresh = true)
    if(apiResponse is Resource.Success){
        // The nullable cast accepts a null payload, so a success without data stores null and
        // still reaches the reset state.
        lineUsageData = apiResponse.data as SefCareLineUsageData?
        applyLineUsageToCards()
        updateState(HitLineUsageApiResetState)
    }else{
        // Every result that is not Resource.Success takes this branch.
        updateState(HitLineUsageApiErrorState)
        // Tapping the snackbar action calls showSnackBar1 on this view model.
        snackBarDelegate.showSnackBar (
            message = languageService.getFormattedString(R.string.snackbar_tryAgain_compactText),
            snackBarType = 1,
            leftIconRes = R.drawable.ic_icon_error,
            onActionClick = { showSnackBar1() },
            actionText = languageService.getFormattedString(R.string.snackbar_buttons_reload)
        )
        // Both flags are sent as the string "1" inside the attribute's logging data.
        val eventErrorExtra = mutableMapOf(
            "error" to "1",
            "pageAlert" to "1"
        )

        val eventMqqtAttribute = MQTTAttribute(
            screenName = "User Details",
            eventType = "Error",
            errorDetail = "Some Content Couldn't Be Loaded.Please Try Again",
            loggingData = eventErrorExtra
        )
        // The view model is passed explicitly because this companion function takes it as its
        // first argument.
        SelfCareMeTabSectionViewModel.trackAnalyticsEventWithDefaults(
            this,
            eventName = "Content Load Error",
            attributes = eventMqqtAttribute,
            pageName = "Me"
        )
    }
}
