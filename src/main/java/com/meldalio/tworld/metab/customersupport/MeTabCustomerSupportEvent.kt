/*
 * Defines the closed set of events the customer support screen can raise. Each argument-free event
 * class offers one shared value through its companion, and the chat events carry the Activity they
 * act on. Because the class is sealed, a `when` over these events can be exhaustive.
 */
package com.meldalio.tworld.metab.customersupport

import android.app.Activity

sealed class MeTabCustomerSupportEvent {
    /**
     * These are plain classes with no equals override, so equality is by identity: a freshly built
     * instance never equals `instance`, and code should use the shared value.
     */
    class OnSupportNumberClickedMetro : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportNumberClickedMetro()
        }
    }

    class OnSupportNumberClickedBusiness : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportNumberClickedBusiness()
        }
    }

    class OnSupportNumberClickedHome : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportNumberClickedHome()
        }
    }

    class OnSupportOrCallNumberClicked : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportOrCallNumberClicked()
        }
    }

    class OnSupportTMobileNumberClicked : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportTMobileNumberClicked()
        }
    }

    class OnSupportTollFreeIntClicked : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportTollFreeIntClicked()
        }
    }

    class OnSupportRelayAgentClicked : MeTabCustomerSupportEvent() {
        companion object {
            val instance = OnSupportRelayAgentClicked()
        }
    }

    class CustomerSupportScreenLoaded : MeTabCustomerSupportEvent() {
        companion object {
            val instance = CustomerSupportScreenLoaded()
        }
    }

    // region LP chat event classes
    data class StartLPChat(val activity: Activity) : MeTabCustomerSupportEvent()
    /**
     * As a data class, two events holding the same Activity compare equal.
     */
    data class UpdateChatIcon(val activity: Activity) : MeTabCustomerSupportEvent()

    // region LP chat bottom sheet event classes
    class OnClosedBottomSheet : MeTabCustomerSupportEvent()
    // endregion
    // endregion
}
