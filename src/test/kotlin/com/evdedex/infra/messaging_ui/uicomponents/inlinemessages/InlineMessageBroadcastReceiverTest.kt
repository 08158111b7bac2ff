package com.evdedex.infra.messaging_ui.uicomponents.inlinemessages

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.Infra
import com.evdedex.infra.ui.view.uicomponents.IConversationProvider
import com.meldalio.tworld.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InlineMessageBroadcastReceiverTest {

    @Test
    fun offHoursShowUntilATimeToRespondArrives() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        Infra.instance.init(activity)
        val offHoursView = TextView(activity).apply { id = R.id.res_0x7f0a039b; visibility = View.GONE }
        val root = FrameLayout(activity).apply {
            addView(offHoursView)
            addView(FrameLayout(activity).apply { id = R.id.res_0x7f0a03e6 })
        }
        activity.setContentView(root)
        val provider = object : IConversationProvider {
            override fun getConversationId() = "conversation-1"
            override fun getTargetId() = "brand-1"
        }
        val controller = InlineMessagesController(activity, activity.resources, root, provider)
        val offHours = InlineMessageBroadcastReceiver(controller, 1)
        val timeToRespond = InlineMessageBroadcastReceiver(controller, 0)

        offHours.onBroadcastReceived(activity, Intent().putExtra("CONVERSATION_TARGET_ID", "brand-2")
            .putExtra("DELAY_TILL_WHEN", System.currentTimeMillis() + 3_600_000))
        assertEquals(View.GONE, offHoursView.visibility)

        offHours.onBroadcastReceived(activity, Intent().putExtra("CONVERSATION_TARGET_ID", "brand-1")
            .putExtra("DELAY_TILL_WHEN", System.currentTimeMillis() + 3 * 86_400_000L))
        assertEquals(View.VISIBLE, offHoursView.visibility)
        assertTrue(offHoursView.text.isNotEmpty())

        timeToRespond.onBroadcastReceived(activity, Intent().putExtra("CONVERSATION_TARGET_ID", "brand-1"))
        assertEquals(View.GONE, offHoursView.visibility)
        assertTrue(controller.ttrSnackBar.snackbar.isShownOrQueued)
    }

    @Test
    fun offHoursEndingMoreThanAMonthAheadStayShown() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        Infra.instance.init(activity)
        val offHoursView = TextView(activity).apply { id = R.id.res_0x7f0a039b; visibility = View.GONE }
        val root = FrameLayout(activity).apply {
            addView(offHoursView)
            addView(FrameLayout(activity).apply { id = R.id.res_0x7f0a03e6 })
        }
        activity.setContentView(root)
        val provider = object : IConversationProvider {
            override fun getConversationId() = "conversation-1"
            override fun getTargetId() = "brand-1"
        }
        val controller = InlineMessagesController(activity, activity.resources, root, provider)
        val offHours = InlineMessageBroadcastReceiver(controller, 1)

        offHours.onBroadcastReceived(activity, Intent().putExtra("CONVERSATION_TARGET_ID", "brand-1")
            .putExtra("DELAY_TILL_WHEN", System.currentTimeMillis() + 40 * 86_400_000L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, offHoursView.visibility)
    }
}
