package com.valsaro.tmtrewards.prize.form

import analytics.AnalyticsManager
import android.app.Application
import android.os.Looper
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.AppBuildInfo
import com.valsaro.tmtcore.util.CoreUtility
import com.valsaro.tmtcore.util.TMTGlobalInfo
import errors.ErrorHelper
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import navigation.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ApiRepository
import repository.CacheManager
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrizeFormViewModelTest {

    private val server = BackEndServer().start(0).also { System.setProperty("tworld.backend.url", it.baseUrl()) }
    private val navigationManager = mockk<NavigationManager>(relaxed = true)

    @After
    fun tearDown() {
        System.clearProperty("tworld.backend.url")
        server.close()
    }

    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < deadline)
    }

    private fun viewModel(): PrizeFormViewModel {
        val context = RuntimeEnvironment.getApplication()
        val buildInfo = AppBuildInfo()
        val prefUtil = PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo)
        val coreUtility = CoreUtility(context)
        val appConfigPreferences = AppConfigPreferences(context, coreUtility)
        runBlocking {
            prefUtil.storeIsLoggedInStatus(true)
            prefUtil.storeParticipantKey("P-1001")
        }
        val globalInfo = TMTGlobalInfo(context, buildInfo, CoroutineScope(Dispatchers.IO), prefUtil, appConfigPreferences, coreUtility)
        return PrizeFormViewModel(
            ApiRepository(prefUtil, buildInfo, CacheManager()), Navigator(navigationManager), ErrorHelper(appConfigPreferences),
            globalInfo, coreUtility, AnalyticsManager(), AppApiMonitor(globalInfo), appConfigPreferences
        ).also { it.listener = it }
    }

    @Test
    fun aVerifiedAddressRegistersTheWinnerAndOpensTheSuccessScreen() {
        val viewModel = viewModel()
        viewModel.applyFormValues(
            firstName = "Ada", lastName = "Byron", email = "ada@example.com", confirmEmail = "ada@example.com",
            address1 = "12 Elm St", city = "Austin", state = "TX", postalCode = "73301"
        )

        viewModel.checkAddressDetails()
        settle { viewModel.formStateFlow.value.submitted }

        assertTrue(viewModel.formStateFlow.value.addressChecked)
        assertTrue(viewModel.formStateFlow.value.submitted)
        verify { navigationManager.navigateWithOptions(null, "prize_success") }
    }

    @Test
    fun anUnverifiableAddressShowsTheToastAndMismatchedEmailsAnError() {
        val viewModel = viewModel()
        viewModel.applyFormValues(firstName = "Ada", lastName = "Byron", email = "a@example.com", confirmEmail = "b@example.com", address1 = "12 Elm St", city = "Austin", state = "Texas", postalCode = "73301")
        viewModel.checkAddressDetails()
        settle { viewModel.formStateFlow.value.loading.showToast }
        assertTrue(viewModel.formStateFlow.value.loading.showToast)

        viewModel.applyFormValues(state = "TX")
        viewModel.checkAddressDetails()
        settle { viewModel.getErrorFlow().value.code != null }

        assertEquals("TMT-40004", viewModel.getErrorFlow().value.code)
        assertFalse(viewModel.formStateFlow.value.submitted)
    }
}
