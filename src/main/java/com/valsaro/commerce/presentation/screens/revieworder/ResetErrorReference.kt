/*
 * Binds resetError on one view model as a no-argument callback that clears the screen's error
 * state.
 */
package com.valsaro.commerce.presentation.screens.revieworder

import kotlin.jvm.internal.FunctionReferenceImpl

internal class ResetErrorReference(ovm: ReviewOrderViewModelNew) :
    FunctionReferenceImpl(0, ovm, ReviewOrderViewModelNew::class.java, "resetError", "resetError()V", 0),
    Function0<Any?> {
    override fun invoke() {
        // The receiver is the view model passed to the constructor, so this cast holds.
        val rovm = this.receiver as ReviewOrderViewModelNew
        rovm.resetError()
    }
}
