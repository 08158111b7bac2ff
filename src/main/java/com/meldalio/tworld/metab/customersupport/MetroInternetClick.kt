package com.meldalio.tworld.metab.customersupport

/**
 * A callback function that handles click events related to contacting customer support for metro internet.
 *
 * This function invokes the provided `onEvent` lambda with the `MeTabCustomerSupportEvent.OnSupportNumberClickedMetro` event,
 * signaling that a support number for metro internet has been clicked.
 *
 * @param onEvent A lambda function that receives a `MeTabCustomerSupportEvent` when called.
 */
internal val MetroInternetClick: (onEvent: (MeTabCustomerSupportEvent) -> Unit) -> Unit = { onEvent ->
    onEvent.invoke(MeTabCustomerSupportEvent.OnSupportNumberClickedMetro.instance)
}
