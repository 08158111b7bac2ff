package com.meldalio.tworld.hsi.landing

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
class HSILandingWalkTest {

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
    fun theGatewaysLandingOpensItsWifiNetworkDetailsFromMyWifi() {
        // the gateway on the local network is the user's router; its admin password opens its landing
        walk.start("exampleapp://home/hsi/SN0000000001/overview/hsi_std_launch_enter_admin_password?routerUniqueId=SN0000000001")
            .firstStart()
        assertTrue(walk.tap("Hsi router admin login label=gateway-label-pw"))
        assertTrue(walk.tap("Hsi common next"))
        assertTrue(walk.tap("Twa hsi top toolbar tab my wifi"))
        assertTrue(walk.tap("hsi_overview_overflow_menu_network_card"))
        val details = walk.settle { it.contains("Label hsi ssid") }
        assertTrue(details, details.contains("Label hsi ssid") && details.contains("Home-WiFi"))
    }

    @Test
    fun theGatewayPlacementAssistantConfirmsAnAddressFoundFromShareLocation() {
        // the assistant's share-location step; the address typed there is searched among the stand-in's places
        walk.start("exampleapp://home/hsi/SN0000000001/overview/share_location").firstStart()
        assertTrue(walk.tap("Gpa enter address instead"))
        assertTrue(walk.tap("Address=100 Main"))
        assertTrue(walk.tap("100 Main St, Bellevue, WA 98005"))
        assertTrue(walk.tap("Next"))
        val confirm = walk.settle { it.contains("Gpa confirm location title") }
        assertTrue(confirm, confirm.contains("Gpa confirm location title"))
    }
}
