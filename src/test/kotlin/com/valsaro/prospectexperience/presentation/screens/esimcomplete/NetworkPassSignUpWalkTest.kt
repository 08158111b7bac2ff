package com.valsaro.prospectexperience.presentation.screens.esimcomplete

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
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
class NetworkPassSignUpWalkTest {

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
    fun aProspectsTrialOrderGetsItsReservedEsimDownloadedToTheCompletion() {
        walk.carrier("Example")
        walk.start("exampleapp://network_pass").firstStart()
        for (tap in listOf("Propsect splash receive sim title", "Unlock more info text", "Current order imei",
                "Prospect device connect content2", "Prospect body", "Prospect profile heading text=Sam",
                "Prospect profile dob error text=Lee", "Prospect profile email address text=sam.lee@example.com",
                "Prospect profile email error text=5550100210", "Prospect profile offer eligibility text",
                "Prospect profile address text=9 Harbor", "9 Harbor Rd, Tacoma, WA 98402", "Prospect profile address save cta",
                "Prospect address profile email text", "role:Checkbox", "role:Button#2")) {
            if (!walk.tap(tap)) fail(tap + ": " + walk.settle().replace('\n', '|'))
            walk.settle()
        }
        // the order placed with the reserved eSIM, the download steps; their unlabelled button downloads it
        val steps = walk.settle { it.contains("Prospect samsung download title") }
        assertTrue(steps, steps.contains("Prospect samsung download title"))
        assertTrue(walk.tap("role:Button"))
        val done = walk.settle { it.contains("Prospect completed page title") }
        assertTrue(done, done.contains("Prospect completed page title"))
    }
}
