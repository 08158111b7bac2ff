/*
 * Holds one composable lambda per commerce navigation destination, each taking the back-stack
 * entry and drawing the matching screen. Three of them read a string argument from the entry's
 * arguments and turn it into an enum with valueOf, using a default when the argument or bundle is
 * missing. Two of them also add an empty BackHandler. Because the values live in an object, each
 * lambda is created once and then reused.
 */
package com.valsaro.feature.commerce.navgraph

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.valsaro.feature.commerce.ui.addressdetails.AddressDetailsScreen
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.byod.ByodSelectionScreen
import com.valsaro.feature.commerce.ui.deviceDetails.DeviceDetailsScreen
import com.valsaro.feature.commerce.ui.errorscreens.NotEligibleForAal
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.ui.imei.ImeiValidationRoute
import com.valsaro.feature.commerce.ui.orderconfirmation.OrderConfirmationScreen
import com.valsaro.feature.commerce.ui.revieworder.ReviewOrderScreen
import com.valsaro.feature.commerce.ui.yourplan.YourPlanScreen
import com.valsaro.feature.commerce.utils.ScanBarCodeScreen

@Suppress("ktlint:standard")
object ComposableSingletonsCommerceNavigationKt {
    /**
     * The entry is ignored because this screen takes no route arguments.
     */
    val `byodSelectionScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        ByodSelectionScreen()
    }

    /**
     * A missing argument gives ESIM. A string that names no AALJourneyType constant makes valueOf
     * throw IllegalArgumentException during composition. For example, "ESIM" maps to
     * AALJourneyType.ESIM.
     */
    val `yourPlanScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val aalJourneyType =
            backStackEntry.arguments
                ?.getString("aalJourneyType")
                ?.let { AALJourneyType.valueOf(it) }
                ?: AALJourneyType.ESIM
        YourPlanScreen(aalJourneyType)
    }

    val `addressDetailsScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        AddressDetailsScreen()
    }

    val `reviewOrderScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        ReviewOrderScreen()
    }

    /**
     * The option is read from the key "parameters", so the route must put the enum name under that
     * key. A missing value falls back to SAME_DEVICE, and an unknown name throws.
     */
    val `imeiValidationScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val activatingOption =
            backStackEntry.arguments
                ?.getString("parameters")
                ?.let { ByodActivatingOption.valueOf(it) }
                ?: ByodActivatingOption.SAME_DEVICE
        ImeiValidationRoute(activatingOption)
    }

    /**
     * Parses aalJourneyType the same way as the plan destination, so both screens default to ESIM
     * together.
     */
    val `orderConfirmationScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { backStackEntry: NavBackStackEntry ->
        val aalJourneyType =
            backStackEntry.arguments
                ?.getString("aalJourneyType")
                ?.let { AALJourneyType.valueOf(it) }
                ?: AALJourneyType.ESIM
        // Swallow back presses on this screen.
        BackHandler { }
        OrderConfirmationScreen(aalJourneyType)
    }

    /**
     * Takes no arguments and blocks back, like the confirmation destination.
     */
    val `notEligibleForAalScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        // Swallow back presses on this screen.
        BackHandler { }
        NotEligibleForAal()
    }

    val `deviceDetailsScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        DeviceDetailsScreen()
    }

    /**
     * Like the other argument-free destinations, this ignores its back-stack entry.
     */
    val `scanBarCodeScreenLambda$feature_commerce_release`: @Composable() (NavBackStackEntry) -> Unit = { _: NavBackStackEntry ->
        ScanBarCodeScreen()
    }
}
