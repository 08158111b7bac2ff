/*
 * Reports every terms checkbox toggle as OnTermsAndConditionChecked and ignores the Boolean passed
 * in, so checking and unchecking send the same event.
 */
package com.valsaro.feature.commerce.ui.revieworder

import kotlin.jvm.internal.Lambda

internal class CheckBoxTermsAndConditionLambda1111(private val onEvent: (ReviewOrderEvent) -> Unit) :
    Lambda<Unit>(1), Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        onEvent(ReviewOrderEvent.OnTermsAndConditionChecked)
    }
}
