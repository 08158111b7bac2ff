package com.meldalio.tworld.hsi.landing

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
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
    fun anAccessPointSetUpByCableReachesTheFinishOnceItsCableIsIn() {
        walk.start("exampleapp://home/hsi/SN0000000001/overview/hsi_std_launch_enter_admin_password?routerUniqueId=SN0000000001")
            .firstStart()
        for (tap in listOf("Hsi router admin login label=gateway-label-pw", "Hsi common next", "Twa hsi top toolbar tab my wifi",
                "Hsi fts access point setup start title text", "Hsi mesh landing screen yes", "hsi_fts_mesh_start_screen_button_primary",
                "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_button_primary", "hsi_fts_mesh_scan_qr_code_screen_button_secondary",
                "hsi_mesh_ethernet_landing_screen_button_primary", "hsi_mesh_ethernet_power_up_screen_button_primary",
                "hsi_mesh_ethernet_connect_screen_button_primary")) {
            assertTrue(tap, walk.tap(tap))
        }
        walk.settle { it.contains("Ethernet setting up screen title") }
        // the access point, its cable now in the gateway, joins the mesh; setting up sees one more connected
        assertEquals(200, walk.standIn("""PUT /hsi/v1/mesh/CH-SN0000000001/device/mesh-3 {"label": "Office", "serialNumber": "SN0000000003", "macAddress": "AA:BB:CC:00:00:03"}"""))
        assertTrue(walk.tap("hsi_mesh_ethernet_placement_screen_button_primary"))
        val finish = walk.settle { it.contains("Telekom mesh finish setup title 4 of 4") }
        assertTrue(finish, finish.contains("Telekom mesh finish setup title 4 of 4"))
    }

    @Test
    fun theSetUpOffersToReconnectWhenThePhonesNetworkChangesAndTheGatewayIsGone() {
        walk.start().firstStart()
        for (tap in listOf("Hsi setup gateway widget text title", "Hsi fts exit gateway button secondary", "Sercomm router tmo g4se",
                "Hsi mesh landing screen no", "Smart modem network setup button next", "Hsi fts screen title",
                "Hsi first time setup placement tips button", "hsi_fts_scan_qr_code_button_secondary",
                "Admin password placeholder=gateway-label-pw", "Submit")) {
            assertTrue(tap, walk.tap(tap))
        }
        walk.settle { it.contains("Cha n022 cnfrm wifi") }
        walk.wifi("Home-WiFi")
        walk.settle()
        // the gateway is unplugged, and the phone falls back to its mobile network
        assertEquals(200, walk.standIn("""PUT /TMI/v1/gateway/power {"on": false}"""))
        walk.wifi("")
        assertTrue(walk.tap("Res 0x7f140706 Home-WiFi"))
        val reconnecting = walk.settle { it.contains("Hsi reconnecting on wifi screen title") }
        assertTrue(reconnecting, reconnecting.contains("Hsi reconnecting on wifi screen title"))
    }

    @Test
    fun theSetUpJoinsTheGatewaysWifiWhenNoGatewayAnswersAtItsAdminPassword() {
        walk.start().firstStart()
        for (tap in listOf("Hsi setup gateway widget text title", "Hsi fts exit gateway button secondary", "Sercomm router tmo g4se",
                "Hsi mesh landing screen no", "Smart modem network setup button next", "Hsi fts screen title",
                "Hsi first time setup placement tips button", "hsi_fts_scan_qr_code_button_secondary")) {
            assertTrue(tap, walk.tap(tap))
        }
        // the gateway is not plugged in yet: its admin password finds none, so the user enters its Wi-Fi, then powers it up
        assertEquals(200, walk.standIn("""PUT /TMI/v1/gateway/power {"on": false}"""))
        for (tap in listOf("Admin password placeholder=gateway-label-pw", "Submit", "F42 c3=Home-WiFi", "F42 c4=home-wifi-pw")) {
            assertTrue(tap, walk.tap(tap))
        }
        walk.settle()
        assertTrue(walk.tap("Common c1"))
        assertEquals(200, walk.standIn("""PUT /TMI/v1/gateway/power {"on": true}"""))
        for (tap in listOf("Res 0x7f1406ed", "Fts skip button", "First time setup skip anyway", "Fts await gateway upgrade no button text",
                "Str next")) {
            assertTrue(tap, walk.tap(tap))
        }
        // connecting asks the system to add the gateway's Wi-Fi; the user declines
        walk.settle()
        assertTrue(walk.tap("system:deny"))
        walk.settle { it.contains("Device not connect wifi title") }
        // the user joins the gateway's Wi-Fi in the settings; the app finds the gateway and logs in with its admin password
        walk.wifi("Home-WiFi")
        val customise = walk.settle { it.contains("Cha n022 cnfrm wifi") }
        assertTrue(customise, customise.contains("Cha n022 cnfrm wifi") && customise.contains("Home-WiFi"))
    }

    @Test
    fun theGatewaysLabelScannedAgainLogsInToTheSetUpGateway() {
        val scanQr = listOf("Hsi fts exit gateway button secondary", "Sercomm router tmo g4se", "Hsi mesh landing screen no",
            "Smart modem network setup button next", "Hsi fts screen title", "Hsi first time setup placement tips button")
        walk.start().firstStart()
        // the gateway is set up with its label's admin password, which the user keeps
        for (tap in listOf("Hsi setup gateway widget text title") + scanQr + listOf("hsi_fts_scan_qr_code_button_secondary",
                "Admin password placeholder=gateway-label-pw", "Submit", "Cha n022 cncl wifi", "Fts skip change password bs primary button text",
                "hsi_fts_change_admin_password_button_secondary", "hsi_fts_change_admin_password_bottom_sheet_button_secondary",
                "Success lets go")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the success screen stays while Let's go refreshes the gateways, then the overview opens in place of the set-up's
        // screens; the user opens the link once it is there
        walk.settle { it.contains("Twa hsi top toolbar tab overview") }
        walk.controller.get().viewModel.globalInfo.setPendingDeeplink("exampleapp://home/hsi/fts_landing")
        for (tap in scanQr + listOf("hsi_fts_scan_qr_code_button_primary", "system:allow")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        walk.settle { it.contains("Hsi fts capture qr code screen instruction text") }
        // a code that is no gateway's label is passed over; the label's is read, its gateway found and logged in to
        assertTrue(walk.tap("camera:WIFI:S:Cafe-Guest;T:WPA;P:latte123;;"))
        val scanning = walk.settle()
        assertTrue(scanning, scanning.contains("Hsi fts capture qr code screen instruction text"))
        assertTrue(walk.tap("""camera:{"ID":"Home-WiFi","KY":"home-wifi-pw","U":"admin","P":"gateway-label-pw"}"""))
        val allSet = walk.settle { it.contains("Fts you are all set success title") }
        assertTrue(allSet, allSet.contains("Fts you are all set success title"))
    }

    @Test
    fun theGatewayPlacementAssistantConfirmsAnAddressFoundFromShareLocation() {
        // the assistant's share-location step; the address typed there is searched among the stand-in's places
        walk.start("exampleapp://home/hsi/SN0000000001/overview/share_location").firstStart()
        assertTrue(walk.tap("Gpa enter address instead"))
        assertTrue(walk.tap("Address=100 Main"))
        assertTrue(walk.tap("100 Main St, Bellevue, WA 98005"))
        // the choice enables Next once the screen has recomposed
        walk.settle()
        assertTrue(walk.tap("Next"))
        val confirm = walk.settle { it.contains("Gpa confirm location title") }
        assertTrue(confirm, confirm.contains("Gpa confirm location title"))
    }

    @Test
    fun theGatewayPlacementAssistantOffersTroubleWhileTheGatewayStaysUnplugged() {
        walk.start("exampleapp://home/hsi/SN0000000001/overview/share_location").firstStart()
        assertTrue(walk.tap("Gpa share location"))
        assertTrue(walk.tap("Next"))
        // the user unplugs the gateway at the unplug step and leaves it unplugged
        assertEquals(200, walk.standIn("""PUT /TMI/v1/gateway/power {"on": false}"""))
        assertTrue(walk.tap("Twappcore next"))
        assertTrue(walk.tap("Button next"))
        // the wait's 24 polls of the gateway fail (about 2 min of the device's clock): trouble
        val trouble = walk.settle(90_000) { it.contains("Res 0x7f14083a") }
        assertTrue(trouble, trouble.contains("Res 0x7f14083a"))
        // its try again goes back to connect (the wait is gone from the back stack)
        assertTrue(walk.tap("Res 0x7f140828"))
        val connect = walk.settle { it.contains("Gpa step guide title") }
        assertTrue(connect, connect.contains("Gpa step guide title"))
    }
}
