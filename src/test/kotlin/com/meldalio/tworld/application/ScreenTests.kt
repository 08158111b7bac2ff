package com.meldalio.tworld.application

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

/**
 * The activity a screen test composes in. It closes with its test, so that the screen's effects and animations don't
 * run on in later tests, and the main looper is idled: Robolectric clears that looper after each test, and work that
 * Compose's main dispatcher had posted there would be lost, leaving that dispatcher stuck for every later screen.
 */
class ScreenActivityRule : ExternalResource() {
    private var controller: ActivityController<ComponentActivity>? = null

    fun start(): ComponentActivity = Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller = it }.get()

    override fun after() {
        controller?.close()
        ShadowLooper.idleMainLooper()
    }
}

fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
    ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
