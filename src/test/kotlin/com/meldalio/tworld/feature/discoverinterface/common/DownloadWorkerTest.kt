package com.meldalio.tworld.feature.discoverinterface.common

import android.app.Application
import android.content.Context
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.ApiRetry
import com.meldalio.tworld.feature.discoverinterface.model.appconfig.AppConfig
import com.meldalio.tworld.feature.discoverinterface.models.appconfig.AppConfigResponse
import com.meldalio.tworld.feature.discoverinterface.models.walletpass.CreateAdaptiveLinkRequestBody
import com.meldalio.tworld.feature.discoverinterface.repository.IDiscoverRepository
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.mockk.mockk
import java.lang.reflect.Proxy
import java.util.UUID
import java.util.concurrent.Executor
import kotlinx.coroutines.runBlocking
import okhttp3.Cache
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

class FakeDiscoverRepository : IDiscoverRepository {
    var result: NetworkResult<AppConfigResponse?> = NetworkResult.Success(null)
    var failure: Exception? = null
    val enabledCalls = mutableListOf<Boolean>()

    override suspend fun createAdaptiveLink(body: CreateAdaptiveLinkRequestBody): NetworkResult<*> =
        NetworkResult.Success(null)

    override suspend fun setAdaptiveLinkEnabled(enabled: Boolean): NetworkResult<AppConfigResponse?> {
        enabledCalls += enabled
        failure?.let { throw it }
        return result
    }

    override suspend fun loadDiscoverData(): NetworkResult<Any> = NetworkResult.Success(Unit)

    override suspend fun getDiscoverHomeList(): NetworkResult<*> = NetworkResult.Success(null)
}

/**
 * Answers the worker's Hilt entry point with a fake repository and the real preferences and cache.
 */
class DownloadWorkerApplication : Application(), GeneratedComponentManager<Any> {
    val repository = FakeDiscoverRepository()
    val preferences by lazy { AppConfigPreferences(this, CoreUtility(this)) }
    private val cacheManager by lazy { CacheManager(Cache(cacheDir.resolve("http"), 1024 * 1024)) }

    private val component: Any by lazy {
        Proxy.newProxyInstance(
            javaClass.classLoader,
            arrayOf(DownloadWorker.DownloadWorkerProviderEntryPoint::class.java, GeneratedComponent::class.java)
        ) { _, method, _ ->
            when (method.name) {
                "getDiscoverRepository" -> repository
                "getAppConfigPreferences" -> preferences
                "getCacheManager" -> cacheManager
                else -> null
            }
        }
    }

    override fun generatedComponent(): Any = component
}

@RunWith(RobolectricTestRunner::class)
@Config(application = DownloadWorkerApplication::class)
class DownloadWorkerTest {

    private val app = RuntimeEnvironment.getApplication() as DownloadWorkerApplication

    private fun worker(): DownloadWorker {
        val direct = Executor { it.run() }
        val params = WorkerParameters(
            UUID.randomUUID(),
            Data.EMPTY,
            emptyList(),
            WorkerParameters.RuntimeExtras(),
            1,
            0,
            direct,
            WorkManagerTaskExecutor(direct),
            WorkerFactory.getDefaultWorkerFactory(),
            mockk(relaxed = true),
            mockk(relaxed = true)
        )
        return DownloadWorker(app as Context, params)
    }

    @Test
    fun downloadedConfigIsStoredLocally() {
        val config = AppConfig(apiRetry = ApiRetry(enabled = true))
        app.repository.result = NetworkResult.Success(AppConfigResponse(config))

        val result = runBlocking { worker().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(listOf(false), app.repository.enabledCalls)
        assertEquals(true, runBlocking { app.preferences.getLocalAppConfig() }?.apiRetry?.enabled)
    }

    @Test
    fun failedDownloadLeavesTheStoreAlone() {
        runBlocking { app.preferences.updateLocalAppConfig(AppConfig(apiRetry = ApiRetry(enabled = false))) }
        app.repository.result = NetworkResult.UnknownError(null)

        val result = runBlocking { worker().doWork() }

        assertEquals(ListenableWorker.Result.success(), result)
        assertEquals(false, runBlocking { app.preferences.getLocalAppConfig() }?.apiRetry?.enabled)
    }

    @Test
    fun repositoryFailureIsRetried() {
        app.repository.failure = IllegalStateException("offline")

        val result = runBlocking { worker().doWork() }

        assertEquals(ListenableWorker.Result.retry(), result)
    }
}
