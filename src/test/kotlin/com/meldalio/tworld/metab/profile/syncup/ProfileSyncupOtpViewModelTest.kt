package com.meldalio.tworld.metab.profile.syncup

import android.app.Application
import com.meldalio.tworld.feature.connectinterface.models.syncup.GenerateOtpResponse
import com.meldalio.tworld.feature.connectinterface.models.syncup.v2.profileSyncupRequest.ProfileSyncupOtpRequest
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import io.mockk.coEvery
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileSyncupOtpViewModelTest {

    private val navigationManager = mockk<NavigationManager>(relaxed = true)
    private val connectRepository = mockk<IConnectRepository>(relaxed = true)

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun savedNumberIsVerifiedWithTheEnteredCodeAndReturnsHome() {
        coEvery { connectRepository.fetchGroupMembers("5551234567") } returns
            NetworkResult.Success(BaseResponse(data = GenerateOtpResponse("c", "sent", "60")))
        val request = slot<ProfileSyncupOtpRequest>()
        coEvery { connectRepository.verifyProfileOtp(capture(request)) } returns NetworkResult.Success(BaseResponse())
        val viewModel = ProfileSyncupOtpViewModel(
            mockk(relaxed = true), mockk(relaxed = true), navigationManager, mockk(relaxed = true),
            connectRepository, mockk(relaxed = true)
        )

        viewModel.sendEvent(ProfileSyncupOtpEvent.OnOtpNumber("12a"))
        viewModel.sendEvent(ProfileSyncupOtpEvent.OnOtpNumber("123456"))
        viewModel.sendEvent(ProfileSyncupOtpEvent.OnSaveButtonClick("(555) 123-4567", ""))
        viewModel.sendEvent(ProfileSyncupOtpEvent.VerifyOtpClick("123456", "(555) 123-4567"))

        assertEquals("5551234567", request.captured.profile.userProfile.communicationMsisdn)
        assertEquals("123456", request.captured.msisdnOtp)
        verify { navigationManager.navigateToRoot() }
        assertFalse(viewModel.currentState.loading)
        assertEquals("", viewModel.currentState.otpNumber)
    }
}
