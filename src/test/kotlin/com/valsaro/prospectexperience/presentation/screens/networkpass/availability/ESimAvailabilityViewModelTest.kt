package com.valsaro.prospectexperience.presentation.screens.networkpass.availability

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
class ESimAvailabilityViewModelTest {

    @Test
    fun theAvailabilityConfirmScreenAsksWhetherTheESimIsAvailable() {
        val vm = ESimAvailabilityViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true))
        awaitMain { vm.state.value.cmsContent != null }
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.prospect_device_connect_title), vm.state.value.cmsContent?.title)
        assertEquals(context.getString(R.string.prospect_device_connect_content2), vm.state.value.cmsContent?.ctaESimAvailableText)
    }
}
