package com.meldalio.tworld.metab.customersupport

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
internal fun MeTabCustomerSupportScreenPreview() {
    // Renders with all-default state and a no-op handler, so events go nowhere.
    MeTabCustomerSupportScreen(state = MeTabCustomerSupportState(), onEvent = { })
}
