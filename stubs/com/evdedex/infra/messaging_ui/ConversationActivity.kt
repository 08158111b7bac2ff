// Stand-in for the messaging SDK's (com.evdedex) conversation screen, which no registry serves: it shows the
// account's conversation kept by the in-memory MessagingServer, sends what the consumer types (the welcome
// message of the view params opens a new conversation, its options as buttons), and hosts the SDK's
// fragments of the tree in its fragment container: the full image, the caption preview of an image to
// send, the appointment scheduler and the quarara (co-browse) screen.
package com.evdedex.infra.messaging_ui

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.messaging_ui.utils.ConversationStateHandler
import com.evdedex.infra.utils.LocalBroadcast
import com.evdedex.messaging.MessagingServer
import com.evdedex.messaging.model.MessagingChatMessage

open class ConversationActivity : AppCompatActivity() {
    lateinit var brandId: String
    lateinit var messageList: LinearLayout
    lateinit var input: EditText
    lateinit var options: LinearLayout
    private val listener: (MessagingServer.Conversation) -> Unit = { runOnUiThread { showMessages() } }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hideRequested()) return
        brandId = intent.getStringExtra("brand_id").orEmpty()
        messageList = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        input = EditText(this).apply { hint = "Type a message" }
        options = LinearLayout(this)
        val send = Button(this).apply {
            text = "Send"
            setOnClickListener { sendText(input.text.toString()); input.setText("") }
        }
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(ScrollView(context).apply { addView(messageList) }, LinearLayout.LayoutParams(-1, 0, 1f))
            addView(options)
            addView(LinearLayout(context).apply {
                addView(input, LinearLayout.LayoutParams(0, -2, 1f))
                addView(send)
            })
        }
        setContentView(FrameLayout(this).apply {
            addView(root)
            addView(FrameLayout(context).apply { id = CONTAINER_ID })
        })
        val welcome = (intent.getParcelableExtra("view_params") as ConversationViewParams?)?.g
        if (welcome != null && !MessagingServer.hasActiveConversation(brandId)) {
            MessagingServer.send(brandId, welcome.a, MessagingChatMessage.MessageType.SYSTEM)
            welcome.options.forEach { option ->
                options.addView(Button(this).apply {
                    text = option.displayText
                    setOnClickListener { sendText(option.data ?: option.displayText) }
                })
            }
        }
        MessagingServer.listeners.add(listener)
        LocalBroadcast.sendBroadcast(
            Bundle().apply { putBoolean("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", true) },
            "LP_ON_CONNECTION_CHANGED_INTENT_ACTION"
        )
        showMessages()
    }

    override fun onNewIntent(intent: android.content.Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        hideRequested()
    }

    /** The SDK's hide action (17771) closes the screen. */
    private fun hideRequested(): Boolean {
        if (intent.getIntExtra("conversation action", 0) != 17771) return false
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()
        ConversationStateHandler.a = true
        ConversationStateHandler.c = false
        if (ConversationStateHandler.b) {
            ConversationStateHandler.b = false
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        ConversationStateHandler.c = true
    }

    override fun onDestroy() {
        super.onDestroy()
        ConversationStateHandler.a = false
        ConversationStateHandler.c = false
        MessagingServer.listeners.remove(listener)
    }

    fun sendText(text: String) {
        if (text.isNotBlank()) MessagingServer.send(brandId, text.trim())
    }

    fun showMessages() {
        val conversation = MessagingServer.conversation(brandId)
        messageList.removeAllViews()
        conversation.messages.forEach { message ->
            messageList.addView(TextView(this).apply {
                text = message.e
                textAlignment = if (message.j.name.startsWith("CONSUMER")) View.TEXT_ALIGNMENT_VIEW_END else View.TEXT_ALIGNMENT_VIEW_START
            })
        }
    }

    /** Shows one of the SDK's fragments over the conversation; back returns to it. */
    fun showFragment(fragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment, tag).addToBackStack(tag).commit()
    }

    companion object {
        const val CONTAINER_ID = 0x7e0c0001
    }
}
