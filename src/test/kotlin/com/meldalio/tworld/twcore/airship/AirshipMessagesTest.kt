package com.meldalio.tworld.twcore.airship

import android.app.Application
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.inappmessages.AirshipNotificationFactory
import com.meldalio.tworld.inappmessages.MessageRepository
import com.urbanairship.push.PushMessage
import com.urbanairship.push.notifications.NotificationArguments
import com.urbanairship.messagecenter.MessageCenter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AirshipMessagesTest {

    private val service by lazy { Robolectric.setupService(FirebaseNotification::class.java) }

    private fun push(id: String, title: String, feature: Boolean) {
        val data = mutableMapOf("_uamid" to id, "com.urbanairship.title" to title, "body_text" to "Body of $title")
        if (feature) data["is_feature_message"] = "true"
        service.onMessageReceived(RemoteMessage.Builder("device").setData(data).build())
        // Messages are ordered by arrival time.
        Thread.sleep(5)
    }

    @Before
    fun emptyInbox() {
        val inbox = MessageCenter.shared().inbox
        inbox.deleteMessages(inbox.messages.map { it.messageId }.toSet())
    }

    @Test
    fun theNewestUnreadFeatureMessageLeadsAndReadOnesFallBack() {
        assertNull(AirshipMessages.getLatestFeatureMessage())

        push("m1", "Old feature", feature = true)
        push("m2", "Plain", feature = false)
        push("m3", "New feature", feature = true)

        assertEquals(3, AirshipMessages.unreadMessageCount)
        assertEquals("m3", AirshipMessages.getLatestFeatureMessage()?.messageId)

        MessageCenter.shared().inbox.markMessagesRead(setOf("m3"))
        assertEquals("m1", AirshipMessages.getLatestFeatureMessage()?.messageId)

        // With every feature message read, the oldest feature message is shown.
        MessageCenter.shared().inbox.markMessagesRead(setOf("m1"))
        assertEquals("m1", AirshipMessages.getLatestFeatureMessage()?.messageId)
        assertEquals(1, AirshipMessages.unreadMessageCount)
    }

    @Test
    fun theRepositoryTurnsInboxMessagesIntoScreenMessages() = runBlocking {
        push("r1", "First", feature = false)
        push("r2", "Second", feature = false)
        MessageCenter.shared().inbox.markMessagesRead(setOf("r1"))

        val messages = MessageRepository.fetchMessages().first()

        assertEquals(listOf("r2", "r1"), messages.map { it.messageId })
        assertEquals("Second", messages[0].title)
        assertEquals("Body of Second", messages[0].body)
        assertFalse(messages[0].isRead)
        assertTrue(messages[1].isRead)

        val bubble = MessageRepository.getMessageBubbleData().first()
        assertEquals("r2", bubble.messageId)
        // r1 was read, so only r2 counts as unread.
        assertEquals(1, bubble.unreadMessageCount)
    }

    @Test
    fun aPushWithALocationOpensTheDashboardWithThatLocation() {
        val context = RuntimeEnvironment.getApplication()
        val factory = object : AirshipNotificationFactory() {
            fun extend(message: PushMessage) =
                onExtendBuilder(context, NotificationCompat.Builder(context, "push"), NotificationArguments(message))
        }

        val notification = factory.extend(PushMessage(mapOf("location" to "exampleapp://home"))).build()

        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DashboardActivity::class.java.name, tap.component?.className)
        assertEquals("exampleapp://home", tap.getStringExtra("location"))
    }
}
