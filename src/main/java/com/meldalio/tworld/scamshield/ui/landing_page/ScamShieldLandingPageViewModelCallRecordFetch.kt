/*
 * Fetches one page of call records, merges it into the call-log list stored in
 * scamShieldPreference and publishes it to the landing page state via updateState. The response's
 * morePages flag, kept in isLoadingState, decides whether loadCallRecordDetails is called for the
 * next page. When paging ends, the swipe index is recomputed from the list in state.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.twcoreinterface.data.NetworkResult

internal suspend inline fun ScamShieldLandingPageViewModel.fetchCallRecords(page:Int,filter:String){
    updateState { it.copy(isCombinedFeatureDataLoading = true) }
    when(val result = scamShieldRepository.getCallRecord(page,100,filter)){
        is NetworkResult.Success -> {
            result.response.data?.let {
                // A null morePages ends paging; if data is null, isLoadingState keeps its earlier
                // value.
                isLoadingState.value = it.morePages == true
                // With a stored list, the page is appended: 100 stored plus 40 fetched records
                // gives 140 saved and shown. Without a stored list, the page replaces it.
                if (scamShieldPreference.networkCallLogList.isNotEmpty()) {
                    val updatedList = scamShieldPreference.networkCallLogList.toMutableList()
                    it.callLog?.let {call ->
                       updatedList.addAll(call)
                    }
                    scamShieldPreference.saveNetworkCallLogList(emptyList())
                    scamShieldPreference.saveNetworkCallLogList(updatedList)
                    // With contact permission granted the loading flag is left set here; otherwise
                    // it is cleared.
                    if (scamShieldPreference.contactPermissionStatus) {
                        updateState {
                            it.copy(networkCallLogList = updatedList, isError = false)
                        }
                    }
                    else{
                        updateState {
                            it.copy(isCombinedFeatureDataLoading = false, networkCallLogList = updatedList, isError = false)
                        }
                    }
                }
                else {
                        // An empty or missing page saves nothing and keeps the list in state as it
                        // was.
                        if (!it.callLog.isNullOrEmpty()) {
                            it.callLog?.let {callLog ->
                               scamShieldPreference.saveNetworkCallLogList(callLog)
                            }
                            it.callLog?.let {callLog ->
                                if (scamShieldPreference.contactPermissionStatus) {
                                    updateState {
                                        it.copy(networkCallLogList = callLog, isError = false)
                                    }
                                } else {
                                    updateState {
                                        it.copy(isCombinedFeatureDataLoading = false, networkCallLogList = callLog, isError = false)
                                    }
                                }
                            }
                        }
                        else{
                            updateState {
                                it.copy(isCombinedFeatureDataLoading = false, isError = false)
                            }
                        }
                    }
            }
            // Keep requesting the next page while more pages are reported
            if(isLoadingState.value){
                loadCallRecordDetails(page+1)
            }
            else{
                updateState {
                    // The counter lives on the view model and is not reset here
                    state.value.networkCallLogList.forEach { item ->
                        if (state.value.isScamBlockOn && item.callDisposition ==0 && (item.bucketId==0 || item.bucketId ==15)){
                            swipeIndexNumber++
                        }
                        else if(!state.value.isScamBlockOn && item.callDisposition ==1 && (item.bucketId==0 || item.bucketId ==15)){
                            swipeIndexNumber++
                            }
                    }
                    it.copy(swipeIndex = swipeIndexNumber)
                }
            }
        }
        else -> {
            // Any non-success result stops loading and flags an error but keeps the current list.
            updateState{ it.copy(isCombinedFeatureDataLoading = false, isError = true) }
        }
    }
}
