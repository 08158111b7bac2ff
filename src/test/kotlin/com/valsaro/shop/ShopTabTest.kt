package com.valsaro.shop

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
}
