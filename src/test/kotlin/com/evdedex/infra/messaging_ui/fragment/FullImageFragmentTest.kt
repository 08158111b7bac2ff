package com.evdedex.infra.messaging_ui.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullImageFragmentTest {

    class Container : Fragment(), ContextualItemAction,
        NestedFragmentsContainerCallbacks by NestedFragmentsContainerCallbacks.NullNestedFragmentsContainerCallbacks() {
        val actions = mutableListOf<String>()
        var menuShown = false

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context).apply { id = View.generateViewId() }

        override fun performAction(uri: String, action: ContextualItemAction.Action) { actions.add("$action $uri") }
        override fun saveImage(uri: String) { actions.add("SAVE $uri") }
        override fun setMenuEnabled(isEnabled: Boolean) { menuShown = isEnabled }
    }

    @Test
    fun theImageMenuSharesAndSavesThroughTheContainer() {
        val image = File.createTempFile("agent", ".png").path
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = Container()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, container).commitNow()
        val fragment = FullImageFragment().apply { arguments = Bundle().apply { putString("imageUri", image) } }
        container.childFragmentManager.beginTransaction().add(container.requireView().id, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(container.menuShown)

        assertTrue(fragment.requireView().requireViewById<View>(R.id.img_preview_imageView).performLongClick())
        val menu = fragment.contextMenu
        assertNotNull(menu)
        assertTrue(fragment.onMenuItemClick(menu.findItem(R.id.view_full_image_context_menu_item_share)))
        assertTrue(fragment.onMenuItemClick(menu.findItem(R.id.view_full_image_context_menu_item_save)))
        assertEquals(listOf("SHARE $image", "SAVE $image"), container.actions)

        container.childFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertFalse(container.menuShown)
        assertFalse(fragment.onMenuItemClick(menu.findItem(R.id.view_full_image_context_menu_item_share)))
    }
}
