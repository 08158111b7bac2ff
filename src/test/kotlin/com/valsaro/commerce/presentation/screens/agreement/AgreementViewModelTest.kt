package com.valsaro.commerce.presentation.screens.agreement

import android.app.Application
import android.os.Looper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.checkout.FinancialEstimates
import com.valsaro.commerce.domain.model.checkout.InstallmentPlansAgreement
import com.valsaro.commerce.domain.model.checkout.ItemAgreement
import com.valsaro.commerce.domain.usecase.cart.GetCustomerProfileIdUseCase
import com.valsaro.commerce.domain.usecase.cart.GetEipPlansUseCase
import com.valsaro.commerce.domain.usecase.revieworder.GetSavedQuoteDataUseCase
import com.valsaro.core.navigation.NavigationManager
import io.mockk.every
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun loadsThePlansAndProfileThenAgreeingOpensReviewOrder() {
        val plan = InstallmentPlansAgreement("plan-1", listOf(ItemAgreement("Phone 128GB", "SKU1")))
        val plans = mockk<GetEipPlansUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success(FinancialEstimates(listOf(plan)))) }
        val profile = mockk<GetCustomerProfileIdUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success("profile-9")) }
        val quote = mockk<GetSavedQuoteDataUseCase> { every { this@mockk.invoke() } returns flowOf(DataResult.Success(null)) }
        val navigation = mockk<NavigationManager>(relaxed = true)
        val viewModel = AgreementViewModel(
            plans, profile, quote, mockk(relaxed = true), navigation, mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )

        viewModel.onEvent(AgreementEvent.GetAgreement)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.profileId.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(plan), viewModel.state.value.eipPlansList)
        assertEquals("profile-9", viewModel.state.value.profileId)
        assertFalse(viewModel.state.value.isLoading)

        viewModel.onEvent(AgreementEvent.OnContinueClick)
        verify { navigation.navigateToRoute("review_order") }
    }
}
