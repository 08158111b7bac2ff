package com.garnolia.discover.network

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.gson.Gson
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.AdaptiveData
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkResponseBody
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.mockk.coEvery
import io.mockk.coVerify
import io.mockk.mockk
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Answers the worker's Hilt entry point with a stand-in repository and the real preferences. */
class WalletPassWorkerApplication : Application(), GeneratedComponentManager<Any> {
    val repository = mockk<IDiscoverRepository>()
    val preferences by lazy { AppConfigPreferences(this, CoreUtility(this)) }
    private val component: Any by lazy {
        Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(CreateWalletPassWorker.WorkerEntryPoint::class.java, GeneratedComponent::class.java)
        ) { _, method, _ -> if (method.name == "getDiscoverRepository") repository else preferences }
    }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = WalletPassWorkerApplication::class)
class CreateWalletPassWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as WalletPassWorkerApplication

    private fun worker(input: Data): CreateWalletPassWorker {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 1, 0, direct,
            WorkManagerTaskExecutor(direct), WorkerFactory.getDefaultWorkerFactory(), mockk(relaxed = true), mockk(relaxed = true)
        )
        return CreateWalletPassWorker(app as Context, params)
    }

    private fun storeWalletPass(enabled: Boolean) = runBlocking {
        app.preferences.updateLocalAppConfig(
            Gson().fromJson("""{"api_retry": {"enabled": true}, "wallet_pass": {"enabled": $enabled, "config": {"campaigns": [{"name": "summer", "id": "c-2"}]}}}""", AppConfig::class.java)
        )
    }

    private val input = Data.Builder().putString(CreateWalletPassWorker.CAMPAIGN_NAME_KEY, "summer").build()

    @Test
    fun knownCampaignHandsBackTheAdaptiveLink() {
        storeWalletPass(true)
        coEvery { app.repository.createAdaptiveLink(any()) } returns
            NetworkResult.Success(CreateAdaptiveLinkResponseBody(adaptiveLinkData = AdaptiveData(adaptiveUrl = "https://pass.example/c-2")))

        val result = runBlocking { worker(input).doWork() }

        assertEquals("https://pass.example/c-2", result.outputData.getString(CreateWalletPassWorker.ADAPTIVE_LINK_URL_KEY))
        coVerify { app.repository.createAdaptiveLink(match { it.campaignId == "c-2" }) }
    }

    @Test
    fun disabledWalletPassFailsWithoutCallingTheBackEnd() {
        storeWalletPass(false)

        val result = runBlocking { worker(input).doWork() }

        assertEquals(ListenableWorker.Result.failure(), result)
        coVerify(exactly = 0) { app.repository.createAdaptiveLink(any()) }
    }

    @Test
    fun theLinkIdAndTheExternalIdKeepTheirOwnKeys() {
        val data = CreateAdaptiveLinkResponseBody(adaptiveLinkData = AdaptiveData(adaptiveLinkId = "link-7", adaptiveLinkExternalId = "ext-9")).toWorkData()

        assertEquals("link-7", data.getString(CreateWalletPassWorker.ADAPTIVE_LINK_ID_KEY))
        assertEquals("ext-9", data.getString(CreateWalletPassWorker.ADAPTIVE_LINK_EXTERNAL_ID_KEY))
    }
}
