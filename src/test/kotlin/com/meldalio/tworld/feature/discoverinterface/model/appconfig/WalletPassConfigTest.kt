package com.meldalio.tworld.feature.discoverinterface.model.appconfig

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WalletPassConfigTest {

    private val config = Gson().fromJson(
        """
        {"campaigns": [
          {"name": "club_magenta_pass", "id": "c-1",
           "landing_page": {"incentive_id": "i-1", "incentive_name": "Club"}},
          {"name": "summer", "id": "c-2",
           "landing_page": {"incentive_id": "i-2", "incentive_name": "Summer"}}
        ]}
        """.trimIndent(),
        WalletPassConfig::class.java
    )

    @Test
    fun walletLocationPointsAtTheMatchingCampaign() {
        val location = config.walletLocation(campaignName = "summer")

        assertEquals("walletpass", location.feature)
        assertEquals("c-2", location.parameters?.campaignId)
        assertEquals("i-2", location.parameters?.incentiveId)
        assertEquals("Summer", location.parameters?.incentiveName)
    }

    @Test
    fun unknownCampaignFallsBackToTheClubPass() {
        val location = config.walletLocation(campaignId = "missing")

        assertEquals("c-1", location.parameters?.campaignId)
        assertEquals("Club", location.parameters?.incentiveName)
    }

    @Test
    fun noCampaignsGiveEmptyParameters() {
        val location = WalletPassConfig().walletLocation("summer")

        assertEquals("", location.parameters?.campaignId)
        assertEquals("", location.parameters?.incentiveId)
    }
}
