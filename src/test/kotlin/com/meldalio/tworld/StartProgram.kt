package com.meldalio.tworld

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.connectToInternet
import com.meldalio.tworld.application.nodes
import java.io.File
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystemClock
import standin.BackEndServer

/**
 * Starts the program from the manifest under Robolectric: the application, then DashboardActivity
 * with the deep link given as -Dtworld.deeplink (optional), against the stand-in back end. Runs
 * until each screen settles and prints its text; a first start goes on through the quick tour,
 * welcome and legal terms to the dashboard. Writes the last screen to target/start-screen.png.
 *
 *     mvn test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false [-Dtworld.deeplink=tworld://...]
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class StartProgram {

    companion object {
        private var server: BackEndServer? = null

        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            // -Dtworld.backend.url points the start at a stand-in already running (in maintenance mode, say).
            if (System.getProperty(Environment.BACK_END_URL_PROPERTY).isNullOrBlank()) {
                server = BackEndServer().start(0)
                System.setProperty(Environment.BACK_END_URL_PROPERTY, server!!.baseUrl())
            }
        }

        @JvmStatic
        @AfterClass
        fun stopBackEnd() {
            server?.close() ?: return
            System.clearProperty(Environment.BACK_END_URL_PROPERTY)
        }
    }

    @Test
    fun start() {
        // -Dtworld.offline=true starts without a network.
        if (System.getProperty("tworld.offline") != "true") connectToInternet()
        val intent = Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java)
        System.getProperty("tworld.deeplink")?.takeIf { it.isNotBlank() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        // The device sets its clock and zone from the network, as devices do by default; the sign-in SDK checks it.
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(RuntimeEnvironment.getApplication().contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        // The user allows notifications and location when the app asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val activity = Robolectric.buildActivity(DashboardActivity::class.java, intent).setup().get()
        val decor = activity.window.decorView
        val width = decor.width.takeIf { it > 0 } ?: 1080
        val height = decor.height.takeIf { it > 0 } ?: 2400
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // A first start goes from the quick tour through the welcome screen, the legal terms and the notification
        // permission to the dashboard.
        val firstStartButtons = listOf("welcome_intro_slides_button_skip", "welcome_screen_button_secondary",
            "legal_terms_button_primary", "notifications_permission_next_button")
        for (step in 0..firstStartButtons.size) {
            println("---- screen text ----")
            println(settle(decor, bitmap))
            println("---------------------")
            val next = (decor as? ViewGroup)?.let { roots(it) }.orEmpty().flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
                .firstOrNull { n -> firstStartButtons.any { n.config.getOrNull(SemanticsProperties.TestTag)?.endsWith(it) == true } }
                ?: break
            next.config[SemanticsActions.OnClick].action?.invoke()
        }

        val png = File("target/start-screen.png")
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to ${png.absolutePath}")
    }

    /** Runs until the screen's text is the same for five rounds of 200 ms, or 30 s at most; returns that text. */
    private fun settle(decor: View, bitmap: Bitmap): String {
        var last = ""
        var stableRounds = 0
        for (round in 0 until 150) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200))
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            // Compose lays the screen out (and so gives its semantics texts) only when the decor is drawn.
            decor.draw(Canvas(bitmap))
            val text = screenText(decor).joinToString("\n")
            stableRounds = if (text == last && text.isNotEmpty()) stableRounds + 1 else 0
            last = text
            if (stableRounds >= 5) break
        }
        return last
    }

    private fun roots(view: ViewGroup): List<RootForTest> = (0 until view.childCount).map { view.getChildAt(it) }
        .flatMap { listOfNotNull(it as? RootForTest) + ((it as? ViewGroup)?.let { g -> roots(g) } ?: emptyList()) }

    private fun screenText(view: View): List<String> {
        val lines = mutableListOf<String>()
        when (view) {
            is RootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode, lines)
            is TextView -> view.text?.toString()?.takeIf { it.isNotBlank() }?.let { lines.add(it) }
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                lines.addAll(screenText(view.getChildAt(i)))
            }
        }
        return lines
    }

    private fun collect(node: SemanticsNode, lines: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines.add(it.text) }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines.add(it.text) }
        node.children.forEach { collect(it, lines) }
    }
}
