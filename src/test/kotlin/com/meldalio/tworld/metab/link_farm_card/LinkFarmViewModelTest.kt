package com.meldalio.tworld.metab.link_farm_card

import android.app.Application
import com.meldalio.tworld.cmsinterface.ICmsPreferences
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponse
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.AdditionalMenuResponseItem
import com.meldalio.tworld.cmsinterface.data.cmscustommenu.TargetPage
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.valsaro.billinginterface.repository.IBillingRepository
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LinkFarmViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val cmsPreferences = mockk<ICmsPreferences>(relaxed = true)
    private val billingRepository = mockk<IBillingRepository>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun viewModel() = LinkFarmViewModel(
        mockk(relaxed = true), navigationManager, billingRepository, mockk(relaxed = true),
        mockk(relaxed = true), cmsPreferences, mockk(relaxed = true), mockk(relaxed = true),
        TWAnalyticManager(mockk(relaxed = true)), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @Test
    fun pageShowsItsVisibleLinksAndOpensTheTappedOne() {
        every { cmsPreferences.getAdditionalMenu() } returns AdditionalMenuResponse().apply {
            add(AdditionalMenuResponseItem(deeplink = "tmus://bill?tag=pay", label = "Pay", targetPage = TargetPage.MANAGE_BILLINGS_AND_PAYMENTS))
            add(AdditionalMenuResponseItem(deeplink = "tmus://old?isVisible=false", label = "Old", targetPage = TargetPage.MANAGE_BILLINGS_AND_PAYMENTS))
            add(AdditionalMenuResponseItem(deeplink = "tmus://task", label = "Task", targetPage = TargetPage.MANAGE_ADDITIONAL_TASKS))
        }
        every { billingRepository.getBillingData() } returns flowOf(null)
        val viewModel = viewModel()

        viewModel.sendEvent(LinkFarmEvent.GetAdditionalMenu(TargetPage.MANAGE_BILLINGS_AND_PAYMENTS, null))

        val items = viewModel.currentState.getItemsForPage(TargetPage.MANAGE_BILLINGS_AND_PAYMENTS)
        assertEquals(listOf("Pay"), items.map { it.label })
        viewModel.sendEvent(LinkFarmEvent.OnDeeplinkClicked(items[0].deeplink!!, "Pay", false))
        verify { navigationManager.handleUrl("tmus://bill?tag=pay") }
    }
}
