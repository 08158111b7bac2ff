/*
 * Registers the commerce destinations on a navigation graph, one addTlifeComposable call per
 * route, each pairing a route pattern with a ready-made content lambda. Data moves between these
 * screens as strings in query placeholders. A declared navArgument gives a placeholder the String
 * type and a non-null default, so a caller may leave that query key out. Placeholders without a
 * declared argument get no default here.
 */
package com.valsaro.feature.commerce.navgraph

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.meldalio.tworld.twcore.extensions.addTlifeComposable

/**
 * Runs on a NavGraphBuilder receiver, so it is called from inside a graph-building block.
 */
fun NavGraphBuilder.commerceNavGraph() {

    // No navArgument is declared for parameters here, unlike imei_screen, which gives the same
    // placeholder a default.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "byodAAL?parameters={parameters}",
        content = ComposableSingletonsCommerceNavigationKt.`byodSelectionScreenLambda$feature_commerce_release`
    )

    // Navigating to "your_plan?cart_id=42" yields aalJourneyType "ESIM", cart_id "42" and line_id
    // "". byodActivatingOption and extcartId get no declared default.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "your_plan?aalJourneyType={aalJourneyType}&byodActivatingOption={byodActivatingOption}&cart_id={cart_id}&extcartId={extcartId}&line_id={line_id}",
        arguments = listOf(
            navArgument("aalJourneyType") {
                type = NavType.StringType
                // The same "ESIM" default appears on every route that declares aalJourneyType, so
                // screens see one value when the key is omitted.
                defaultValue = "ESIM"
                // With nullable false, the default covers an omitted key, but an explicit null is
                // not accepted.
                nullable = false
            },
            navArgument("cart_id") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            },
            navArgument("line_id") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }
        ),
        content = ComposableSingletonsCommerceNavigationKt.`yourPlanScreenLambda$feature_commerce_release`
    )

    // Repeats the your_plan placeholders and adds plan_amount, plan_soc and plan_name. Only
    // aalJourneyType and cart_id are given defaults.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "address_details?aalJourneyType={aalJourneyType}&byodActivatingOption={byodActivatingOption}&cart_id={cart_id}&extcartId={extcartId}&line_id={line_id}&plan_amount={plan_amount}&plan_soc={plan_soc}&plan_name={plan_name}",
        arguments = listOf(
            navArgument("aalJourneyType") {
                type = NavType.StringType
                defaultValue = "ESIM"
                nullable = false
            },
            navArgument("cart_id") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }
        ),
        content = ComposableSingletonsCommerceNavigationKt.`addressDetailsScreenLambda$feature_commerce_release`
    )

    // Unlike the earlier routes, extcartId and line_id get empty-string defaults here. plan_soc
    // and shipping_option_data stay undeclared.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "review_order?aalJourneyType={aalJourneyType}&&byodActivatingOption={byodActivatingOption}&cart_id={cart_id}&extcartId={extcartId}&line_id={line_id}&plan_soc={plan_soc}&shipping_option_data={shipping_option_data}",
        arguments = listOf(
            navArgument("aalJourneyType") {
                type = NavType.StringType
                defaultValue = "ESIM"
                nullable = false
            },
            navArgument("cart_id") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }, navArgument("extcartId") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            },
            navArgument("line_id") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }),
        content = ComposableSingletonsCommerceNavigationKt.`reviewOrderScreenLambda$feature_commerce_release`
    )

    addTlifeComposable(
        navGraphBuilder = this,
        route = "imei_screen?parameters={parameters}",
        arguments = listOf(
            navArgument("parameters") {
                type = NavType.StringType
                // "SAME_DEVICE" is also the default for byodActivatingOption on device_details,
                // keeping both entry points aligned.
                defaultValue = "SAME_DEVICE"
                nullable = false
            }),
        content = ComposableSingletonsCommerceNavigationKt.`imeiValidationScreenLambda$feature_commerce_release`
    )

    // submit_order_json travels inside the route string. A JSON value containing characters such
    // as & or ? must be URL-encoded by the caller, or query parsing splits it.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "order_confirmation?aalJourneyType={aalJourneyType}&byodActivatingOption={byodActivatingOption}&submit_order_json={submit_order_json}&card_type={card_type}&ShippingDisplayName={ShippingDisplayName}&plan_soc={plan_soc}&cart_analytics_data={cart_analytics_data}",
        arguments = listOf(
            navArgument("aalJourneyType") {
                type = NavType.StringType
                defaultValue = "ESIM"
                nullable = false
            }, navArgument("submit_order_json") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            }
        ),
        content = ComposableSingletonsCommerceNavigationKt.`orderConfirmationScreenLambda$feature_commerce_release`
    )

    // Has no placeholders, so only the exact string "not_eligible_for_aal" matches.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "not_eligible_for_aal",
        content = ComposableSingletonsCommerceNavigationKt.`notEligibleForAalScreenLambda$feature_commerce_release`
    )
    // Both arguments have defaults, so a bare "device_details" resolves with eid_value "" and
    // byodActivatingOption "SAME_DEVICE".
    addTlifeComposable(
        navGraphBuilder = this,
        route = "device_details?eid_value={eid_value}&&byodActivatingOption={byodActivatingOption}",
        arguments = listOf(
            navArgument("eid_value") {
                type = NavType.StringType
                defaultValue = ""
                nullable = false
            },
            navArgument("byodActivatingOption") {
                type = NavType.StringType
                defaultValue = "SAME_DEVICE"
                nullable = false
            }
        ),
        content = ComposableSingletonsCommerceNavigationKt.`deviceDetailsScreenLambda$feature_commerce_release`
    )

    // Has no arguments, like not_eligible_for_aal, and is reached only by its exact route string.
    addTlifeComposable(
        navGraphBuilder = this,
        route = "scan_bar_code",
        content = ComposableSingletonsCommerceNavigationKt.`scanBarCodeScreenLambda$feature_commerce_release`
    )

}
