/*
 * Registers the network pass flow in a navigation graph, binding each route string to a composable
 * through addTlifeComposable, and adds helpers to open the system SIM settings and to show the
 * flow's error screen. Most screens come from factory functions that capture the shared
 * NavHostController. The business path hands data along in route arguments: the address form reads
 * a JSON argument and passes its result as URL-safe Base64 to the confirmation screen, which
 * decodes it and passes its own result to eSIM setup in the same way. Failures from both business
 * screens go through navigateToNetworkPassError.
 */
package com.valsaro.prospectexperience.presentation.navgraph

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable
import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.presentation.navgraph.ComposableSingletons.errorScreenLambda
import com.valsaro.prospectexperience.presentation.navgraph.ComposableSingletons.statsScreenLambda
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.business.BusinessAddressFormRoute
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.business.BusinessProfileDetailsRoute
import java.util.Base64
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * On Android 12 (API level S) and later this opens the screen for managing all SIM profiles; on
 * older versions, where that action is not used here, it opens the general wireless settings
 * instead.
 */
internal fun openMobileNetworkSettings(context: Context) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        context.startActivity(Intent(Settings.ACTION_MANAGE_ALL_SIM_PROFILES_SETTINGS))
    else
        context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
}

/**
 * The exception is serialized with kotlinx.serialization, so BFFException must be serializable. A
 * payload with no "/" goes into the route unchanged.
 */
internal fun navigateToNetworkPassError(controller: NavController, error: BFFException) {
    val errorString = Json.encodeToString(error)
    // A "/" inside the argument would break the route, so such payloads are URL-encoded
    val encodedJson = if (errorString.contains("/")) {
        // Percent-encoding, as navigation decodes arguments with Uri.decode (a space is "%20", a slash "%2F").
        Uri.encode(errorString)
    } else {
        errorString
    }
    // destination.route holds the registered pattern with its placeholder, not the filled-in
    // value, so this string must match the error route registered below exactly. Popping an
    // existing error screen first keeps at most one error screen on top, so going back returns to
    // the screen that failed first.
    if (controller.currentBackStackEntry?.destination?.route == "NETWORK_PASS/NETWORK_PASS_ERROR/{error}") {
        controller.popBackStack()
    }
    controller.navigate("NETWORK_PASS/NETWORK_PASS_ERROR/$encodedJson")
}

/**
 * Must be called inside a NavHost builder. The same navController is captured by every screen
 * factory and inline lambda, so all navigation in the flow goes through it.
 */
internal fun NavGraphBuilder.addNetworkPassRoutes(
    navController: NavHostController
) {
    // Entry route of the flow. It is lowercase and has no "NETWORK_PASS/" prefix, so callers must
    // use this exact string.
    addTlifeComposable(
        route = "network_pass",
        content = networkPassSplash(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/INTRODUCTION",
        content = npIntroduction(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_INSTRUCTION_PIXEL",
        content = eSimInstructionPixel(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_INSTRUCTION_SAMSUNG",
        content = eSimInstructionSamsung(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_INSTRUCTION_OTHER",
        content = eSimInstructionOther(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/UNLOCK_CHECK",
        content = phoneLockStatus(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/PHONE_LOCKED",
        content = phoneLocked(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/NETWORK_PASS_ESIM_AVAILABILITY_CONFIRM",
        content = eSimAvailability(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/TYPE_OF_CUSTOMER",
        content = typeOfCustomer(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/CONTACT_INFO",
        content = customerInformation(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/BUSINESS_CONTACT_INFO",
        content = businessCustomerInformation(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ADDRESS_INFO/{creditChecked}",
        content = customerAddress(navController)
    )
    // If the creditChecked argument is missing, the lambda emits nothing and the destination stays
    // blank. The callback parameter also named creditChecked shadows the outer variable and holds
    // the form's result.
    addTlifeComposable(
        route = "NETWORK_PASS/BUSINESS_ADDRESS_INFO/{creditChecked}",
        content = { navBackStackEntry ->
            val creditChecked=navBackStackEntry.arguments?.getString("creditChecked")
            val controller = navController
            if (creditChecked != null) {
                // This argument is parsed as plain JSON, not Base64: the caller passes the
                // serialized NetworkPassProfileData URI-encoded, which navigation decodes. A
                // malformed payload makes decodeFromString throw while composing.
                BusinessAddressFormRoute(
                    networkPassProfileData=Json.decodeFromString<NetworkPassProfileData>(creditChecked),
                    onNavigationToBusinessDetails = { creditChecked ->
                        val encodeToString = Json.encodeToString(creditChecked)
                        // URL-safe alphabet, as the confirmation route decodes with the URL decoder
                        val encodedString =
                            Base64.getUrlEncoder().encodeToString(encodeToString.toByteArray())
                        controller.navigate("NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION/$encodedString")
                    },
                    onError = { error ->
                        navigateToNetworkPassError(controller, error)
                    },
                    onNavigationWebView = { hyperLink ->
                        controller.navigate("NETWORK_PASS/PRIVACY_POLICY_LINK/$hyperLink")
                    },
                )
            }
        }
    )

    // Personal-customer counterpart of the business confirmation route, reusing the same argument
    // name.
    addTlifeComposable(
        route = "NETWORK_PASS/ACCOUNT_INFO_CONFIRMATION/{creditChecked}",
        content = contactInfoConfirmation(navController = navController)
    )

    // Expects URL-safe Base64 of a NetworkPassAddressData JSON string, as produced by the business
    // address form above.
    addTlifeComposable(
        route = "NETWORK_PASS/BUSINESS_ACCOUNT_INFO_CONFIRMATION/{creditChecked}",
        content = { navBackStackEntry ->
            val creditChecked=navBackStackEntry.arguments?.getString("creditChecked")
            val controller = navController
            if (creditChecked != null) {
                // Invalid Base64 makes decode throw while composing. The bytes are read as UTF-8,
                // matching the default charset of toByteArray in the encoder. For example, the
                // JSON "{}" (bytes 7B 7D) arrives as "e30=" and decodes back to "{}".
                val decodedString =
                    Base64.getUrlDecoder().decode(creditChecked).toString(Charsets.UTF_8)
                // navigateNext repeats the encoding used by the address form: JSON, then URL-safe
                // Base64. The result becomes the addressInformation argument of the eSIM setup
                // route.
                BusinessProfileDetailsRoute(
                    networkPassAddressData = Json.decodeFromString<NetworkPassAddressData>(decodedString),
                    navigateNext = { response ->
                        val encodeToString =
                            Json.encodeToString(response)
                        val encodedString =
                            Base64.getUrlEncoder().encodeToString(encodeToString.toByteArray())
                        controller.navigate("NETWORK_PASS/ESIM_SETUP/${encodedString}")
                    },
                    onError = { error ->
                        navigateToNetworkPassError(controller, error)
                    },
                    onNavigationWebView = { hyperLink ->
                        controller.navigate("NETWORK_PASS/PRIVACY_POLICY_LINK/$hyperLink")
                    },
                )
            }
        }
    )

    // Receives the Base64 argument sent by the business confirmation screen.
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_SETUP/{addressInformation}",
        content = eSimSetup(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_PIXEL",
        content = eSimDownloadInstructionPixel(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/ESIM_DOWNLOAD_INSTRUCTION_SAMSUNG",
        content = eSimDownloadInstructionSamsung(navController)
    )
    addTlifeComposable(
        route = "NETWORK_PASS/NETWORK_PASS_SUCCESS",
        content = networkPassSuccess(navController)
    )
    // This pattern must stay identical to the string compared in navigateNetworkPassError. The
    // argument's type and options come from ErrorScreenArgumentLambda, and the content lambda does
    // not take the controller.
    addTlifeComposable(
        route = "NETWORK_PASS/NETWORK_PASS_ERROR/{error}",
        arguments = listOf(navArgument("error", ErrorScreenArgumentLambda)),
        content = errorScreenLambda
    )
    // Both business screens send their onNavigationWebView links here by inserting hyperLink
    // directly into the route.
    addTlifeComposable(
        route = "NETWORK_PASS/PRIVACY_POLICY_LINK/{url}",
        content = openUrlInsideApplication(navController),
        arguments = listOf(navArgument(name = "url", builder = OpenUrlInsideApplicationArgument))
    )
    // No navigation in this file targets this route, so it is reached only from screens built
    // elsewhere.
    addTlifeComposable(
        route = "NETWORK_PASS/TERMS_CONDITION_LINK/{url}",
        content = openTermsConditionInsideApplication(navController),
        arguments = listOf(navArgument(name = "url", builder = OpenTermsConditionArgument))
    )
    // Registered in the same graph but outside the "NETWORK_PASS/" prefix, and its content lambda
    // does not take the controller.
    addTlifeComposable(
        route = "prospect_scorecard",
        content = statsScreenLambda
    )
}
