package com.meldalio.tworld.selfcareinterface

import androidx.compose.runtime.Composable
import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

interface ISelfCareMETabLineWidgetInterface {
    /**
     * isBillingEnabled is nullable, giving a third state; onChangeAddressClick receives
     * subscription and port identifiers together.
     */
    @Composable
    fun ShowMeTabLineWidget(
        deviceCardData: SelfCareDeviceCardData,
        isDefaultLine: Boolean,
        subTitle: String,
        subSubTitle: String,
        onDefaultLineSelected: (String) -> Unit,
        onCardClick: () -> Unit,
        isBillingEnabled: Boolean?,
        onChangeAddressClick: (subscriptionId: String, portNumber: String) -> Unit
    )
}
