package com.garnolia.discover

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
import org.junit.After
import org.junit.Assert.assertTrue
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
class DiscoverTabTest {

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
    fun theDiscoverHomeOpensTheLandingPageOfItsDeal() {
        walk.start().firstStart()
        assertTrue(walk.tap("Dashboard menu discover"))
        val home = walk.settle { it.contains("Welcome to Tuesdays") }
        assertTrue(home, home.contains("Welcome to Tuesdays") && home.contains("My Stuff"))

        assertTrue(walk.tap("See the dessert deal"))
        // the page loads once the route's transition has ended
        val page = walk.settle { it.contains("Free dessert this Tuesday") }
        assertTrue(page, page.contains("Free dessert this Tuesday") && page.contains("Claim the dessert deal"))
        assertTrue(server.requests().toString(), "GET /tuesday/auth/incentive/landingpage/INC-13/details" in server.requests())
    }
}
