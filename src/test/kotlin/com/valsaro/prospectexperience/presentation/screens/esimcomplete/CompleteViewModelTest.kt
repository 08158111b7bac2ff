package com.valsaro.prospectexperience.presentation.screens.esimcomplete

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.DeleteTrialOrderIdUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.clientfactor.SaveNewTrialCustomerUseCase
import com.valsaro.prospectexperience.prospectContent
import io.mockk.coVerify
import io.mockk.every
import io.mockk.mockk
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CompleteViewModelTest {

    @Test
    fun theFinishedSignUpIsRecordedAndDoneOpensTheScorecardOnceSignedIn() {
        val local = mockk<NetworkPassLocalRepository>(relaxed = true)
        val content = prospectContent()
        val vm = CompleteViewModel(
            mockk(relaxed = true), content, mockk(relaxed = true),
            mockk { every { initiateNetworkAuthentication() } returns flowOf(true) },
            mockk { every { getAuthorizationLevel() } returns flowOf("") },
            mockk(relaxed = true),
            mockk { every { getUserProfile() } returns flowOf(DataResult.Success(mockk())) },
            mockk { every { setCacheUserProfile(any()) } returns flowOf(Unit) },
            SaveNewTrialCustomerUseCase(local), DeleteTrialOrderIdUseCase(local),
        )
        awaitMain { vm.state.value.cmsContent != null }
        assertEquals(content.repository.getCompletedAEMContent(), vm.state.value.cmsContent)
        coVerify { local.deleteTrialOrderId(); local.saveNewTrialCustomer(true) }

        var home = 0
        var scorecard = 0
        vm.onEvent(CompleteEvent.OnInitiateNetworkAuthentication({ home++ }, { scorecard++ }))
        awaitMain { scorecard == 1 }
        assertEquals(0, home)
    }

    @Test
    fun anAuthenticationThatKeepsFailingSendsTheUserHomeOnce() {
        val local = mockk<NetworkPassLocalRepository>(relaxed = true)
        val vm = CompleteViewModel(
            mockk(relaxed = true), prospectContent(), mockk(relaxed = true),
            mockk { every { initiateNetworkAuthentication() } returns flow<Boolean> { throw IOException("no network") } },
            mockk { every { getAuthorizationLevel() } returns flowOf("") },
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
            SaveNewTrialCustomerUseCase(local), DeleteTrialOrderIdUseCase(local),
        )

        var home = 0
        var scorecard = 0
        vm.onEvent(CompleteEvent.OnInitiateNetworkAuthentication({ home++ }, { scorecard++ }))
        // Each of the three attempts retries three times, 5 s apart, before it gives up: two minutes cover them all.
        repeat(24) { ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS) }

        assertEquals(1, home)
        assertEquals(0, scorecard)
    }
}
