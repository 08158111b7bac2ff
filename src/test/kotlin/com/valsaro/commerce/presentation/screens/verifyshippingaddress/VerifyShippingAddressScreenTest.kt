package com.valsaro.commerce.presentation.screens.verifyshippingaddress

import android.app.Application
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.meldalio.tworld.application.ScreenActivityRule
import com.meldalio.tworld.application.composeRoot
import com.meldalio.tworld.application.nodes
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.commerce.domain.model.cart.ValidatedAddress
import com.valsaro.commerce.domain.usecase.ValidatedAddressInfo
import com.valsaro.commerce.domain.usecase.AddressValidationStatus
import com.valsaro.commerce.presentation.R
import io.mockk.every
import io.mockk.mockk
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class VerifyShippingAddressScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aValidAddressIsShownAndItsButtonConfirmsIt() {
        val language = mockk<LanguageService>(relaxed = true) { every { getTranslationWithArgs(any(), *anyVararg()) } answers { "text-${firstArg<Int>()}" } }
        val street = mockk<ValidatedAddress>(relaxed = true) {
            every { addressline1 } returns "1 Main St"
            every { cityname } returns "Bellevue"
            every { statecode } returns "WA"
            every { postalcode } returns "98005"
        }
        val state = VerifyShippingAddressState(false, false, false, "Ann", "Lee", ValidatedAddressInfo(street, AddressValidationStatus.Valid, "Ann", "Lee"), null, null, null)
        val events = mutableListOf<VerifyShippingAddressEvent>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl(), LocalLanguageService provides language) {
                VerifyShippingAddressContent(state) { events += it }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        val texts = shown.mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } }
        assertEquals(listOf("Ann Lee", "1 Main St, ", "Bellevue, WA, 98005"), texts.filter { it.startsWith("Ann") || it.startsWith("1 Main") || it.startsWith("Bellevue") })
        val confirm = shown.first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString { t -> t.text } == "text-${R.string.verify_address_confirm_this_address_button}" }
        generateSequence(confirm) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals(listOf<VerifyShippingAddressEvent>(VerifyShippingAddressEvent.OnConfirmClick), events)
    }
}
