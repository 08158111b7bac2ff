package com.valsaro.commerce.presentation.screens.agreement

import android.app.Application
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Attachment
import com.valsaro.commerce.domain.model.DocumentDetail
import com.valsaro.commerce.domain.model.checkout.Attachments
import com.valsaro.commerce.domain.model.checkout.EipConsent
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import com.valsaro.commerce.domain.repository.CommerceCheckoutRepository
import com.valsaro.commerce.domain.usecase.GetPolicyAgreementUseCase
import com.valsaro.commerce.domain.usecase.SavePDFFileUseCase
import com.valsaro.commerce.domain.usecase.agreemet.GetEipConsentUseCase
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgreementBottomSheetViewModelTest {

    @After
    fun idle() = ShadowLooper.idleMainLooper()

    @Test
    fun policyAgreementIsFetchedForTheCartProfileAndPlanAsHtml() {
        val repository = mockk<CommerceCartRepository>()
        coEvery { repository.getPolicyAgreement("cart-1", "profile-2", false, "UPGRADE", "plan-3", true) } returns
            DataResult.Success(listOf(DocumentDetail("a1", listOf(Attachment("PGh0bWw+", "HTML")), "EIP")))
        val viewModel = AgreementBottomSheetViewModel(
            mockk(relaxed = true), GetPolicyAgreementUseCase(repository), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        viewModel.initState("plan-3", "cart-1", "profile-2")

        viewModel.onEvent(AgreementBottomSheetEvent.GetPolicyAgreement)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.htmlContent.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("PGh0bWw+", viewModel.state.value.htmlContent)
    }

    @Test
    fun savingTheEipConsentPdfReportsThatItWasSaved() {
        val checkout = mockk<CommerceCheckoutRepository>()
        coEvery { checkout.getEipConsent("eip_consent") } returns
            DataResult.Success(listOf(EipConsent(listOf(Attachments("BASE64", "JVBERi0=", "PDF")))))
        val cart = mockk<CommerceCartRepository>()
        every { cart.getCartPrice("JVBERi0=", "Signed", any()) } returns DataResult.Success(true)
        val viewModel = AgreementBottomSheetViewModel(
            mockk(relaxed = true), mockk(relaxed = true), GetEipConsentUseCase(checkout), SavePDFFileUseCase(cart),
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        val shown = mutableListOf<Boolean>()
        viewModel.viewModelScope.launch { viewModel.events.collect { shown += it } }

        viewModel.onEvent(AgreementBottomSheetEvent.GetEIPConsentAgreement)
        val deadline = System.currentTimeMillis() + 5_000
        while (viewModel.state.value.eipConsentList == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        viewModel.onEvent(AgreementBottomSheetEvent.DownloadPDF(RuntimeEnvironment.getApplication(), "Signed", false))
        while (shown.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf(true), shown)
    }
}
