/*
 * Sends CustomerSupportScreenLoaded once when this composable enters composition.
 */
package com.meldalio.tworld.metab.customersupport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun CustomerSupportLoadedEffect(
    onEvent: (MeTabCustomerSupportEvent) -> Unit
) {

    // Because the key is the constant Unit, recomposition never restarts this effect. Only leaving
    // and re-entering composition sends the event again.
    LaunchedEffect(key1 = Unit) {
        onEvent(MeTabCustomerSupportEvent.CustomerSupportScreenLoaded.instance)
    }
}
