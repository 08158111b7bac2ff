/*
 * Immutable data class holding the error icon resource id, title, two message parts and two button
 * labels, with hashCode and toString overridden to use a fixed property order.
 */
package com.meldalio.tworld.connect.pairing.pairingError

import androidx.annotation.DrawableRes

data class PairingUnsuccessfulUiState(
    @DrawableRes val errorIcon: Int,
    val errorTitle: String,
    val errorMessage: String,
    val errorMessageSecondPart: String,
    val primaryButtonText: String,
    val secondaryButtonText: String
) {
    // Hash and text follow the order title, messages, icon, buttons
    override fun hashCode(): Int {
        // Folds the six properties with the multiply-by-31 scheme, wrapping silently on Int
        // overflow; the generated equals compares these same six properties, so equal states
        // always hash equal.
        var result = errorTitle.hashCode()
        result = result * 31 + errorMessage.hashCode()
        result = result * 31 + errorMessageSecondPart.hashCode()
        result = result * 31 + errorIcon.hashCode()
        result = result * 31 + primaryButtonText.hashCode()
        result = result * 31 + secondaryButtonText.hashCode()
        return result
    }

    /**
     * errorIcon appears as its raw resource Int, not as a resource name.
     */
    override fun toString(): String =
        "PairingUnsuccessfulUiState(errorTitle=" + errorTitle +
            ", errorMessage=" + errorMessage +
            ", errorMessageSecondPart=" + errorMessageSecondPart +
            ", errorIcon=" + errorIcon +
            ", primaryButtonText=" + primaryButtonText +
            ", secondaryButtonText=" + secondaryButtonText + ")"
}
