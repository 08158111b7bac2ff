package com.valsaro.pushhandlersdk

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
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
class PushPinWalkTest {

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
    fun theStoredPinApprovesTheSignInRequestThePushNames() {
        walk.start().firstStart()
        val push = """{"push_requestor_id":"FAST","authentication_order":["pin"],"title":"Sign-in request",""" +
            """"deeplink_url":"https://push.example/approve?requestId=push-1001"}"""
        assertEquals("Sign-in request", walk.push(mapOf("tmoID" to push)))
        // the PIN field and the submit button of the PIN screen (ids by number, as its layout names them)
        assertTrue(walk.tap("res_0x7f0a0615=2468"))
        assertTrue(walk.tap("res_0x7f0a0619"))
        walk.settle { it.contains("Pin success msg") }
        val request = URL(server.baseUrl().trimEnd('/') + "/push/v1/requests/push-1001").readText()
        assertTrue(request, request.contains("\"status\":\"approved\""))
    }
}
