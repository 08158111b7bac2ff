/*
 * Receives incoming calls from the Azure calling SDK, stores each on the helper, logs it, forwards
 * its id and caller display name to the event listener, then attaches a call-ended listener.
 */
package app.callbacks

import com.azure.android.communication.calling.IncomingCall
import com.azure.android.communication.calling.IncomingCallListener
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper
import com.garnolia.videocallingengine.events.VideoCallEventListener

//The class used to receive incoming calls.
class IncomingCallHandler(private val helper: AzureVideoCallingHelper, private val listener: VideoCallEventListener) : IncomingCallListener {

    override fun onIncomingCall(incomingCall: IncomingCall) {
        // Replaces any call the helper held before, so only the latest incoming call is kept.
        helper.incomingCall = incomingCall
        AzureVideoCallingHelper.logDebug("listener.onIncomingCall:, incomingCall.id: ${incomingCall.id}, displayName: ${incomingCall.callerInfo.displayName}")

        listener.onIncomingCall(incomingCall.id, incomingCall.callerInfo.displayName)

        // A new end listener is built per call, sharing the same event listener.
        val callEndedListener = CallEndListener(incomingCall, listener)
        incomingCall.addOnCallEndedListener(callEndedListener)
    }
}
