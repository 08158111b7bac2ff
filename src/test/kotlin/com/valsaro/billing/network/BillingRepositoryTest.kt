package com.valsaro.billing.network

import android.app.Application
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BillingRepositoryTest {

    private val retrofitBuilder =
        CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create())

    @Test
    fun theCachedSummaryIsDroppedWhenALaterFetchFails() = runBlocking {
        val server = BackEndServer().start(0)
        val repository = BillingRepository(BillingApiClient(retrofitBuilder, OkHttpClient(), server.baseUrl()))

        assertTrue(repository.getBillingCardDetails() is NetworkResult.Success)
        assertEquals(84.5, repository.getBillingData().first()?.currentDueAmount)

        server.close()
        assertTrue(repository.getBillingCardDetails() !is NetworkResult.Success)
        assertNull(repository.getBillingData().first())
    }
}
