/*
 * Customer-type screen events; each carries the navigation callback to run for the chosen customer
 * type.
 */
package com.valsaro.prospectexperience.presentation.screens.networkpass.customer.type

sealed class CustomerTypeEvent {
    data class OnNextNav(
        val onNavigateIndividual: () -> Unit
    ) : CustomerTypeEvent()

    data class OnNextNavBusiness(
        val onNavigateBusiness: () -> Unit
    ) : CustomerTypeEvent()
}
