/*
 * Receives chat broadcasts by action name and turns them into calls on the shared LPChatManager. A
 * resolved conversation ends the chat, a connection change updates the manager's isConnected flag,
 * and an expired token triggers a reconnect. A clicked structured-content link either re-enables
 * chat and opens the welcome route, or disables chat and opens the link in the chat web view
 * route. The connection flag set by one action gates the resolution action, so the order in which
 * broadcasts arrive affects the result. Link handling runs in a fire-and-forget coroutine on the
 * main dispatcher.
 */
package com.valsaro.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.valsaro.core.navigation.Route
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class EvdeDexReceiver(private val manager: LPChatManager): BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Timber.d("<LP-SDK IntentEvents>  with action  "+intent.action.toString())
        // A broadcast without an action is ignored, after the log line above has already printed
        // it as null.
        val action = intent.action ?: return
        when (action) {
            "LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION" -> {
                Timber.d("<LP-SDK IntentEvents>  endConversation")
                // The flag comes from the connection-changed broadcast, so a resolution that
                // arrives while disconnected does nothing.
                if (manager.isConnected) {
                    manager.iChatHandler.resumeSession()
                    manager.iChatHandler.endChat()
                }
            }
            "LP_ON_CONNECTION_CHANGED_INTENT_ACTION"  -> {
                Timber.d("<LP-SDK IntentEvents>  established or endConversation ")
                // A missing extra counts as disconnected.
                manager.isConnected =
                    intent.getBooleanExtra(
                        "LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA",
                        false
                    )
            }
            "LP_ON_TOKEN_EXPIRED_INTENT_ACTION"  -> {
                Timber.d("<LP-SDK IntentEvents>  token expired")
                manager.iChatHandler.reconnect()
            }
            "LP_ON_STRUCTURED_CONTENT_LINK_CLICKED"  -> {
                val URL = intent.getStringExtra("LP_LINK_URI_EXTRA")
                Timber.tag("LP-SDK")
                Timber.d("LPLOGIN " + manager.iEnvironment.getLoginUrl())
                // This is a prefix match: any link that starts with the login URL, including ones
                // with added paths or queries, takes the login branch.
                if (URL!!.startsWith(manager.iEnvironment.getLoginUrl())) {
                    CoroutineScope(Dispatchers.Main).launch {
                        manager.iChatHandler.setChatEnabled(true)
                        manager.iChatHandler.initialize()
                        Timber.tag("LP-SDK")
                        Timber.d("LOGGED logout CHAT " + manager.iChatHandler.isChatAvailable())
                        manager.navigationManager.handleUrl(
                            Route.Onboarding.buildWelcomeRoute()
                        )
                    }
                } else {
                    CoroutineScope(Dispatchers.Main).launch {
                        manager.iChatHandler.setChatEnabled(false)
                        manager.iChatHandler.initialize()
                        manager.iChatHandler.resumeSession()
                        val uri = Uri.parse(URL)

                        manager.navigationManager.navigateToRoute(
                            "CHAT/CHAT_WEB_VIEW_LINK/" +
                                    URLEncoder.encode(
                                        uri.toString(),
                                        StandardCharsets.UTF_8.toString()
                                    )
                        )
                    }

                }
                Timber.tag("LP-SDK")
                Timber.d("URL $URL")
            }

        }


    }
}
