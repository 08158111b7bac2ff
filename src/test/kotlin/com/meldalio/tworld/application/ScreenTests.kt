package com.meldalio.tworld.application

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import kotlin.coroutines.ContinuationInterceptor

/**
 * The activity a screen test composes in. It closes with its test, so that the screen's effects and animations don't
 * run on in later tests, and the main looper is idled: Robolectric clears that looper after each test, and work that
 * Compose's main dispatcher had posted there would be lost, leaving that dispatcher stuck for every later screen.
 */
class ScreenActivityRule : ExternalResource() {
    private var controller: ActivityController<ComponentActivity>? = null

    fun start(): ComponentActivity {
        releaseComposeDispatcher()
        return Robolectric.buildActivity(ComponentActivity::class.java).setup().also { controller = it }.get()
    }

    override fun after() {
        controller?.close()
        ShadowLooper.idleMainLooper()
    }
}

/**
 * Compose's main dispatcher (one for the JVM) marks a dispatch as scheduled when it posts to the main looper, and posts
 * no more while the mark stands. A post that Robolectric cleared after an earlier test (one that changed Compose state
 * without idling the looper, in whatever order the machine runs the tests) leaves the mark for good. The looper is
 * empty when a test starts, so no post can be pending: the marks are cleared and the work they held is run.
 */
fun releaseComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
    if (field("scheduledTrampolineDispatch").get(dispatcher) == true || field("scheduledFrameDispatch").get(dispatcher) == true) {
        field("scheduledTrampolineDispatch").set(dispatcher, false)
        field("scheduledFrameDispatch").set(dispatcher, false)
        AndroidUiDispatcher::class.java.getDeclaredMethod("performTrampolineDispatch").apply { isAccessible = true }.invoke(dispatcher)
    }
}

/**
 * Runs [step] (by default: idles the main looper) until [done] holds, looking again every 20 ms for a minute of the
 * machine's own time at most: what a test waits for runs on the app's threads and the stand-in's, which a busy machine
 * runs more slowly, so a wait counted in rounds would end sooner there.
 */
fun awaitMain(step: () -> Unit = { ShadowLooper.idleMainLooper() }, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 60_000
    step()
    while (!done() && System.currentTimeMillis() < deadline) {
        Thread.sleep(20)
        step()
    }
}

fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

fun View.composeRoot(): ViewRootForTest? = this as? ViewRootForTest
    ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).composeRoot() } }
