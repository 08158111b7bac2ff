package com.meldalio.tworld.campaign

import android.app.Application
import com.meldalio.tworld.campaigninterface.ITWCampaignManager
import com.meldalio.tworld.campaigninterface.data.models.ImageUrl
import com.meldalio.tworld.campaigninterface.data.models.Tile
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import io.mockk.verifyOrder
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CampaignListenersImplTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val campaignManager = mockk<ITWCampaignManager>(relaxed = true)
    private val tracked = mutableListOf<Pair<String, Map<String, Any?>?>>()

    private val analytics = object : IAnalyticsHelper {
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
            tracked += name to props
        }
    }

    private val listeners = CampaignListenersImpl(navigationManager, analytics, campaignManager)

    private fun tile(targetUrl: String) = Tile(
        "", "tile-1", "Tile campaign", listOf("a"), 1, "Go", "link", "desc",
        ImageUrl("image", "dark.png", "light.png"), 1, "", emptyList(), "live", "top",
        targetUrl, "Tile", "Partner", null
    )

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(listeners)
    }

    @Test
    fun anOpenLinkIsFollowedAndTheClickReported() {
        listeners.tileClickListener.onTileClick(tile("tworld://home/internet"))

        verify { navigationManager.handleUrl("tworld://home/internet") }
        val (name, props) = tracked.single()
        assertEquals("Campaign CTA", name)
        assertEquals("tile-1", props?.get("campaign_id"))
        assertEquals("Tile", props?.get("type"))
    }

    @Test
    fun aLinkNeedingLoginWaitsForTheLoginWhileNoCampaignIsActive() {
        every { campaignManager.isCampaignActive() } returns false
        val target = "tworld://rewards?auth=true"

        listeners.tileClickListener.onTileClick(tile(target))
        verify(exactly = 0) { navigationManager.handleUrl(target) }

        EventBus.getDefault().post(LoginEvent.OnLoginSuccess)
        EventBus.getDefault().post(LoginEvent.OnLoginSuccess)

        verifyOrder {
            navigationManager.handleUrl(Route.Onboarding.buildWelcomeRoute())
            navigationManager.handleUrl(target)
        }
        verify(exactly = 1) { navigationManager.handleUrl(target) }
    }

    @Test
    fun aFailedLoginDropsTheParkedLink() {
        every { campaignManager.isCampaignActive() } returns false
        val target = "tworld://rewards?auth=true"

        listeners.tileClickListener.onTileClick(tile(target))
        EventBus.getDefault().post(LoginEvent.OnLoginFailure(null))
        EventBus.getDefault().post(LoginEvent.OnLoginSuccess)

        verify(exactly = 0) { navigationManager.handleUrl(target) }
    }
}
