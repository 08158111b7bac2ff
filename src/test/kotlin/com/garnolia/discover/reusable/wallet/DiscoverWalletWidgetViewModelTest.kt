package com.garnolia.discover.reusable.wallet

import android.app.Application
import com.meldalio.tworld.feature.discoverinterface.models.wallet.WalletDealsLocalData
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.greenrobot.eventbus.EventBus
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
class DiscoverWalletWidgetViewModelTest {

    private lateinit var viewModel: DiscoverWalletWidgetViewModel

    @Before
    fun setUp() = Dispatchers.setMain(Dispatchers.Unconfined)

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(viewModel)
        Dispatchers.resetMain()
    }

    @Test
    fun savedDealsFollowTheFindMoreCardAndADealClickOpensItsDetail() {
        val deal = WalletDealsLocalData(title = "Free float", incentiveId = "d1", incentiveName = "Float")
        val repository = mockk<IDiscoverRepository>()
        coEvery { repository.loadDiscoverData() } returns NetworkResult.Success(null, arrayListOf(deal))
        val navigationManager = mockk<NavigationManager>(relaxed = true)
        viewModel = DiscoverWalletWidgetViewModel(
            mockk(relaxed = true), repository, mockk(relaxed = true), navigationManager,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        val deals = viewModel.state.value.dealsData
        assertEquals(listOf("type_find_more_deals", deal.dealType), deals.map { it.dealType })
        assertEquals(deal, deals[1])

        // the widget hands its taps to handleEvent
        viewModel.handleEvent(DiscoverWalletWidgetEvent.OnDealCardClick("d1", "Float"))
        val location = slot<Location>()
        verify { navigationManager.navigateToLocation(capture(location)) }
        assertEquals("offer?parameters={parameters}", location.captured._feature)
        assertEquals("d1", location.captured.parameters?.incentiveId)
    }
}
