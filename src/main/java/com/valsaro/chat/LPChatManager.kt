/*
 * Holds the chat dependencies and the mutable connection state that EvdeDexReceiver reads and
 * writes while handling broadcasts.
 */
package com.valsaro.chat

import android.app.Application
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager

class LPChatManager (
    val iChatHandler: IChatHandler,
    val application: Application?,
    val navigationManager: NavigationManager,
    val iEnvironment: IEnvironment
) {
    /**
     * Set by the connection-changed broadcast and checked before a resolved conversation is ended.
     */
    var isConnected = false
    var liveReceiver: EvdeDexReceiver? = null

}
