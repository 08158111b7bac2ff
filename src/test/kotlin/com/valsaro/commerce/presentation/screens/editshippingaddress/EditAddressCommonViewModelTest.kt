package com.valsaro.commerce.presentation.screens.editshippingaddress

import android.app.Application
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditAddressCommonViewModelTest {

    private class AddressForm : EditAddressCommonViewModel<Unit, String>(
        mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true), mockk(relaxed = true)
    ) {
        override fun createInitialState() = ""
    }

    @Test
    fun anEmptyFieldTakesTheFallbackAndAFilledOneKeepsItsValue() {
        val form = AddressForm()

        assertEquals("Springfield", form.fallbackIfEmpty("", "Springfield"))
        assertNull(form.fallbackIfEmpty("Lakeside", "Springfield"))
        assertEquals("address_details", form.screenKey)
    }
}
