/*
 * Models the user and lifecycle actions of the pairing-error screen as a sealed hierarchy, so a
 * `when` over it can be exhaustive; payload-free actions are singleton objects.
 */
package com.meldalio.tworld.connect.pairing.pairingError

import android.content.Context

sealed class PairingUnSuccessfulEvent {
    /**
     * enterFrom may be null here, while OnPrimaryButtonClicked requires a non-null value.
     */
    class GetViews(
        val errorType: String,
        val enterFrom: String?
    ) : PairingUnSuccessfulEvent()

    class OnPrimaryButtonClicked(
        val context: Context,
        val errorType: String,
        val enterFrom: String,
        val isEnabled: Boolean,
    ) : PairingUnSuccessfulEvent()

    class OnSecondaryButtonClicked(
        val errorType: String,
    ) : PairingUnSuccessfulEvent()

    class ScreenLoad(
        val errorType: String
    ) : PairingUnSuccessfulEvent()

    object ReportProblem : PairingUnSuccessfulEvent()

    object BackPressed : PairingUnSuccessfulEvent()
}
