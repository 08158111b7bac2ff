package com.valsaro.prospectexperience.presentation.navgraph

import android.app.Application
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import com.valsaro.prospectexperience.domain.model.NpProfileModel
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.BusinessDetails
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail
import java.util.Base64
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The Network Pass graph as the dashboard adds it: the routes its destinations go to, and the error route. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkPassNavigationTest {

    private val controller = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "network_pass") { addNetworkPassRoutes(this@apply) }
    }

    @Test
    fun theRoutesTheDestinationsGoToAreInTheGraph() {
        mapOf(
            "NETWORK_PASS/TYPE_OF_CUSTOMER" to "NETWORK_PASS/TYPE_OF_CUSTOMER",
            "NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM" to "NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM",
            "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION/e30" to "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION/{creditChecked}",
            "NETWORK_PASS/ESIM_SETUP/e30" to "NETWORK_PASS/ESIM_SETUP/{addressInformation}",
            "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL" to "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL",
            "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG" to "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG",
            "NETWORK_PASS/PRIVACY_POLICY_LINK/privacy" to "NETWORK_PASS/PRIVACY_POLICY_LINK/{url}",
            "NETWORK_PASS/TERMS_CONDITION_LINK/terms" to "NETWORK_PASS/TERMS_CONDITION_LINK/{url}",
            "NETWORK_PASS/NETWORK_PASS_SUCCESS" to "NETWORK_PASS/NETWORK_PASS_SUCCESS",
            "prospect_scorecard" to "prospect_scorecard",
        ).forEach { (target, route) ->
            controller.navigate(target)
            assertEquals(route, controller.currentDestination?.route)
        }
    }

    @Test
    fun anErrorWithASlashReachesTheErrorScreenWholeAndRepeatedErrorsDoNotStack() {
        val first = BFFException(code = "NP-400", msg = "Try again / later")
        navigateToNetworkPassError(controller, first)
        navigateToNetworkPassError(controller, BFFException(code = "NP-500"))
        navigateToNetworkPassError(controller, first)

        assertEquals(listOf("network_pass", "NETWORK_PASS/NETWORK_PASS_ERROR/{error}"),
            controller.currentBackStack.value.mapNotNull { it.destination.route })
        val shown = controller.currentBackStackEntry?.arguments?.getString("error")
        assertEquals(first, Json.decodeFromString<BFFException>(shown!!))
    }

    @Test
    fun aBusinessNameWithASlashReachesTheBusinessAddressStepWhole() {
        val profile = NetworkPassProfileData("Alex", lastName = "Rivera", businessDetails = BusinessDetails("A/B Plumbing"))
        BusinessAddressInfoNavigation(controller)(profile)

        assertEquals("NETWORK_PASS/BUSINESS_ADDRESS_INFO/{creditChecked}", controller.currentDestination?.route)
        val shown = controller.currentBackStackEntry?.arguments?.getString("creditChecked")
        assertEquals(profile, Json.decodeFromString<NetworkPassProfileData>(shown!!))
    }

    @Test
    fun theAddressAndProfileReachTheirDestinationsInTheAlphabetTheyAreDecodedIn() {
        fun argument(name: String) =
            String(Base64.getUrlDecoder().decode(controller.currentBackStackEntry?.arguments?.getString(name)))
        val address = NetworkPassAddressData(mainAddress = AddressDetail(addressLine1 = "???"))
        AccountInfoConfirmationNavigation(controller)(address)
        assertEquals(address, Json.decodeFromString<NetworkPassAddressData>(argument("creditChecked")))

        val profile = NpProfileModel("???", e911Address = AddressDetail())
        EsimSetupNavigation(controller)(profile)
        assertEquals(profile, Json.decodeFromString<NpProfileModel>(argument("addressInformation")))
    }
}
