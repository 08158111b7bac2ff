package com.meldalio.tworld.inappmessages

import android.app.Application
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.meldalio.tworld.twcore.airship.FirebaseNotification
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.pelvimex.authenticator.AuthServiceProvider
import com.urbanairship.messagecenter.MessageCenter
import io.mockk.every
import io.mockk.mockk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageScreenViewModelTest {

    // Compose's main dispatcher may have posted work to the main looper, which Robolectric clears after each test
    // (and that dispatcher then never posts again for the later tests of this JVM): run it now.
    @After
    fun tearDown() = ShadowLooper.idleMainLooper()

    private fun viewModel(level: String): MessageScreenViewModel {
        val auth = mockk<AuthServiceProvider> { every { getAuthLevel() } returns level }
        return MessageScreenViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), auth)
    }

    @Test
    fun inboxMessagesAreShownReadOnceAndDeletedUntilTheListIsEmpty() {
        val inbox = MessageCenter.shared().inbox
        inbox.deleteMessages(inbox.messages.map { it.messageId }.toSet())
        val service = Robolectric.setupService(FirebaseNotification::class.java)
        listOf("i1", "i2").forEach {
            service.onMessageReceived(RemoteMessage.Builder("device").setData(mapOf("_uamid" to it, "com.urbanairship.title" to it)).build())
        }
        val viewModel = viewModel("LOA2")
        viewModel.loadMessages(quiet = false)
        shadowOf(Looper.getMainLooper()).idle()
        val shown = viewModel.screenState.value as MessageScreenUiState.HaveMessages
        assertEquals(setOf("i1", "i2"), shown.messages!!.map { it.messageId }.toSet())

        viewModel.readMessage("i1", null)
        assertTrue(inbox.messages.first { it.messageId == "i1" }.isRead)

        viewModel.selectedMessageIds.value = listOf("i1", "i2")
        viewModel.deleteMessages()
        assertTrue(inbox.messages.isEmpty())
        assertTrue(viewModel.screenState.value is MessageScreenUiState.EmptyMessages)
    }

    @Test
    fun aGuestSeesTheSignedOutStateWithoutAFetch() {
        val viewModel = viewModel("LOA0")
        viewModel.loadMessages(quiet = false)
        assertTrue(viewModel.screenState.value is MessageScreenUiState.UnAuthenticated)
        assertTrue(viewModel.messages.isEmpty())
    }

    @Test
    fun aGuestWhoLogsInSeesTheInboxMessages() {
        val inbox = MessageCenter.shared().inbox
        inbox.deleteMessages(inbox.messages.map { it.messageId }.toSet())
        val service = Robolectric.setupService(FirebaseNotification::class.java)
        service.onMessageReceived(RemoteMessage.Builder("device").setData(mapOf("_uamid" to "g1", "com.urbanairship.title" to "g1")).build())
        var level = "LOA0"
        val auth = mockk<AuthServiceProvider> { every { getAuthLevel() } answers { level } }
        val viewModel = MessageScreenViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), auth)
        assertTrue(viewModel.screenState.value is MessageScreenUiState.UnAuthenticated)

        level = "LOA2"
        viewModel.onEventBusEvent(LoginEvent.OnLoginSuccess)
        shadowOf(Looper.getMainLooper()).idle()

        val shown = viewModel.screenState.value as MessageScreenUiState.HaveMessages
        assertEquals(listOf("g1"), shown.messages!!.map { it.messageId })
    }
}
