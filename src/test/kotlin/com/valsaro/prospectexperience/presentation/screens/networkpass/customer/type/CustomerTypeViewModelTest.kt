package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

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
class CustomerTypeViewModelTest {

    @Test
    fun theCustomerTypeScreenOffersTheIndividualAndBusinessChoices() {
        val vm = CustomerTypeViewModel(mockk(relaxed = true), prospectContent(), mockk(relaxed = true))
        awaitMain { vm.state.value.aemContent != null }
        val context = RuntimeEnvironment.getApplication()
        assertEquals(context.getString(R.string.prospect_body), vm.state.value.aemContent?.ctaText)
        assertEquals(context.getString(R.string.prospect_cta), vm.state.value.aemContent?.subHeader)
    }
}
