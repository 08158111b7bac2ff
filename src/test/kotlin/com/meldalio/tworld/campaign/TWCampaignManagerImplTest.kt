package com.meldalio.tworld.campaign

import android.app.Application
import com.meldalio.tworld.campaign.network.CampaignNetworkModule
import com.meldalio.tworld.campaigninterface.data.models.CampaignData
import com.meldalio.tworld.campaigninterface.data.models.TargetPages
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcore.security.Base64Util
import com.meldalio.tworld.twcore.security.CipherTool
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import io.mockk.every
import io.mockk.mockk
import java.security.KeyPairGenerator
import java.util.Base64
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TWCampaignManagerImplTest {

    private val server = BackEndServer().start(0)

    @After
    fun tearDown() = server.close()

    @Test
    fun aGuestGetsThePagesLiveCampaignsHighestPriorityFirst() = runBlocking {
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.genKeyPair()
        val environment = mockk<IEnvironment>(relaxed = true) {
            every { campaignEncryptionKey } returns Base64.getEncoder().encodeToString(keys.public.encoded)
            every { campaignDecryptionKey } returns Base64.getEncoder().encodeToString(keys.private.encoded)
            every { deviceId } returns "device-1"
            every { getNatcoCode() } returns "TLIFE"
            every { getBaseUrl() } returns server.baseUrl()
        }
        val builder = CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create())
        val client = CampaignNetworkModule().providesCampaignNetworkModule(builder, OkHttpClient(), environment, mockk(relaxed = true))
        val manager = TWCampaignManagerImpl(
            RuntimeEnvironment.getApplication(), environment, mockk(relaxed = true), StandardDispatchersImpl(),
            CipherTool(Base64Util(), environment), mockk(relaxed = true), client
        )
        manager.selectCampaign("LOA0")

        val campaigns = (manager.fetchCampaignsForPages(TargetPages.HOME_LANDING_PAGE) as NetworkResult.Success<CampaignData>).response

        assertEquals(listOf("offer-101", "offer-100"), campaigns.offers.map { it.campaignId })
        assertEquals(listOf("tile-300"), campaigns.tiles.map { it.campaignId })
    }
}
