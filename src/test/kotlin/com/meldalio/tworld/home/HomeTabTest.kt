package com.meldalio.tworld.home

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
class HomeTabTest {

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
    fun aCampaignOfferOnHomeOpensItsPageInTheWebView() {
        walk.start().firstStart()
        // the home list scrolls down to the campaigns the stand-in serves for the home page
        assertTrue(walk.tap("See offer"))
        assertTrue(server.requests().toString(), server.requests().any { it.contains("/fetchCampaigns") })
        val web = walk.settle()
        assertTrue(web, web.contains("Sample streaming offer") && !web.contains("See offer"))
    }
}
