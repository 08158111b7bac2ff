package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import com.valsaro.core.model.util.CoreUtility
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.response.address.Address
import com.valsaro.prospectexperience.domain.model.response.address.AddressValidateResponse
import com.valsaro.prospectexperience.domain.model.response.address.Data
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddressValidateCollectorTest {

    private val viewModel = AddressFormViewModel(
        mockk<CoreUtility> { every { getJsonDataFromAsset(any()) } returns "[]" },
        mockk<GetNetworkPassContentUseCase> { every { getAddressFormScreenContent() } returns emptyFlow() },
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true),
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    )

    private fun response(usage: List<String>) = AddressValidateResponse(
        200,
        Data(listOf(Address(null, "a1", " 12 Main St ", null, "Bellevue", "USA", null, null, null, null, null,
            "98006", null, null, "WA", null, usage, null, null))),
        null, null
    )

    private fun submit(main: AddressValidateResponse): NetworkPassAddressData? = runBlocking {
        var result: NetworkPassAddressData? = null
        AddressValidateCollector<Pair<AddressValidateResponse?, AddressValidateResponse?>>(
            viewModel, CoroutineScope(Job())
        ) { result = it }.emit(main to null)
        result
    }

    @Test
    fun cleanMainAddressIsVerifiedAndSubmitted() {
        val data = submit(response(listOf("E911", "BILLING")))

        assertEquals("12 Main St", data?.mainAddress?.addressLine1)
        assertEquals(data?.mainAddress, data?.e911Address)
        assertEquals(true, data?.addressVerified)
        assertFalse(viewModel.state.value.onLoading)
    }

    @Test
    fun addressWithoutE911UsageIsNotSubmitted() {
        assertNull(submit(response(listOf("BILLING"))))
        assertFalse(viewModel.state.value.addressVerified)
        assertNotNull(viewModel.state.value.addressState.errorMsg)
    }
}
