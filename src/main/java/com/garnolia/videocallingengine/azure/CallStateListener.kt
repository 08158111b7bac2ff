/*
 * Turns state changes of the helper's current call into VideoCallEventListener callbacks. It
 * ignores the event object and reads the state from callingHelper.call, so it acts on whatever
 * call the helper holds when the callback runs. On CONNECTED it reports the state and passes the
 * call's remote participants on. On DISCONNECTED, an outgoing call is either retried in a
 * coroutine or reported as ended, an incoming call is reported as ended, and the handler stored on
 * the helper is then removed. The retry job is kept on the helper so that hangUp2 can cancel it.
 */
package com.garnolia.videocallingengine.azure

import com.azure.android.communication.calling.Call
import com.azure.android.communication.calling.CallDirection
import com.azure.android.communication.calling.CallState
import com.azure.android.communication.calling.PropertyChangedEvent
import com.azure.android.communication.calling.PropertyChangedListener
import com.garnolia.videocallingengine.azure.AzureVideoCallingHelper.Companion.logDebug
import com.garnolia.videocallingengine.events.VideoCallEventListener
import com.garnolia.videocallingengine.model.VideoConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CallStateListener(
    private val callingHelper: AzureVideoCallingHelper,
    private val videoConfiguration: VideoConfiguration,
    private val listener: VideoCallEventListener
) : PropertyChangedListener {

    override fun onPropertyChanged(propertyChangedEvent: PropertyChangedEvent?) {
        with(callingHelper) {
            logDebug("subscribeStateChangedListener, addOnStateChangedListener")
            // If the helper has no call, the change is dropped.
            this.call?.let {
                handleCallOnStateChanged(this, it, videoConfiguration, listener)
            }
        }
    }

    private fun handleCallOnStateChanged(
        callingHelper: AzureVideoCallingHelper,
        call: Call,
        videoConfiguration: VideoConfiguration,
        listener: VideoCallEventListener
    ) {
        callingHelper.run {
            logDebug("handleCallOnStateChanged, Call STATE: ${call.state}")
            when (call.state) {
                CallState.CONNECTED -> {
                    listener.onCallStateChanged(call.id, "CONNECTED")
                    // The current remote participants go through the same handler that the
                    // participants-updated listener uses for additions.
                    callingHelper.call?.let { connectedCall ->
                        handleAddedParticipants(connectedCall.remoteParticipants,listener)
                    }
                }

                CallState.CONNECTING -> listener.onCallStateChanged(call.id, "CONNECTING")
                CallState.DISCONNECTED -> {
                    logDebug("onCallDisconnected() enter")
                    callingHelper.call?.let { completedCall ->
                        when (completedCall.direction) {
                            CallDirection.OUTGOING -> {
                                val currentRetryCount = callingHelper.retryCount;
                                // Without an end reason the code counts as 0, which never
                                // qualifies for a retry.
                                val errorCode = completedCall.callEndReason?.code ?: 0
                                // For example, with maxRetryCount 2, retryCount 2 and code 408,
                                // the call is retried, while retryCount 3, as hangUp2 sets it,
                                // ends the call.
                                val shouldRetry = callingHelper.retryCount <= callingHelper.maxRetryCount && (errorCode == 480 || errorCode == 408)
                                if (shouldRetry) { // Retry call
                                    logDebug("onCallDisconnected, RETRYING: ${callingHelper.retryCount}")
                                    // The retry runs in a new scope on Dispatchers.Default rather
                                    // than in the helper's scope.
                                    val retryCallJob = CoroutineScope(Dispatchers.Default).launch {
                                        AzureVideoCallingHelper.CallDisconnectedRetry(callingHelper, videoConfiguration, completedCall, listener).retryCall()
                                    }
                                    // Stored so that hangUp2 can cancel a pending retry.
                                    callingHelper.retryCallJob = retryCallJob
                                    retryCallJob.invokeOnCompletion(
                                        // Job completed (either successfully or cancelled)
                                        AzureVideoCallingHelper.CallDisconnectedCancelHandler(callingHelper, completedCall, listener)
                                    )
                                } else {
                                    logDebug("onCallDisconnected, onOutgoingCallEnded(): ${currentRetryCount}, errorCode: ${completedCall.callEndReason?.code}")
                                    // The local renderer is released before the app learns the
                                    // call ended, and the code is 0 when no end reason exists.
                                    callingHelper.localVideoRenderer?.dispose()
                                    listener.onOutgoingCallEnded(errorCode, completedCall.id)
                                }
                            }
                            CallDirection.INCOMING -> {
                                // The caller name comes from the stored incoming call; it falls
                                // back to empty, as does a missing call ID.
                                listener.onIncomingCallEnded(completedCall.callEndReason?.code ?: 0, completedCall.id.orEmpty(), callingHelper.incomingCall?.callerInfo?.displayName.orEmpty())
                            } else -> {
                                // Any other direction only reports the state.
                                logDebug("onCallDisconnected() onCallStateListener(it.id, DISCONNECTED)")
                                listener.onCallStateChanged(completedCall.id, "DISCONNECTED")
                            }
                        }
                    }
                    // Runs on every DISCONNECTED, retried or not, so the stored handler no longer
                    // receives changes from this call.
                    call.removeOnStateChangedListener(callingHelper.callStateHandler)
                }
                // DISCONNECTING is reported as a string like the other states, and every remaining
                // state is ignored.
                CallState.DISCONNECTING -> listener.onCallStateChanged(call.id, "DISCONNECTING")
                else -> { }
            }
        }
    }
}
