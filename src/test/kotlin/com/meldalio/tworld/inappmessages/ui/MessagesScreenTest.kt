package com.meldalio.tworld.inappmessages.ui

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import com.google.firebase.messaging.RemoteMessage
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.inappmessages.MessageScreenUiState
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.airship.FirebaseNotification
import com.pelvimex.authenticator.AuthServiceProvider
import com.urbanairship.messagecenter.MessageCenter
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun theScreenLoadsTheInboxWhenItIsShown() {
        val inbox = MessageCenter.shared().inbox
        inbox.deleteMessages(inbox.messages.map { it.messageId }.toSet())
        Robolectric.setupService(FirebaseNotification::class.java).onMessageReceived(
            RemoteMessage.Builder("device").setData(mapOf("_uamid" to "s1", "com.urbanairship.title" to "s1")).build()
        )
        val auth = mockk<AuthServiceProvider>(relaxed = true) { every { getAuthLevel() } returns "LOA2"; every { getStoredUserProfile() } returns null }
        val viewModel = MessageScreenViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), auth)
        val activity = screen.start()
        activity.setContent { CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) { MessagesScreen(viewModel) } }
        shadowOf(Looper.getMainLooper()).idle()
        val shown = viewModel.screenState.value as MessageScreenUiState.HaveMessages
        assertEquals(listOf("s1"), shown.messages!!.map { it.messageId })
    }
}
