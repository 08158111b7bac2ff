package com.valsaro.tmtnavigation

import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import com.valsaro.tmtcore.models.appconfig.ApiRetry
import com.valsaro.tmtcore.models.appconfig.AppConfig
import com.valsaro.tmtcore.models.appconfig.Campaign
import com.valsaro.tmtcore.models.appconfig.WalletPass
import com.valsaro.tmtcore.models.appconfig.WalletPassConfig
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = TmtWorkerApplication::class)
class CreateWalletPassWorkerTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val app = RuntimeEnvironment.getApplication() as TmtWorkerApplication

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun run(enabled: Boolean, campaignName: String) = runBlocking {
        val campaigns = WalletPassConfig(listOf(Campaign(name = "summer", id = "C-7")))
        app.appConfigPreferences.updateLocalAppConfig(AppConfig(apiRetry = ApiRetry(), walletPass = WalletPass(campaigns, enabled)))
        val input = Data.Builder().putString("CAMPAIGN_NAME", campaignName).putString("SOURCE", "home").build()
        CreateWalletPassWorker(app as Context, workerParameters(input)).doWork()
    }

    @Test
    fun theCampaignsLinkIsMadeOnceAndHandedBack() {
        val first = run(true, "summer") as ListenableWorker.Result.Success
        val again = run(true, "summer") as ListenableWorker.Result.Success

        assertEquals("P-1001-C-7", first.outputData.getString("ADAPTIVE_LINK_ID"))
        assertTrue(first.outputData.getString("ADAPTIVE_ANDROID_URL")!!.startsWith(server.baseUrl()))
        assertEquals(first.outputData, again.outputData)
    }

    @Test
    fun aDisabledPassOrUnknownCampaignFails() {
        assertEquals(ListenableWorker.Result.failure(), run(false, "summer"))
        assertEquals(ListenableWorker.Result.failure(), run(true, "winter"))
    }
}
