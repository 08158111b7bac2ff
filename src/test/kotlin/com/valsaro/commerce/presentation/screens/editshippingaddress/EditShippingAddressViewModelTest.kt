package com.valsaro.commerce.presentation.screens.editshippingaddress

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import com.meldalio.tworld.application.awaitMain
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest
import com.valsaro.commerce.domain.repository.CommerceProfileRepository
import com.valsaro.commerce.domain.usecase.VerifyAddressesUseCase
import com.valsaro.commerce.domain.usecase.cart.GetCachedCartIdUseCase
import com.valsaro.core.model.util.CoreUtility
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.flow.flowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditShippingAddressViewModelTest {

    @After
    fun tearDown() {
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun anAddressWithNoExactMatchShowsTheInvalidAddressErrorAndIsNotAccepted() {
        val coreUtility = mockk<CoreUtility> {
            every { getJsonDataFromAsset("state_list.json") } returns """[{"code":"WA","name":"Washington"}]"""
        }
        val cartIds = mockk<GetCachedCartIdUseCase> { every { observeCachedCartId() } returns flowOf(DataResult.Success("cart-9")) }
        val profiles = mockk<CommerceProfileRepository> { coEvery { verifyAddresses(any()) } returns DataResult.Success(emptyList()) }
        val viewModel = EditShippingAddressViewModel(
            mockk(relaxed = true), SavedStateHandle(mapOf("EXT_CART_ID" to "ext-1", "LINE_ID" to "line-1")),
            mockk(relaxed = true), coreUtility, SnackBarDelegate(), mockk(relaxed = true), mockk(relaxed = true),
            mockk(relaxed = true), mockk(relaxed = true), VerifyAddressesUseCase(profiles), cartIds,
            mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
        )
        var accepted = false

        viewModel.getVerifyAddress(VerifyAddressRequest("1 Main St", "", "Seattle", "WA", "98101", notes = "")) { accepted = true }
        awaitMain { viewModel.state.value.verifyAddressError != null }

        val state = viewModel.state.value
        assertNotNull(state.verifyAddressError)
        assertFalse(state.isLoading)
        assertFalse(accepted)
        assertEquals(listOf("WA") to "cart-9", state.stateCodes to state.cartId)
    }
}
