package com.meldalio.tworld.rewards.prize.affidavit

import android.app.Application
import com.valsaro.core.model.datastore.AppConfigPreferences
import com.valsaro.core.model.models.appconfig.Affidavit
import com.valsaro.core.model.models.appconfig.ApiRetry
import com.valsaro.core.model.models.appconfig.AppConfig
import com.valsaro.core.model.models.appconfig.PrizeRegistration
import com.valsaro.core.model.models.appconfig.PrizeRegistrationConfig
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.model.common.analytic.BaseImpressionInfo
import com.valsaro.core.ui.common.dialog.ErrorDialogInfo
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedemptionAffidavitViewModelTest {

    private val app = RuntimeEnvironment.getApplication()
    private val preferences = AppConfigPreferences(app, CoreUtility(app))
    private val viewModel by lazy {
        RedemptionAffidavitViewModel(mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), preferences, mockk(relaxed = true))
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun affidavitTextsComeFromTheStoredConfig() {
        val affidavit = Affidavit(title = "Affidavit", description = "Sign it", body = "I declare")
        runBlocking { preferences.updateLocalAppConfig(AppConfig(apiRetry = ApiRetry(enabled = true), prizeRegistration = PrizeRegistration(PrizeRegistrationConfig(affidavit)))) }

        viewModel.getRedemptionRegistration()

        val body = runBlocking { withTimeout(2000) { viewModel.viewState.first { it.affidavitBody.title.isNotEmpty() } } }.affidavitBody
        assertEquals(listOf("Affidavit", "Sign it", "I declare"), listOf(body.title, body.description, body.body))
    }

    @Test
    fun errorDialogsAreTaggedWithThePrizeScreen() {
        val error = ErrorDialogInfo(title = "Oops").apply { logViewImpression = BaseImpressionInfo(screenName = "deal") }

        viewModel.showErrorDialog(error, null)

        assertEquals("Oops", viewModel.getDialogState().value.title)
        assertEquals("prize", viewModel.getDialogState().value.logViewImpression?.screenName)
    }
}
