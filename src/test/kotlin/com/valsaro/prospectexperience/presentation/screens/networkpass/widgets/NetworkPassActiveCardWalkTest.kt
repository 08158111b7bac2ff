package com.valsaro.prospectexperience.presentation.screens.networkpass.widgets

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import com.meldalio.tworld.enviroment.Environment
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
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
class NetworkPassActiveCardWalkTest {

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

    /** Posts [body] to the stand-in as the app and the eSIM SDK do; the answer's data. */
    private fun post(path: String, body: String): JSONObject {
        val connection = URL(server.baseUrl().trimEnd('/') + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText()).let { it.optJSONObject("data") ?: it }
    }

    @Test
    fun theTrialLinesPhoneShowsTheActiveCardWithTheTrialsDaysAndData() {
        // a sign-up whose order got its reserved eSIM, installed
        val address = """{"addressLine1": "9 Harbor Rd", "city": "Tacoma", "state": "WA", "zipCode": "98402"}"""
        val sales = "/digital-bff/sales/network-pass/v1/"
        val eligibility = post(sales + "trial-offer-eligibility", """{"nonTmoMsisdn": "5550100210", "contactInfo":
            {"firstName": "Sam", "lastName": "Lee", "email": "sam.lee@example.com"}, "billingAddress": $address}""")
            .getString("eligibilityId")
        val esim = post("/giffen/v1/reserve-esim", """{"manufacturer": "Google", "model": "Pixel"}""")
        val number = post(sales + "place-trial-order", """{"eligibilityToken": "$eligibility", "iccId": "${esim.getString("iccid")}",
            "imsi": "${esim.getString("imsi")}", "iCCIDPrefixConfirmed": true, "e911Address": $address}""").getString("trialTmoMsisdn")
        post("/es9plus/download-profile", """{"activationCode": "1$${esim.getString("smdpAddress")}$${esim.getString("matchingId")}"}""")
        // the phone with its other carrier's SIM and the trial's eSIM enabled opens the app
        walk.carrier("Example")
        walk.line(esim.getString("imsi"), number)
        walk.start().firstStart()
        // home's active card: the coverage comparison (its link opens the info sheet), the trial's data used and days left
        assertTrue(walk.tap("Home network pass stats network comparison percentage teaser text2"))
        val card = walk.settle { it.contains("Network pass info bottom sheet title") }
        for (text in listOf("Home network pass stats running low header text", "97%", "Carrier Grey", "93%",
                "Home network pass stats status of 10 gb GB", "Home network pass stats active day remaining 30")) {
            assertTrue(card, card.contains(text))
        }
    }
}
