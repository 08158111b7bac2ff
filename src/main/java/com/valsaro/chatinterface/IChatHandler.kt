/*
 * Declares the contract for driving a chat session from Android screens: starting and refreshing a
 * session, opening chat from several entry points, and ending or clearing it.
 */
package com.valsaro.chatinterface

import android.app.Activity
import android.content.Context
import kotlinx.coroutines.Deferred

interface IChatHandler {
    suspend fun initSession(context: Context)

    /**
     * preMessage and onClosed default to null, so callers may omit both.
     */
    fun openChat(
        activity: Activity,
        source: String,
        preMessage: String? = null,
        onClosed: (() -> Unit)? = null
    )

    fun openChatForAgent(
        activity: Activity,
        screenName: String,
        source: String?,
        onClosed: () -> Unit
    )

    fun openChatFromLink(activity: Activity, url: String)

    fun endChat()

    fun setChatEnabled(enabled: Boolean)

    fun isChatAvailable(): Boolean

    fun hasActiveChatAsync(): Deferred<Boolean>

    suspend fun refreshSession()

    fun getChatState(): Any?

    fun resumeSession()

    fun clearSession()

    fun initialize()

        /**
         * Awaiting the outer Deferred yields another Deferred, which must itself be awaited to get
         * the String.
         */
        fun getSessionAsync(): Deferred<Deferred<String>>

    fun reconnect()

    fun startChatService(context: Context, source: String, skipAgentBypass: Boolean)

    fun setOnChatClosed(callback: () -> Unit)

    fun launchChat(activity: Activity, source: String, onClosed: () -> Unit)
}
