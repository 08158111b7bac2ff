package com.valsaro.chat

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w411dp-h891dp")
class ChatHandlerImplTest {
    private val environment = mockk<IEnvironment>(relaxed = true) {
        every { lpAccountId } returns "TLIFE"
        every { lpAppId } returns "com.meldalio.tworld"
        every { deviceId } returns "device-1"
    }
    private val lpSdkHandler = LpSdkHandler(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), environment, mockk(relaxed = true)
    )
    private val handler = ChatHandlerImpl(
        environment, mockk(relaxed = true), lpSdkHandler.authServiceProvider, lpSdkHandler, mockk(relaxed = true),
        mockk(relaxed = true), GetFeatureFlagByNameUseCase(mockk(relaxed = true), StandardDispatchersImpl()), mockk(relaxed = true)
    )

    /** Idles the main looper until [get] gives a value, for a minute of the machine's own time at most. */
    private fun <T : Any> awaitOnMain(get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aGuestOpeningChatSeesTheConversationAndAMessageSentAppearsInIt() {
        val shop = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var closed = false
        handler.openChat(shop, "Shop Home", "shop") { closed = true }

        val started: Intent = awaitOnMain { shadowOf(shop).nextStartedActivity }
        assertEquals(ConversationActivity::class.java.name, started.component?.className)
        assertEquals("TLIFE", started.getStringExtra("brand_id"))
        assertTrue(closed)
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, started).setup().get()
        val fragment = conversation.supportFragmentManager.findFragmentByTag("ConversationFragment") as ConversationFragment

        fragment.input.setText("Is my order on its way?")
        val inputRow = fragment.input.parent as LinearLayout
        (inputRow.getChildAt(inputRow.childCount - 1) as Button).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = (0 until fragment.messageList.childCount).map { (fragment.messageList.getChildAt(it) as TextView).text.toString() }
        assertEquals("Is my order on its way?", shown.last())
        // the answer comes from the SDK on the IO dispatcher, which the app's other work shares: wait for that answer
        assertTrue(runBlocking { withTimeout(120_000) { handler.isConversationActiveAsync().await() } })
    }

    @Test
    fun hidingTheChatClosesTheConversationScreen() {
        val shop = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        handler.openChat(shop, "Shop Home", "shop")
        val started: Intent = awaitOnMain { shadowOf(shop).nextStartedActivity }
        val conversation = Robolectric.buildActivity(ConversationActivity::class.java, started).setup()

        conversation.pause()
        handler.resumeSession()
        conversation.resume()
        assertTrue(conversation.get().isFinishing)
    }
}
