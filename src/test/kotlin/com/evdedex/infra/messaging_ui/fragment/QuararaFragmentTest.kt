package com.evdedex.infra.messaging_ui.fragment

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.Infra
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.utils.LocalBroadcast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuararaFragmentTest {

    class Container : Fragment(),
        NestedFragmentsContainerCallbacks by NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks() {
        val events = mutableListOf<String>()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun onVisibilityChanged(isVisible: Boolean) { events.add("visible $isVisible") }
        override fun onRefresh() { events.add("refresh") }
    }

    @Test
    fun theCallPageFollowsTheControlsAndClosesWithTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Infra.instance.init(activity)
        val container = Container()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val fragment = QuararaFragment.newInstance("about:blank", "dialog-1", "brand-1")
        container.childFragmentManager.beginTransaction().add(container.requireView().id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val webView = shadowOf(fragment.requireView().requireViewById<WebView>(R.id.web_view))
        fun action(name: String, dialogId: String? = null) {
            activity.sendBroadcast(Intent(name).setPackage(activity.packageName).putExtra("dialog.id", dialogId))
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals("about:blank", webView.lastLoadedUrl)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertEquals(listOf("visible true"), container.events)

        action("action.mute_mic")
        assertEquals("javascript:document.getElementsByClassName(\"quarara-mute-button\")[0].click()", webView.lastLoadedUrl)
        action("action.end_call", "dialog-2")
        assertFalse(activity.isFinishing)

        LocalBroadcast.sendBroadcast("BROADCAST_UPDATE_DIALOG_CLOSED")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("visible true", "refresh"), container.events)

        container.childFragmentManager.beginTransaction().remove(fragment).commitNow()
        action("action.flip_camera")
        assertEquals("javascript:document.getElementsByClassName(\"quarara-mute-button\")[0].click()", webView.lastLoadedUrl)
    }

    @Test
    fun leavingTheCallPageUnlocksTheOrientation() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Infra.instance.init(activity)
        val container = Container()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val fragment = QuararaFragment.newInstance("about:blank", "dialog-1", "brand-1")
        container.childFragmentManager.beginTransaction().add(container.requireView().id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)

        container.childFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.requestedOrientation)
    }
}
