package com.meldalio.tworld.scamshield.ui.call_detail

/**
 * A single shared lambda, so every use refers to the same instance.
 */
private val ShowDialogNoOpAction: () -> Unit = {
    //No operation - This will do nothing when invoked.
}
