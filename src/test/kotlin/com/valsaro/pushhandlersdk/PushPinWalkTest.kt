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
        assertEquals("Sign-in request", walk.push(mapOf("tmoID" to request("pin"))))
        // the PIN field and the submit button of the PIN screen (ids by number, as its layout names them)
        assertTrue(walk.tap("res_0x7f0a0615=246810"))
        assertTrue(walk.tap("res_0x7f0a0619"))
        walk.settle { it.contains("Pin success msg") }
        val request = URL(server.baseUrl().trimEnd('/') + "/push/v1/requests/push-1001").readText()
        assertTrue(request, request.contains("\"status\":\"approved\""))
    }

    @Test
    fun theDeviceRegisteredAtSignInApprovesTheBioPush() {
        walk.start().firstStart()
        // the touch id button with the typed password signs in and registers the device
        for (tap in listOf("home_screen_tab_label_item_me", "me_profile_button_setting", "Log out", "Log in",
                "welcome_screen_button_primary", "phone_number=alex@example.com", "password=Standin2001", "touch_id_button")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        assertEquals("Sign-in request", walk.push(mapOf("tmoID" to request("bio"))))
        // the confirmation's confirm button, then the success title (ids by number, as the layout and strings name them)
        assertTrue(walk.tap("res_0x7f0a0641"))
        walk.settle { it.contains("Res 0x7f140134") }
        val request = URL(server.baseUrl().trimEnd('/') + "/push/v1/requests/push-1001").readText()
        assertTrue(request, request.contains("\"status\":\"approved\""))
    }

    @Test
    fun theLoginScreenRemovesTheRegistrationOfADeviceWhoseBiometricIsGone() {
        walk.start().firstStart()
        // the touch id button with the typed password signs in and registers the device; then the user signs out
        for (tap in listOf("home_screen_tab_label_item_me", "me_profile_button_setting", "Log out", "Log in",
                "welcome_screen_button_primary", "phone_number=alex@example.com", "password=Standin2001", "touch_id_button",
                "home_screen_tab_label_item_me", "me_profile_button_setting", "Log out")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        assertEquals(1, server.bioDevices("user-2001").size)
        // the device's user removes its biometric; the login screen's start finds the registration stale and its worker
        // asks the stand-in to delete it
        walk.unenrolBiometric()
        for (tap in listOf("Log in", "welcome_screen_button_primary")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        walk.settle { server.bioDevices("user-2001").isEmpty() }
        assertTrue(server.requests().toString(), "POST /bas/v3/reg/delete" in server.requests())
        assertEquals(emptyList<String>(), server.bioDevices("user-2001"))
    }

    private fun request(order: String) = """{"push_requestor_id":"FAST","authentication_order":["$order"],""" +
        """"title":"Sign-in request","deeplink_url":"https://push.example/approve?requestId=push-1001"}"""
}
