/*
 * Callbacks that ActionReceiver invokes, one for each call-control broadcast action.
 */
package com.evdedex.infra.messaging_ui.utils.quarara

interface OnQuararaActionListener {
    fun onFlipCamera()
    fun onMuteMic()
    fun onEndCall(dialogId: String?)
    fun onMuteVideo()
}
