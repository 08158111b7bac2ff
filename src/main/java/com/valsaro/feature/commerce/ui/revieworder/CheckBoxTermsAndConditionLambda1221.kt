/*
 * Reacts to a tap on the terms link text by sending OnTermsAndConditionClicked; the String passed
 * in is never read, so every tapped span gives the same event.
 */
package com.valsaro.feature.commerce.ui.revieworder

import kotlin.jvm.internal.Lambda

internal class CheckBoxTermsAndConditionLambda1221(private val onEvent: (ReviewOrderEvent) -> Unit) :
    Lambda<Unit>(1), Function1<String, Unit> {

    override fun invoke(it: String) {
        onEvent(ReviewOrderEvent.OnTermsAndConditionClicked)
    }
}
