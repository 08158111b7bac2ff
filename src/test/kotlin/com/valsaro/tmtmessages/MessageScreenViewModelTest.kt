package com.valsaro.tmtmessages

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.push.fcm.AirshipFirebaseIntegration
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import inbox.MessageAction
import inbox.MessagesViewState
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tracing.TraceRecorderImpl

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessageScreenViewModelTest {

    private val context = RuntimeEnvironment.getApplication()
    private val inbox = MessageCenter.shared().inbox

    @Before
    fun emptyInbox() {
        inbox.deleteMessages(inbox.messages.map { it.messageId }.toSet())
    }

    private fun push(id: String, title: String) {
        val data = mapOf("_uamid" to id, "com.urbanairship.title" to title, "body" to "Body of $title")
        AirshipFirebaseIntegration.processMessageSync(context, RemoteMessage.Builder("device").setData(data).build())
        Thread.sleep(5)
    }

    private fun viewModel(): MessageScreenViewModel {
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        runBlocking { prefUtil.storeIsLoggedInStatus(true) }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        globalInfo.setLoggedIn(true)
        return MessageScreenViewModel(AnalyticsManager(), globalInfo, mockk(relaxed = true), appConfigPreferences, TraceRecorderImpl())
    }

    private fun MessageScreenViewModel.shown(): MessagesViewState {
        repeat(5) { shadowOf(Looper.getMainLooper()).idle() }
        return stateFlow.value
    }

    @Test
    fun theInboxIsListedAndSelectingAMessageReadsIt() {
        push("w1", "Welcome")
        push("w2", "Your Tuesday deal")
        val viewModel = viewModel()

        viewModel.loadMessages()
        val shown = viewModel.shown() as MessagesViewState.Messages
        assertEquals(listOf("Your Tuesday deal", "Welcome"), shown.messages.map { it.title })
        assertEquals("w2", viewModel.firstUnreadMessageId)

        val actions = mutableListOf<MessageAction>()
        viewModel.toggleMessageSelection("w2") { actions += it }

        assertEquals(listOf(MessageAction.READ_MESSAGE), actions)
        assertEquals(1, inbox.unreadCount)
        assertEquals("w1", viewModel.firstUnreadMessageId)
        assertEquals(listOf("w2"), viewModel.selectedIds.value)
    }

    @Test
    fun aMessageReadEarlierIsNotTheFirstUnread() {
        push("unread1", "Welcome back")
        push("read1", "Your dessert deal")
        inbox.markMessagesRead(setOf("read1"))
        val viewModel = viewModel()

        viewModel.loadMessages()
        viewModel.shown()

        assertEquals("unread1", viewModel.firstUnreadMessageId)
    }

    @Test
    fun anEmptyInboxShowsTheEmptyView() {
        val viewModel = viewModel()

        viewModel.loadMessages()

        assertEquals(MessagesViewState.Empty, viewModel.shown())
    }
}
