package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business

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
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.profile.BusinessDetails
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile.UserProfileState
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The business "are your details correct?" screen: the saved business shows, and continuing asks to sign up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h2000dp")
class ProfileBusinessAddressDetailsScreenTest {

    @get:Rule
    val screen = ScreenActivityRule()

    @Test
    fun aVerifiedBusinessAddressCanContinue() {
        val address = AddressDetail(addressLine1 = "1 Main St", city = "Bellevue", state = "WA", zipCode = "98004")
        val profile = NetworkPassProfileData("Ada", lastName = "Lovelace", businessDetails = BusinessDetails(businessName = "Acme Bikes"))
        val state = AddressProfileDetailsState(
            null, AddressProfileDetailsAEMContent(button = "Set up"), NetworkPassAddressData(address, address, true, null, profile), false
        )
        val events = mutableListOf<AddressProfileDetailsEvent>()
        val activity = screen.start()
        activity.setContent {
            CompositionLocalProvider(LocalTWTheme provides TWThemeImpl()) {
                ProfileBusinessAddressDetailsScreen(
                    businessAddressProfileDetailsState = state, businessUserProfileState = UserProfileState(),
                    businessAddressState = AddressState(), businessProfileEvent = {}, businessAddressEvent = {},
                    businessAddressProfileDetailsEvent = { events += it }, navigateNext = {}, updateNPAddressData = {},
                    updateNPProfile = {}, onError = {}, onNavigationWebView = {}
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = nodes(activity.window.decorView.composeRoot()!!.semanticsOwner.unmergedRootSemanticsNode)
        fun text(value: String) = shown.firstOrNull { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == value } == true }
        assertTrue(text("Acme Bikes") != null)
        generateSequence(text("Set up")) { it.parent }.first { SemanticsActions.OnClick in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()

        assertEquals("BusinessAddressProfileDetailsScreen", (events.single() as AddressProfileDetailsEvent.OnNavigateNext).value)
    }
}
