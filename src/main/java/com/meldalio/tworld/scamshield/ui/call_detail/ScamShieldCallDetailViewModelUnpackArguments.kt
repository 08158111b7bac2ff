/*
 * Decodes JSON strings from a Bundle into the view model's caller detail, call log list and lookup
 * state, then requests more data. The work runs in a coroutine on viewModelScope, so the function
 * returns before any field is filled. Steps run in a fixed order: caller detail, caller logs,
 * lookup data, then one service call chosen by isFromRNL.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.model.lookup.LookupData

import java.lang.reflect.Type

import kotlinx.coroutines.launch

fun ScamShieldCallDetailViewModel.unpackArguments(arguments: Bundle?) {
    viewModelScope.launch {
        // caller detail call logs of caller other than user

        val callerDetail = arguments?.getString("CALLER_DETAIL") ?: ""
        // A null bundle or a missing key yields an empty string, so that source is skipped.
        if (callerDetail.isNotEmpty()) {
            val callUser = gson.fromJson(callerDetail, CallLogModelWithProfilePic::class.java)
            callDetail.value.profilePic = callUser.profilePic
            callDetail.value.callerName = callUser.callerName
            callDetail.value.callerNumber = callUser.callerNumber
            callDetail.value.isFromDeviceContacts = callUser.isFromDeviceContacts
            callDetail.value.callDts = callUser.callDts
        }

        // if we have call logs of one caller then store it in callLogs

        val singleCallerCallLogs = arguments?.getString("SINGLE_CALLER_CALL_DETAIL") ?: ""
        val listType: Type = object : TypeToken<List<CallLogModelWithProfilePic>>() {}.type
        val emptyList = listOf<CallLogModelWithProfilePic>()
        // When no log string is given, the list is reset to empty rather than keeping earlier
        // logs.
        callLogs.value = if (singleCallerCallLogs.isNotEmpty()) {
            gson.fromJson(singleCallerCallLogs, listType)
        } else {
            emptyList
        }

        // lookup data

        val lookupData = arguments?.getString("lookup_data") ?: ""
        if (lookupData.isNotEmpty()) {
            val callLog = gson.fromJson(lookupData, LookupData::class.java)
            // This runs after the caller detail block, so when both keys are present, these name
            // and number values overwrite the ones copied from CALLER_DETAIL.
            callDetail.value.callerName = callLog.callerName
            callDetail.value.callerNumber = callLog.callerNumber
            updateState {
                it.copy(lookupData = callLog)
            }
        }

        // call to service based on flow

        if (!state.value.isFromRNL) {
            // getLookupNumber
            getLookupNumber()
        } else {
            // getCallLogForSingleUser
            getCallLogForSingleUser()
        }
    }
}
