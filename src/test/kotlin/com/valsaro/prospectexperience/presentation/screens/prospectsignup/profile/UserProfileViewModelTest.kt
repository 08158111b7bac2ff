package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UserProfileViewModelTest {

    @Test
    fun aValidContactFormContinuesWithTheEnteredDetailsAndAShortNameIsRefused() {
        val vm = UserProfileViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true))
        awaitMain { vm.state.value.aemContent != null }
        var next: NetworkPassProfileData? = null

        vm.onEvent(ProfileEvent.OnFirstNameChanged("Al"))
        vm.onEvent(ProfileEvent.OnLastNameChanged("Rivera"))
        vm.onEvent(ProfileEvent.OnEmailChanged("al@example.com"))
        vm.onEvent(ProfileEvent.OnPhoneNumberChanged("5551234567"))
        vm.onEvent(ProfileEvent.OnNavigateNext({ next = it }))
        assertEquals(vm.state.value.aemContent?.fNameError, vm.state.value.fNameError)
        assertEquals(false, vm.state.value.btnEnabled)
        assertNull(next)

        vm.onEvent(ProfileEvent.OnFirstNameChanged("Alma "))
        vm.onEvent(ProfileEvent.OnNavigateNext({ next = it }))
        assertEquals(true, vm.state.value.btnEnabled)
        assertEquals("Alma", next?.firstName)
        assertEquals("5551234567", next?.phoneNumber)
        assertNull(next?.businessDetails)
    }
}
