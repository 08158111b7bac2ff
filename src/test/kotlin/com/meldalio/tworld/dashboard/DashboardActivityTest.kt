package com.meldalio.tworld.dashboard

import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class DashboardActivityTest {

    private lateinit var server: BackEndServer

    @get:Rule
    val walk = StartWalk()

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.BACK_END_URL_PROPERTY)
    }

    @Test
    fun aTapOnABottomTabOpensThatTabAndHomeComesBack() {
        // the launcher asks the stand-in for the start-up config before it lets the dashboard open
        walk.start().firstStart()
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /v1/appStartupConfig/natco/") })
        // where the start stops short of home, the failure shows the screen it stopped on and what the app asked for
        if (!walk.tap("home_screen_tab_label_item_me")) fail(walk.settle().replace('\n', '|') + " " + server.requests())
        val me = walk.settle { it.contains("Me non eligible user view account button") }
        assertTrue(me, me.contains("Me non eligible user view account button"))

        assertTrue(walk.tap("home_screen_tab_label_item_home"))
        val home = walk.settle { !it.contains("Me non eligible user") }
        assertTrue(home, home.contains("Home service label") && !home.contains("Me non eligible user"))
    }

    @Test
    fun theAppsOwnDeepLinkOpensItsTab() {
        walk.start("exampleapp://me").firstStart()
        val me = walk.settle { it.contains("Me non eligible user view account button") }
        assertTrue(me, me.contains("Me non eligible user view account button"))
    }
}
