/*
 * Merges server call logs with device contacts into mergedList, which the caller owns and which is
 * appended to in place and never cleared here. Each log's number is normalized and looked up in
 * contactList by exact equality, so contact numbers must already be in normalized form to match,
 * and the first match wins. The loader is turned on at the start and turned off after each
 * appended entry, and the whole list is saved after each entry too.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import com.meldalio.tworld.scamshield.utils.normalizePhoneNumber
import com.meldalio.tworld.scamshieldinterface.models.CallLogModelWithProfilePic
import com.meldalio.tworld.scamshieldinterface.models.DeviceContacts
import com.meldalio.tworld.scamshieldinterface.models.model.CallLog

internal suspend fun ScamShieldLandingPageViewModel.getFilteredList(
    responseList: List<CallLog>,
    contactList: List<DeviceContacts>,
    mergedList: MutableList<CallLogModelWithProfilePic>
) {
    updateState(ScamShieldLandingPageViewModelGetFilteredListLambda1)

    // With an empty response nothing is added or saved, and the loader set above stays on.
    if (responseList.isNotEmpty()) {
        //check contact existence and save data along with profile picture if available
        responseList.forEach { responseItem ->

            // Step 1: Normalize response number once
            val normalizedResponseNumber = normalizePhoneNumber(responseItem.callerNumber)

            // Step 2: Find matching contact from contactList
            val matchedContact =
                contactList.find { it.number == normalizedResponseNumber }

            // A matched contact supplies the name and profile picture, and the final argument is
            // true. Otherwise the server name, an empty picture and false are used.
            val callLogsWithPic = if (matchedContact != null) {
                CallLogModelWithProfilePic(
                    responseItem.callLogId,
                    responseItem.callerNumber,
                    matchedContact.name,
                    responseItem.callDts,
                    responseItem.callerType,
                    responseItem.callerSpamScore,
                    responseItem.callDispositionReason,
                    responseItem.callDisposition,
                    responseItem.bucketId,
                    responseItem.controlNumber,
                    responseItem.callerVerified,
                    matchedContact.profilePicture,
                    false,
                    true
                )
            } else {
                CallLogModelWithProfilePic(
                    responseItem.callLogId,
                    responseItem.callerNumber,
                    responseItem.callerName,
                    responseItem.callDts,
                    responseItem.callerType,
                    responseItem.callerSpamScore,
                    responseItem.callDispositionReason,
                    responseItem.callDisposition,
                    responseItem.bucketId,
                    responseItem.controlNumber,
                    responseItem.callerVerified,
                    "",
                    false,
                    false
                )
            }
            mergedList.add(callLogsWithPic)

            updateState(ScamShieldLandingPageViewModelGetFilteredListLambda2)
            // Saving inside the loop writes the list once per log. For example, three logs give
            // three saves, and the last save holds all three new entries.
            scamShieldPreference.saveMergedContactList(mergedList)
        }
    }
}
