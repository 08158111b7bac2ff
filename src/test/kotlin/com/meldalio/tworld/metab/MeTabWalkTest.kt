package com.meldalio.tworld.metab

import com.meldalio.tworld.application.ShadowWebSettingsCompat
import com.meldalio.tworld.application.StartWalk
import androidx.lifecycle.ViewModelProvider
import com.meldalio.tworld.dashboard.DashboardActivity
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse
import com.meldalio.tworld.metab.profile.syncup.ProfileSyncupOtpViewModel
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class MeTabWalkTest {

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
    fun meSettingsShowTheCmsMenuAndItsHelpRowOpensCustomerSupport() {
        walk.start().firstStart()
        assertTrue(walk.tap("home_screen_tab_label_item_me"))
        walk.settle()
        assertTrue(walk.tap("me_profile_button_setting"))
        val settings = walk.settle()
        assertTrue(settings, listOf("Location access", "Notifications", "Help", "Log out").all { it in settings })

        assertTrue(walk.tap("Help"))
        walk.settle()
        assertTrue(walk.tap("Customer support"))
        val support = walk.settle()
        assertTrue(support, support.contains("Me settings customer support general number"))
    }

    @Test
    fun signInFromTheRenewedSessionOpensTheFallbackLoginOnTheStandInsPage() {
        walk.start().firstStart()
        for (tap in listOf("home_screen_tab_label_item_me", "me_profile_button_setting", "Log in", "welcome_screen_button_primary",
                "phone_number=alex@example.com", "password=Standin2001", "sign_in_button")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        val fallback = walk.top() as FallbackLoginWebViewActivity
        val page = shadowOf(fallback.webView).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl()) && "login_hint=alex%40example.com" in page)
    }

    @Test
    fun aPendingServerActionOpensItsPageAndThePagesCompletionSignsIn() {
        assertEquals(200, walk.standIn("""PUT /ras/v1/accounts/alex@example.com/action {"action":"accept_terms","title":"Our terms have changed"}"""))
        walk.start().firstStart()
        for (tap in listOf("home_screen_tab_label_item_me", "me_profile_button_setting", "Log out", "Log in",
                "welcome_screen_button_primary", "phone_number=alex@example.com", "password=Standin2001", "sign_in_button")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the token service answers the action: the actions web view opens on its page, the stand-in's
        val actions = walk.top() as WebViewActivity
        val page = shadowOf(actions.webView).lastLoadedUrl
        assertTrue(page, page.startsWith(server.baseUrl() + "ras/v1/actions/") && "login_hint=alex%40example.com" in page)
        // Robolectric's web view loads nothing: the page's form is sent as its user sends it, and its redirect to the app
        // handed to the web view's client, as the web view hands it
        val form = Regex("action=\"/([^\"]+)\"").find(URL(page).readText())!!.groupValues[1]
        val done = URL(server.baseUrl() + form).openConnection() as HttpURLConnection
        done.instanceFollowRedirects = false
        done.requestMethod = "POST"
        actions.webViewClient.shouldOverrideUrlLoading(actions.webView, done.getHeaderField("Location"))
        walk.settle()
        // the bio prompt shows at the process's first password sign-in only
        walk.tap("Msg account exit")
        walk.settle()
        assertTrue(walk.tap("home_screen_tab_label_item_me"))
        val me = walk.settle { it.contains("Metab root manage plan title") }
        assertTrue(me, me.contains("Metab root manage plan title") && me.contains("Alex"))
    }

    @Test
    fun passwordSignInOpensTheMeTabsSignedInSectionsAndTheAddALineCardsByodFlow() {
        walk.start().firstStart()
        walk.signIn()
        assertTrue(walk.tap("home_screen_tab_label_item_me"))
        val me = walk.settle { it.contains("Metab root manage plan title") }
        assertTrue(me, me.contains("Metab root manage plan title") && me.contains("Alex"))

        // the add-a-line card: the CMS's BYOD options, an IMEI the stand-in knows (eSIM), then the plan for the new line
        assertTrue(walk.tap("Add a line card title"))
        val byod = walk.settle { it.contains("Byod same device title") }
        assertTrue(byod, byod.contains("Byod device not with me title"))
        assertTrue(walk.tap("Byod selection continue") && walk.tap("=353328110000001"))
        walk.settle()
        assertTrue(walk.tap("Sim validation screen validate devices button text") && walk.tap("Continue with psim"))
        val plan = walk.settle { it.contains("Essentials") }
        assertTrue(plan, plan.contains("Checkout imei plan add to cart button text"))
    }

    @Test
    fun theSyncUpNumbersCodeIsCheckedByTheStandInAndTheNumberShowsOnceTaken() {
        walk.start().firstStart()
        walk.signIn()
        assertTrue(walk.tap("home_screen_tab_label_item_me"))
        for (tap in listOf("Profile", "Name and number", "me_user_profile_input_mobile_number=2065550100", "Me user profile save")) {
            assertTrue(tap, walk.tap(tap))
            walk.settle()
        }
        // the stand-in refuses a wrong code, then takes the one it sent (its answer, which the app holds: a user reads
        // it in the SMS); the app goes back to the profile, and the number screen shows the number when it opens again
        fun verify(code: String) {
            assertTrue(walk.tap("me_setting_profile_mobile_number_bottom_sheet_otp_number=$code"))
            walk.settle()
            assertTrue(walk.tap("me_setting_profile_mobile_number_bottom_sheet_verify_button"))
        }
        verify("000000")
        val refused = walk.settle { it.contains("Error api") }
        assertTrue(refused, refused.contains("Error api"))
        assertTrue(walk.tap("Me user profile save"))
        walk.settle()
        val entry = (walk.top() as DashboardActivity).parentNavController.currentBackStackEntry!!
        val sent = ProfileSyncupOtpViewModel::class.java.getDeclaredField("otpResponse").apply { isAccessible = true }
            .get(ViewModelProvider(entry)[ProfileSyncupOtpViewModel::class.java]) as GenerateOtpResponse
        verify(sent.code)
        walk.settle { "Me user profile save" !in it }
        assertTrue(walk.tap("Name and number"))
        val number = walk.settle { it.contains("206-555-0100") }
        assertTrue(number, number.contains("206-555-0100"))
    }

    @Test
    fun aGovernmentAccountsSignInOpensTheBlockScreen() {
        walk.start().firstStart()
        walk.signIn("robin@agency.example", "Standin2009")
        // the welcome screen reads the profile first
        val block = walk.settle { it.contains("Onboarding gov users page title") }
        assertTrue(block, walk.has("non_eligible_gov_user_title_text"))
    }
}
