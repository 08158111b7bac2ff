/*
 * Forwards an incoming call's end details to a VideoCallEventListener on every property-changed
 * event of that call, whichever property changed. It passes on the end-reason code, the call id
 * and the caller's display name.
 */
package app.callbacks

import com.azure.android.communication.calling.CallEndReason
import com.azure.android.communication.calling.CommonIncomingCall
import com.azure.android.communication.calling.IncomingCall
import com.azure.android.communication.calling.PropertyChangedEvent
import com.azure.android.communication.calling.PropertyChangedListener
import com.garnolia.videocallingengine.events.VideoCallEventListener

class CallEndListener(val incomingCall: IncomingCall, val listener: VideoCallEventListener) :
    PropertyChangedListener {
    override fun onPropertyChanged(event: PropertyChangedEvent) {
        val callInstance: CommonIncomingCall = incomingCall

        val callback = listener
        val reason: CallEndReason? = callInstance.callEndReason
        val code: Int? = reason?.code
        val subcode: Int? = callInstance.callEndReason?.subcode
        val callId = callInstance.id
        val callerDisplayName = callInstance.callerInfo.displayName
        // A missing end reason is reported as code 0, so the listener cannot tell it apart from a
        // reason whose own code is 0.
        val numberCode: Int = code ?: 0

        callback.onIncomingCallEnded(numberCode, callId, callerDisplayName)
    }
}
