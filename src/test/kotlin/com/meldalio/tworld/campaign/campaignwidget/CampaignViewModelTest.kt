package com.meldalio.tworld.campaign.campaignwidget

import android.app.Application
import com.meldalio.tworld.campaigninterface.ICampaignCards
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.ImageUrl
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.campaigninterface.data.models.Tile
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfile
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignViewModelTest {

    private class Tracked(val category: String?, val action: String?, val name: String, val props: Map<String, Any?>?)

    private val tracked = mutableListOf<Tracked>()

    private val analyticsHelper = object : IAnalyticsHelper {
        override suspend fun sendEvent(props: Map<String, Any?>) {}

        override fun trackEvent(
            category: String?,
            action: String?,
            label: String?,
            name: String,
            props: Map<String, Any?>?,
            extras: Map<String, Any?>?,
            analyticFilterType: Int
        ) {
            tracked += Tracked(category, action, name, props)
        }
    }

    private class Manager(private val result: NetworkResult<CampaignData>) : ITWCampaignManager {
        val requestedPages = mutableListOf<TargetPages>()
        var level: String? = null

        override suspend fun fetchCampaignsForPages(targetPages: TargetPages): NetworkResult<CampaignData> {
            requestedPages += targetPages
            return result
        }

        override fun updateUserProfile(userProfile: UserProfile?) {}

        override fun isCampaignActive(): Boolean = level == "LOA2"

        override fun selectCampaign(title: String) {
            level = title
        }
    }

    private val auth = mockk<AuthServiceProvider>(relaxed = true).also {
        coEvery { it.getCachedUserProfile() } returns null
        every { it.getStoredUserProfile() } returns null
        every { it.getAuthLevel() } returns "LOA2"
    }

    private fun tile(id: String) = Tile(
        "", id, "Campaign $id", listOf("a", "b"), 1, "Go", "link", "desc",
        ImageUrl("image", "dark.png", "light.png"), 1, "", emptyList(), "live", "top",
        "https://example.invalid/$id", "Title $id", "Partner", null
    )

    private fun data(tiles: List<Tile>) =
        CampaignData(emptyList(), emptyList(), tiles, emptyList(), emptyList(), emptyList(), emptyList())

    private fun fetch(screenName: String = "Home", tilesWidget: Boolean = true) = CampaignEvent.FetchCampaignData(
        TargetPages.HOME_LANDING_PAGE,
        isCampaignsWidgetVisible = true,
        isCampaignsCardOnlyWidgetVisible = false,
        isCampaignsTilesOnlyWidgetVisible = tilesWidget,
        screenName = screenName
    )

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
    }

    @Test
    fun fetchedTilesShowTheWidgetAndReportEachTileLoad() {
        val manager = Manager(NetworkResult.Success(data(listOf(tile("t1"), tile("t2")))))
        val viewModel = CampaignViewModel(analyticsHelper, manager, auth, mockk<ICampaignCards>())

        viewModel.onEvent(fetch())

        val state = viewModel.state.value
        assertEquals(CampaignEventDataState.Success, state.apiState)
        assertTrue(state.isCampaignVisible)
        assertFalse(state.isPullToRefreshing)
        assertEquals(listOf(TargetPages.HOME_LANDING_PAGE), manager.requestedPages)
        assertEquals("LOA2", manager.level)
        assertEquals(listOf("t1", "t2"), tracked.map { it.props?.get("campaign_id") })
        tracked.forEach {
            assertEquals("Event Attribute", it.category)
            assertEquals("Homepage", it.action)
            assertEquals("Campaign Load", it.name)
            assertEquals("Tile", it.props?.get("type"))
            assertEquals("a,b", it.props?.get("group_tag"))
        }

        // Data is held, so a second plain fetch asks nothing more.
        viewModel.onEvent(fetch())
        assertEquals(1, manager.requestedPages.size)
    }

    @Test
    fun hiddenWidgetsMakeNoRequestAndErrorsKeepTheLoadingState() {
        val manager = Manager(NetworkResult.ApiError(null))
        val viewModel = CampaignViewModel(analyticsHelper, manager, auth, mockk<ICampaignCards>())

        viewModel.onEvent(fetch(tilesWidget = false))
        assertTrue(manager.requestedPages.isEmpty())

        viewModel.onEvent(fetch())
        assertEquals(1, manager.requestedPages.size)
        assertEquals(CampaignEventDataState.Loading, viewModel.state.value.apiState)
        assertNull(viewModel.state.value.campaignsData)
        assertTrue(tracked.isEmpty())
    }

    @Test
    fun impressionsOnTheMeScreenCarryTheSubSectionAndTheViewFlag() {
        val viewModel = CampaignViewModel(analyticsHelper, Manager(NetworkResult.ApiError(null)), auth, mockk<ICampaignCards>())

        viewModel.onEvent(CampaignEvent.OnCampaignDataImpression(data(listOf(tile("t9"))), "Me"))

        val event = tracked.single()
        assertEquals("Campaign Impression", event.name)
        assertEquals("Impression", event.props?.get("action"))
        assertEquals("My Account", event.props?.get("sub_section"))
        assertEquals("1", event.props?.get("campaign_view"))
        assertEquals(0, event.props?.get("available_spot"))
    }
}
