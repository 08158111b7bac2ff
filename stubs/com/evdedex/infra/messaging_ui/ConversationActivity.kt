// Stand-in for the messaging SDK's (com.evdedex) conversation screen, which no registry serves: it hosts the
// conversation fragment for the account and view params it is started with, closes on the SDK's hide action
// and keeps ConversationStateHandler and the connection broadcast up to date.
package com.evdedex.infra.messaging_ui

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.evdedex.infra.ConversationViewParams
import com.evdedex.infra.messaging_ui.fragment.ConversationFragment
import com.evdedex.infra.messaging_ui.utils.ConversationStateHandler
import com.evdedex.infra.utils.LocalBroadcast

open class ConversationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (hideRequested()) return
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        if (savedInstanceState == null) {
            val fragment = ConversationFragment.newInstance(
                intent.getStringExtra("brand_id"),
                intent.getParcelableExtra("view_params") as ConversationViewParams?
            )
            supportFragmentManager.beginTransaction().add(CONTAINER_ID, fragment, "ConversationFragment").commitNow()
        }
        LocalBroadcast.sendBroadcast(
            Bundle().apply { putBoolean("LP_IS_CONNECTED_INTENT_BOOLEAN_EXTRA", true) },
            "LP_ON_CONNECTION_CHANGED_INTENT_ACTION"
        )
    }

    override fun onNewIntent(intent: Intent) {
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
    }

    companion object {
        const val CONTAINER_ID = 0x7e0c0001
    }
}
