/*
 * Holds ten exact-case activation status names in a public, mutable top-level ArrayList.
 */
package com.valsaro.prospectexperience.presentation.utils

val activationStatuses = arrayListOf(
    "Activated",
    "ActivationCompleted",
    "ActivationSuccess",
    "ActivatedAndNotified",
    "PortInInitiated",
    "PortInCompleted",
    "PortInFailed",
    "PortInInfoRequested",
    "PortInRequestSubmitted",
    "Interrupted"
)
