package com.evdedex.infra.messaging_ui.fragment

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.R
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.MessagingFactory
import com.evdedex.messaging.MessagingServer
import com.evdedex.messaging.background.filesharing.FileSharingType
import com.evdedex.messaging.model.MessagingChatMessage.MessageType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaptionPreviewFragmentTest {

    @Test
    fun aCaptionedDocumentIsSharedInTheConversationAndThePreviewCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Infra.instance.init(activity)
        MessagingFactory.getInstance().messaging = MessagingFactory.getInstance().messaging ?: Messaging()
        val conversation = ConversationFragment.newInstance("caption-brand", null)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, conversation).commitNow()
        val pdf = Uri.fromFile(File.createTempFile("bill", ".pdf")).toString()
        conversation.showCaptionPreview(pdf, false)
        shadowOf(Looper.getMainLooper()).idle()
        val preview = conversation.childFragmentManager.findFragmentByTag("CaptionPreviewFragment") as CaptionPreviewFragment
        assertEquals(FileSharingType.PDF, preview.fileSharingType)

        preview.captionInput.setText("My bill")
        preview.requireView().requireViewById<View>(R.id.input_caption_btn_send_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(conversation.childFragmentManager.findFragmentByTag("CaptionPreviewFragment"))
        val message = MessagingServer.conversation("caption-brand").messages.last()
        assertEquals("My bill", message.message)
        assertEquals(MessageType.CONSUMER_DOCUMENT, message.messageType)
        assertEquals(pdf, MessagingServer.fileMessage(message)?.d)
    }
}
