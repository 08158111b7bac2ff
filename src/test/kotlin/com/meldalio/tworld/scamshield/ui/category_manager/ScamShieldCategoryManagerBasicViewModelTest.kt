package com.meldalio.tworld.scamshield.ui.category_manager

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.scamshield.ScamShieldBackEndTestSupport
import com.meldalio.tworld.scamshieldinterface.models.model.scamBlockEnableModel.ScamBlockEnableData
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScamShieldCategoryManagerBasicViewModelTest {

    private val backEnd = ScamShieldBackEndTestSupport(BackEndServer().start(0))

    @After
    fun tearDown() = backEnd.server.close()

    private fun viewModel() = ScamShieldCategoryManagerBasicViewModel(
        RuntimeEnvironment.getApplication(), mockk(relaxed = true), mockk(relaxed = true), backEnd.repository
    ).also { vm -> awaitMain { !vm.state.value.isLoading && vm.state.value.subscriptionType.isNotEmpty() } }

    @Test
    fun aBasicSubscribersSwitchIsRefusedAndStaysOff() {
        val vm = viewModel()
        vm.getSpamCallCategoriesToggleOnOff(CategoriesType.NUISANCE_CALLS.type.toInt(), true)
        awaitMain { false }

        assertFalse(vm.state.value.isNuisanceCallsOn)
    }

    @Test
    fun aPremiumSubscribersSwitchIsKeptByTheBackEndAndShownAgain() {
        runBlocking { backEnd.repository.setBasicToPremium(ScamBlockEnableData("CMGR_VMT", "PREMIUM")) }
        val vm = viewModel()
        vm.getSpamCallCategoriesToggleOnOff(CategoriesType.NUISANCE_CALLS.type.toInt(), true)
        awaitMain { vm.state.value.isNuisanceCallsOn }
        assertTrue(vm.state.value.isNuisanceCallsOn)

        // The first category of the list (nuisance) is read back by a new screen.
        val reopened = viewModel()
        awaitMain { reopened.state.value.isNuisanceCallsOn }
        assertTrue(reopened.state.value.isNuisanceCallsOn)
    }
}
