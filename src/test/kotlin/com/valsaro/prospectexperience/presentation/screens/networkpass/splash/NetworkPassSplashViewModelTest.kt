package com.valsaro.prospectexperience.presentation.screens.networkpass.splash

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.commonutil.StandardDispatchersImpl
import com.valsaro.core.featureflags.domain.model.Feature
import com.valsaro.core.featureflags.domain.model.FeatureFlag
import com.valsaro.core.featureflags.domain.model.FeatureFlags
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.repository.FeatureFlagsRepository
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.GetClientFactUseCase
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkPassSplashViewModelTest {

    private fun goesTo(trial: FeatureStatus): String {
        val flags = mockk<FeatureFlagsRepository> {
            coEvery { getFeatureFlags() } returns
                FeatureFlags(listOf(Feature("prospect", listOf(FeatureFlag("prospect_trial", trial, null, null)))))
        }
        val clientFacts = mockk<GetClientFactUseCase>(relaxed = true) {
            every { getTrialOrderId() } returns flowOf(null)
            every { isNewTrialCustomer() } returns flowOf(true)
        }
        val vm = NetworkPassSplashViewModel(mockk(relaxed = true), GetAllFeaturesUseCase(flags, StandardDispatchersImpl()), clientFacts)
        var target = ""
        vm.onEvent(NetworkPassSplashEvent.NavigateToCheckPoint({ target = "home" }, { target = "intro" }, { target = "samsung" }, { target = "pixel" }))
        awaitMain { target.isNotEmpty() }
        return target
    }

    @Test
    fun theSplashSendsANewProspectToTheIntroductionOnlyWhileTheTrialFlagIsOn() {
        assertEquals("intro", goesTo(FeatureStatus.ON))
        assertEquals("home", goesTo(FeatureStatus.OFF))
    }
}
