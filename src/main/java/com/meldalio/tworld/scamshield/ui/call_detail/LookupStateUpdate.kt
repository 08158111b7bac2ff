/*
 * Maps one lookup result onto the call detail state, as a function that state updates can apply.
 */
package com.meldalio.tworld.scamshield.ui.call_detail

import com.meldalio.tworld.scamshieldinterface.models.model.lookup.LookupData

class LookupStateUpdate(private val lookup: LookupData) :
    (ScamShieldCallDetailState) -> ScamShieldCallDetailState {
    override fun invoke(scamShieldState: ScamShieldCallDetailState): ScamShieldCallDetailState {
        // Clears the backend timestamp, marks the scam data as updated and shows the line type as
        // the messenger title.
        return scamShieldState.copy(callerName = lookup.callerName, scamDataUpdate = true, callerNumber = lookup.callerNumber, backendTimeStamp = "", carrierName = lookup.carrierName, messengerTitle = lookup.lineType)

    }


}
