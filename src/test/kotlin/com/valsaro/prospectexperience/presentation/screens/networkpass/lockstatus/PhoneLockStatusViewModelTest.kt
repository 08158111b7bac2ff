package com.valsaro.prospectexperience.presentation.screens.networkpass.lockstatus

import android.app.Application
import com.meldalio.tworld.application.awaitMain
import com.valsaro.prospectexperience.R
import com.valsaro.prospectexperience.prospectContent
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLockStatusViewModelTest {

    @Test
    fun theLockStatusScreenListsEachCarrierWithItsUnlockLink() {
        val vm = PhoneLockStatusViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true))
        awaitMain { vm.state.value.aemContent != null }
        val context = RuntimeEnvironment.getApplication()
        val links = vm.state.value.aemContent!!.carrierContactLinks
        assertEquals(4, links.size)
        assertEquals(context.getString(R.string.unlock_check_verizon_link_url), links[0].termsLinkURL)
        assertEquals(context.getString(R.string.unlock_check_mint_link_title), links[3].termsText)
    }
}
