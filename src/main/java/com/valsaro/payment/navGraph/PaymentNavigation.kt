/*
 * Registers a nested navigation graph under the route "NavGraphRoutePayment". It starts at the OTP
 * destination and also holds the payment-method choice, add-card, add-bank and confirmation
 * screens. The landing and method-choice screens both get PaymentSharedViewModel from the parent
 * graph's back stack entry, so they share one instance and its state for as long as the graph
 * stays on the back stack.
 */
package com.valsaro.payment.navGraph

import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.navigation
import com.meldalio.tworld.twcore.extensions.tlifeComposable
import com.valsaro.payment.ui.addabank.AddABankScreen
import com.valsaro.payment.ui.choosePaymentMethod.ChoosePaymentMethods
import com.valsaro.payment.ui.confirmation.ConfirmationScreen
import com.valsaro.payment.ui.landing.paymentLandingScreen
import com.valsaro.payment.ui.landing.PaymentSharedViewModel

 fun NavGraphBuilder.paymentNavGraph(
    navController: NavHostController
) {

    // The with block puts the destination commands and addACardScreenLambda in scope as members of
    // PaymentNavigationBase.
    with(PaymentNavigationBase) {
        navigation(
            startDestination = otpCommand.destination,
            route = "NavGraphRoutePayment",
        ){
            tlifeComposable(otpCommand.destination){backStackEntry ->
                // Scope the view model to the enclosing graph's entry when there is one
                val parentRoute = backStackEntry.destination.parent?.route
                val paymentSharedViewModel: PaymentSharedViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    // Keying remember on backStackEntry means the parent lookup runs once per
                    // entry, not on every recomposition; getBackStackEntry throws if that route is
                    // not on the back stack.
                    val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    hiltViewModel(parentEntry)
                }
                // Collection pauses while the lifecycle is below STARTED, so state updates reach
                // the screen only while it is visible.
                val state = paymentSharedViewModel.state.collectAsStateWithLifecycle()
                paymentLandingScreen(
                    viewModel = paymentSharedViewModel,
                    uiState = state.value,
                )
            }

            tlifeComposable(choosePaymentCommand.destination) {backStackEntry ->
                // Scope the view model to the enclosing graph's entry when there is one
                val parentRoute = backStackEntry.destination.parent?.route
                // This repeats the landing screen's lookup, so both destinations resolve the same
                // graph-scoped instance.
                val viewModel: PaymentSharedViewModel = if (parentRoute == null) {
                    hiltViewModel()
                } else {
                    val parentEntry = remember(backStackEntry) { navController.getBackStackEntry(parentRoute) }
                    hiltViewModel(parentEntry)
                }
                ChoosePaymentMethods(
                    viewModel = viewModel
                   )
            }
            tlifeComposable(addACardCommand.destination, content = addACardScreenLambda)

            tlifeComposable(addABankCommand.destination) {
                AddABankScreen()
            }

            // The payment order travels as an optional query argument, for example
            // "?payment_order=123"; when it is omitted, the declared default is used.
            tlifeComposable(
                route = confirmationScreenCommand.destination + "?payment_order={payment_order}",
                arguments = listOf(navArgument("payment_order"){
                    type = NavType.StringType
                    defaultValue = ""
                    nullable = false
                }),
            ) {
                ConfirmationScreen()
            }
        }
    }
}
