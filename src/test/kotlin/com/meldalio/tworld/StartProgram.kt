package com.meldalio.tworld

import android.graphics.Bitmap
import androidx.activity.ComponentActivity
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackEndServer
import timber.log.Timber

/**
 * Starts the program from the manifest under Robolectric: the application, then DashboardActivity
 * with the deep link given as -Dtworld.deeplink (optional), against the stand-in back end. Runs
 * until each screen settles and prints its text; a first start goes on through the quick tour,
 * welcome and legal terms to the dashboard, then taps the test tags or texts given as -Dtworld.taps in turn
 * (`<tag or text>=<text>` types into that field).
 * Writes the last screen to target/start-screen.png.
 *
 *     mvn test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false [-Dtworld.deeplink=exampleapp://...] [-Dtworld.taps=a,b]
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

    @get:Rule
    val walk = StartWalk(maps = true)

    @Test
    fun start() {
        // -Dtworld.carrier=<operator> puts the phone on another carrier's network (Robolectric's reports none) with that
        // carrier's SIM and an eSIM with two active modems, as a dual-SIM phone with eSIM reports; -Dtworld.euicc=off
        // turns its eUICC off.
        System.getProperty("tworld.carrier")?.takeIf { it.isNotBlank() }?.let { walk.carrier(it, System.getProperty("tworld.euicc") != "off") }
        // -Dtworld.line=<IMSI>,<number>: the phone's eUICC has that line's downloaded profile enabled (a Network Pass trial's,
        // which the stand-in reserved and installed for the order), its default line.
        System.getProperty("tworld.line")?.takeIf { it.isNotBlank() }?.split(',')?.let { walk.line(it[0].trim(), it[1].trim()) }
        // -Dtworld.services=true runs the services the app starts, as the system does, and prints the log lines of the
        // location engine they run (its Timber tags).
        walk.services = System.getProperty("tworld.services") == "true"
        if (walk.services) Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "BG_Engine_SDK" || tag == "Telemetry_Sender") println("---- log $tag: ${message.trim().replace('\t', ' ')} ----")
            }
        })
        // -Dtworld.offline=true starts without a network.
        walk.start(System.getProperty("tworld.deeplink"), online = System.getProperty("tworld.offline") != "true")
        walk.firstStart { println("---- screen text ----\n$it\n---------------------") }
        // -Dtworld.denied=<permission>,... : the user has since turned these off in the system settings.
        System.getProperty("tworld.denied")?.split(',')?.filter { it.isNotBlank() }?.let { denied ->
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(*denied.map { "android.permission.${it.trim()}" }.toTypedArray())
        }
        // -Dtworld.push=<key>=<value>&... delivers a push message with that data, as Play services does
        // (before the taps, so that a screen they open shows what it brought, or where the tap `push` stands).
        val taps = System.getProperty("tworld.taps").orEmpty().split(Regex("(?<!\\\\),")).map { it.replace("\\,", ",").trim() }.filter { it.isNotEmpty() }
        fun push() = System.getProperty("tworld.push")?.takeIf { it.isNotBlank() }?.let { push ->
            val data = push.split('&').associate { it.substringBefore('=') to it.substringAfter('=') }
            println("---- push $data: notification ${walk.push(data)} ----")
            println(walk.settle())
            println("---------------------")
        }
        if ("push" !in taps) push()
        // -Dtworld.dynamiclink=<link> hands a resolved dynamic link on as Play services does (a short link the stand-in keeps
        // resolved first), where the tap `dynamiclink` stands.
        fun dynamicLink() = System.getProperty("tworld.dynamiclink")?.takeIf { it.isNotBlank() }?.let { walk.dynamicLink(it) }

        // -Dtworld.taps=<tag or text>,... taps each in turn, as a user does, and prints the screen it opens (`\,`: a comma in a text).
        // A link among them (exampleapp://...) is queued as the dashboard queues a link it is given (the running home then
        // opens it), so that a screen behind a sign-in opens after the taps that sign in.
        val services = mutableSetOf<String>()
        fun started() = walk.running.keys.filter { it !in services }.forEach { println("---- service $it started ----"); services += it }
        started()
        // An activity the app starts outside itself (the dialler, a browser) is the system's: its intent is printed.
        val app = RuntimeEnvironment.getApplication()
        fun outside() {
            while (true) {
                val intent = shadowOf(app).peekNextStartedActivity() ?: break
                if (app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName == app.packageName) break
                shadowOf(app).nextStartedActivity
                println("---- started outside the app: ${intent.action} ${intent.dataString.orEmpty()} ----")
            }
        }
        // `home` presses the home button (the app goes to the background), `back` the back button.
        // `{gateway display}` in a tap stands for what the stand-in gateway's display shows (the PIN it issued), as the user reads it;
        // `{text message}` for the code in the last text message the stand-in sent: both as the stand-in at the back-end
        // address tells them (GET standin/gateway-display, standin/text-message), the start's own or one run alone.
        for (tap in taps) {
            val target = Regex("\\{(gateway display|text message)}").replace(tap) {
                URL(System.getProperty(Environment.BACK_END_URL_PROPERTY).trimEnd('/') + "/standin/" + it.groupValues[1].replace(' ', '-')).readText()
            }
            if (target == "push") { push(); continue }
            // `unenrol`: the device's user removes its biometric (the screen stays as it is)
            if (target == "unenrol") { walk.unenrolBiometric(); continue }
            if (target == "home") walk.home()
            else if (target == "back") (walk.top() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            else if (target == "dynamiclink") dynamicLink()
            else if (target.startsWith("exampleapp://")) walk.controller.get().viewModel.globalInfo.setPendingDeeplink(target)
            // `wifi:<name>` moves the phone onto that Wi-Fi (`wifi:` off Wi-Fi); `PUT <path> <json>` tells the stand-in of
            // what the user does outside the app (README's PUTs), where it stands among the taps.
            else if (target.startsWith("wifi:")) println("---- $target ----").also { walk.wifi(target.removePrefix("wifi:")) }
            else if (target.startsWith("PUT /")) println("---- $target: ${walk.standIn(target)} ----")
            // `wait:<duration>` (`wait:5m`, `wait:90s`) leaves the phone alone that long, its alarms going off as they fall due.
            else if (target.startsWith("wait:")) {
                println("---- $target ----")
                val fired = walk.wait(Duration.parse("PT" + target.removePrefix("wait:").uppercase()))
                println("---- alarms gone off: ${fired.joinToString { "${it.component?.shortClassName} ${it.extras?.let { e -> e.keySet().associateWith { k -> e.getString(k) } }}" }} ----")
            }
            else println("---- tap $target${if (walk.tap(target)) "" else ": nothing to tap"} ----")
            println(walk.settle())
            println("---------------------")
            started()
            outside()
        }

        val png = File("target/start-screen.png")
        png.parentFile?.mkdirs()
        png.outputStream().use { walk.bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to ${png.absolutePath}")
    }
}
