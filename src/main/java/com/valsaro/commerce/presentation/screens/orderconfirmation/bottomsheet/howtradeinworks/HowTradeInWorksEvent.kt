/*
 * Click events, one sealed subclass each, used as the event type of HowTradeInWorksViewModel.
 */
package com.valsaro.commerce.presentation.screens.orderconfirmation.bottomsheet.howtradeinworks

sealed class HowTradeInWorksEvent {
    class onHowToBackDeviceClick : HowTradeInWorksEvent()
    class onStoreAddressClick : HowTradeInWorksEvent()
}
