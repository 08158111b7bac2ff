package com.meldalio.tworld.scamshield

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
class ScamShieldFromStartTest {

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
    fun theHomeCardOpensScamShieldAndItsCallActivity() {
        walk.start().firstStart()
        for (tap in listOf("scam_shield_widget_header", "scamshield_onboarding_page_button_primary_footer",
                "scamshield_landing_page_call_manager_card")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the stand-in's call log, with its caller types as filters
        val calls = walk.settle { it.contains("Northside Pharmacy") }
        assertTrue(calls, calls.contains("Northside Pharmacy") && calls.contains("SURVEY"))
    }
}
