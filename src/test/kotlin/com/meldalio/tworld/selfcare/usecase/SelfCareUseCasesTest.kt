package com.meldalio.tworld.selfcare.usecase

import android.app.Application
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityUIData
import com.meldalio.tworld.selfcareinterface.model.local.DeviceDetailsUIData
import com.meldalio.tworld.selfcareinterface.model.local.PlanSummaryUIData
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareUILineType
import com.meldalio.tworld.selfcareinterface.model.remote.PlanSummaryApiRequest
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import com.meldalio.tworld.twcoreinterface.data.Resource
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
class SelfCareUseCasesTest {

    private val server = BackEndServer().start(0)
    private val repository = SelfCareRepositoryImpl(
        SelfCareApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), null
        ),
        StandardDispatchersImpl()
    )
    private val languageService = LanguageService(
        RuntimeEnvironment.getApplication(),
        mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun aLinesDetailsCarryItsPairedWatchAndFinancing() {
        val details = runBlocking {
            SelfCareDeviceDetailsUseCase(languageService, repository, StandardDispatchersImpl(), mockk(relaxed = true))
                .getLineDetails("5550100001")
        } as DeviceDetailsUIData

        assertEquals(SelfCareUILineType.PHONE, details.lineType)
        assertEquals(listOf("5550100003"), details.pairedDevices?.map { it.msisdn })
        assertTrue(details.deviceFinance!!.isMultipleEIPAvailable.not())
        assertEquals(12, details.deviceFinance!!.currentInstallment)
        assertNull(runBlocking {
            SelfCareDeviceDetailsUseCase(languageService, repository, StandardDispatchersImpl(), mockk(relaxed = true))
                .getLineDetails("5550109999")
        })
    }

    @Test
    fun aPlanSummaryListsItsFeaturesInSortOrderAndAnUnknownPlanIsAnError() {
        val useCase = SelfCarePlanSummaryUseCase(languageService, repository)
        val summary = runBlocking { useCase.getPlanSummaryData(PlanSummaryApiRequest("PLANA"), true) }
        val plan = summary.data as PlanSummaryUIData

        assertEquals("Unlimited Plus", plan.name)
        assertEquals("Unlimited premium data", plan.featureDescriptions?.first())
        assertTrue(runBlocking { useCase.getPlanSummaryData(PlanSummaryApiRequest("NONE"), true) } is Resource.Error)
    }

    @Test
    fun accountActivityIsFilteredByCategoryAndDatesAndPaymentsNameTheirCard() {
        val useCase = SelfCareAccountActivityUseCase(languageService, repository, StandardDispatchersImpl())
        @Suppress("UNCHECKED_CAST")
        val payments = runBlocking { useCase.getAccountActivity("Payment", "2026-11-01", "2026-12-31") }
            .data as List<AccountActivityUIData>
        @Suppress("UNCHECKED_CAST")
        val november = runBlocking { useCase.getAccountActivity("All", "2026-11-01", "2026-11-30") }
            .data as List<AccountActivityUIData>

        assertEquals(AccountEventCategory.PAYMENT, payments.single().accountEventCategory)
        assertEquals("****1111", payments.single().paymentModeNumber)
        assertEquals(listOf("Plan change agreement", "Hotspot add-on"), november.map { it.title })
    }
}
