package com.meldalio.tworld.selfcare.ui.accountactivity

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.meldalio.tworld.selfcare.network.api.SelfCareApiClient
import com.meldalio.tworld.selfcare.network.api.SelfCareRepositoryImpl
import com.meldalio.tworld.selfcare.usecase.AccountActivityLineListUseCase
import com.meldalio.tworld.selfcare.usecase.AccountActivityPdfUseCase
import com.meldalio.tworld.selfcare.usecase.SelfCareAccountActivityUseCase
import com.meldalio.tworld.selfcareinterface.model.local.AccountActivityFilters
import com.meldalio.tworld.selfcareinterface.model.local.AccountEventCategory
import com.meldalio.tworld.selfcareinterface.model.local.Category
import com.meldalio.tworld.selfcareinterface.model.local.FilterType
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.network.di.CoreNetworkModule
import io.mockk.every
import io.mockk.mockk
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
class AccountActivityViewModelTest {

    private val server = BackEndServer().start(0)
    private val dispatchers = StandardDispatchersImpl()
    private val repository = SelfCareRepositoryImpl(
        SelfCareApiClient(
            CoreNetworkModule().providesRetrofitBuilder(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
            OkHttpClient(), server.baseUrl(), null
        ),
        dispatchers
    )
    private val languageService = LanguageService(
        RuntimeEnvironment.getApplication(),
        mockk(relaxed = true) { every { getTranslationDiff(any()) } returns null },
        mockk(relaxed = true), mockk(relaxed = true)
    )

    @After
    fun tearDown() = server.close()

    @Test
    fun applyingTheBillingCategoryFetchesOnlyBills() {
        val vm = AccountActivityViewModel(
            mockk(relaxed = true), SavedStateHandle(),
            SelfCareAccountActivityUseCase(languageService, repository, dispatchers),
            AccountActivityPdfUseCase(languageService, repository, dispatchers), mockk(relaxed = true), dispatchers,
            languageService, mockk(relaxed = true), mockk(relaxed = true),
            AccountActivityLineListUseCase(languageService, repository), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true)
        )
        awaitMain { vm.state.value.activityList != null }
        assertTrue(vm.state.value.activityList!!.map { it.accountEventCategory }.toSet().size > 1)

        vm.onEvent(AccountActivityEvents.OnFilterApplied(AccountActivityFilters(category = Category(AccountEventCategory.BILLING))))
        awaitMain { vm.state.value.activityList?.all { it.accountEventCategory == AccountEventCategory.BILLING } == true }

        assertTrue(vm.state.value.filteredActivityList!!.isNotEmpty())
        assertTrue(vm.state.value.filteredActivityList!!.all { it.accountEventCategory == AccountEventCategory.BILLING })
    }

    @Test
    fun theFiltersSheetOffersDevicesOnlyWhenTheAccountHasLines() {
        val vm = AccountActivityFiltersBSViewModel(
            mockk(relaxed = true), mockk(relaxed = true), AccountActivityLineListUseCase(languageService, repository),
            mockk(relaxed = true)
        )
        awaitMain { vm.state.value.filters.size == 3 }

        assertEquals(listOf(FilterType.CATEGORY, FilterType.TIME_PERIOD, FilterType.DEVICES), vm.state.value.filters.map { it.filterType })
        assertTrue(vm.state.value.devices.isNotEmpty())
    }
}
