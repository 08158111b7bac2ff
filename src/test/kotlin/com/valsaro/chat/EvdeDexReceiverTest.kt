package com.valsaro.chat

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.chatinterface.IChatHandler
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import io.mockk.verifyOrder
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EvdeDexReceiverTest {
    private val chat = mockk<IChatHandler>(relaxed = true)
    private val navigation = mockk<NavigationManager>(relaxed = true)
    private val environment = mockk<IEnvironment> { every { getLoginUrl() } returns "https://backend.test/login" }
    private val manager = LPChatManager(chat, RuntimeEnvironment.getApplication(), navigation, environment)
    private val receiver = EvdeDexReceiver(manager)

    private fun receive(action: String, extras: Intent.() -> Unit = {}) {
        receiver.onReceive(RuntimeEnvironment.getApplication(), Intent(action).apply(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aResolvedConversationEndsTheChatOnlyWhileConnected() {
        receive("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
        verify(exactly = 0) { chat.endChat() }

        receive("LP_ON_CONNECTION_CHANGED_INTENT_ACTION") { putExtra("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", true) }
        assertTrue(manager.isConnected)
        receive("LP_ON_CONVERSATION_RESOLVED_INTENT_ACTION")
        verifyOrder { chat.resumeSession(); chat.endChat() }

        receive("LP_ON_CONNECTION_CHANGED_INTENT_ACTION")
        assertFalse(manager.isConnected)
    }

    @Test
    fun anExpiredTokenReconnects() {
        receive("LP_ON_TOKEN_EXPIRED_INTENT_ACTION")
        verify { chat.reconnect() }
    }

    @Test
    fun aLoginLinkOpensTheWelcomeScreen() {
        receive("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED") { putExtra("LP_LINK_URI_EXTRA", "https://backend.test/login?from=chat") }
        verify { chat.setChatEnabled(true); navigation.handleUrl(Route.Onboarding.buildWelcomeRoute()) }
    }

    @Test
    fun anyOtherLinkOpensInTheChatWebView() {
        receive("LP_ON_STRUCTURED_CONTENT_LINK_CLICKED") { putExtra("LP_LINK_URI_EXTRA", "https://shop.test/a b") }
        verify { chat.setChatEnabled(false); navigation.navigateToRoute("CHAT/CHAT_WEB_VIEW_LINK/https%3A%2F%2Fshop.test%2Fa+b") }
    }
}
