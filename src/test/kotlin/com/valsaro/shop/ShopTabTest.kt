package com.valsaro.shop

import android.os.SystemClock
import android.view.MotionEvent
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowWebSettingsCompat::class], instrumentedPackages = ["androidx.webkit"])
class ShopTabTest {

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
    fun theCmsMenusShopEntryOpensTheShopWhichAsksTheNetworkSignedInUserToLogIn() {
        walk.start().firstStart()
        assertTrue(walk.tap("home_screen_tab_label_item_shop"))
        val shop = walk.settle { it.contains("Shop login wall title") }
        assertTrue(shop, shop.contains("Shop login wall title") && shop.contains("Shop login button"))
    }

    @Test
    fun aTradeInNotInGoodConditionOpensTheQuestionnaireWithTheModelsConditionQuestions() {
        walk.start("exampleapp://home/pdp?devicefamily=nova-x1").firstStart()
        assertTrue(walk.tap("Trade in description"))
        assertTrue(walk.tap("Trade in device condition button no label"))
        val questionnaire = walk.settle { it.contains("Liquid damage str") }
        assertTrue(questionnaire, questionnaire.contains("Power on off issue str") && questionnaire.contains("Lcd issue str"))
    }

    @Test
    fun aPromotionsInterstitialShowsTheOfferAndGoesOnToTheDevicePage() {
        walk.start().firstStart()
        walk.signIn()
        walk.controller.get().viewModel.globalInfo.setPendingDeeplink("exampleapp://home/upgrade?devicefamily=nova-x1&promoId=SAVE100")
        val offer = walk.settle { it.contains("Save $100") }
        assertTrue(offer, offer.contains("$100 off the Orbix Nova X1"))
        assertTrue(walk.tap("Promotion details write"))
        val device = walk.settle { it.contains("Add to cart") }
        assertTrue(device, device.contains("Nova X1") && !device.contains("Save $100"))
    }

    @Test
    fun aDeviceNotWithMeIsCheckedByTheMakeAndModelPickedFromTheStandInsList() {
        walk.start("exampleapp://home/byodAAL").firstStart()
        for (tap in listOf("role:RadioButton#3", "Byod selection continue", "touch:Device Make Dropdown", "Nimbus",
                "touch:Device Model Dropdown", "Nimbus 8", "Sim validation screen validate devices button text")) {
            walk.settle()
            assertTrue(tap, walk.tap(tap))
        }
        val dialog = walk.settle { it.contains("Continue with psim") }
        assertTrue(dialog, dialog.contains("Esim not supported"))
    }

    @Test
    fun theSpecificationSheetsLegalLinkOpensTheCommerceWebViewOnItsAddress() {
        walk.start("exampleapp://home/pdp?devicefamily=nova-x1").firstStart()
        assertTrue(walk.tap("Specification"))
        walk.settle { it.contains("Callout box specification title") }
        // the link is a span of the text, with no click action of its own: a user's tap on it
        val text = "Callout box specification legal info text Callout box specification legal info uri text"
        val node = walk.nodes().first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
        val layouts = mutableListOf<TextLayoutResult>().also { node.config[SemanticsActions.GetTextLayoutResult].action!!(it) }
        val at = layouts.first().getBoundingBox(text.length - 2).center + node.positionInWindow
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        val time = SystemClock.uptimeMillis()
        sheet.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
        sheet.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
        walk.settle()
        fun web(view: android.view.View): WebView? = view as? WebView
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { web(g.getChildAt(it)) } }
        val webView = web(walk.top().window.decorView)
        assertEquals("Callout box specification legal info link", webView?.let { shadowOf(it).lastLoadedUrl })
    }
}
