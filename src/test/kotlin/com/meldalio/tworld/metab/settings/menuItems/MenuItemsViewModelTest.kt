package com.meldalio.tworld.metab.settings.menuItems

import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.cms.preferences.CmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MenuItemsViewModelTest {

    private lateinit var preferences: CmsPreferences
    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val analyticsHelper = mockk<IAnalyticsHelper>(relaxed = true)
    private val languageService = mockk<LanguageService> {
        every { getTranslationWithArgs(any(), *anyVararg()) } returns "Billing"
    }

    @Before
    fun setUp() {
        preferences = CmsPreferences(
            RuntimeEnvironment.getApplication().getSharedPreferences("menu_items_test", Context.MODE_PRIVATE)
        )
        preferences.saveAdditionalMenu(AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "app://bill", label = "Pay bill", targetPage = TargetPage.SETTINGS_BILLING_PAYMENTS))
            add(AdditionalMenuResponseItem(deeplink = "app://pin", label = "PIN", targetPage = TargetPage.SETTINGS_SECURITY))
        })
    }

    private fun viewModel(menuType: String?) = MenuItemsViewModel(
        analyticsHelper,
        SavedStateHandle(mapOf("SETTING_ACCOUNT_MENU_TYPE" to menuType)),
        preferences,
        navigationManager,
        mockk(relaxed = true),
        languageService,
        mockk(relaxed = true)
    )

    @Test
    fun billingMenuShowsOnlyItsStoredItemsAndOpensTheirLinks() {
        val viewModel = viewModel("billingAndPayments")

        val state = viewModel.currentState
        assertEquals("billingAndPayments", state.menuHeader)
        assertEquals("Billing", state.menuTitle)
        assertEquals(listOf("Pay bill"), state.menuItems.map { it.label })

        viewModel.sendEvent(MenuItemsEvent.OnDeeplinkClicked("app://bill"))
        verify { navigationManager.handleUrl("app://bill") }
        viewModel.sendEvent(MenuItemsEvent.OnClickAnalyticsEvent("Pay bill", null))
        verify { analyticsHelper.trackEvent("Account Overview", "Event Attribute", any(), any(), any(), any(), any()) }
    }

    @Test
    fun unknownMenuTypeKeepsAnEmptyList() {
        val state = viewModel(null).currentState

        assertEquals("", state.menuHeader)
        assertEquals("", state.menuTitle)
        assertTrue(state.menuItems.isEmpty())
    }
}
