package com.valsaro.pr.androidcommon.statemachine.annotated

import java.lang.annotation.Documented
import java.lang.annotation.Inherited
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Transition tags the method as a transition in the state machine.
 */
@Documented
@Inherited
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
annotation class Transition {
    /**
     * Empty companion object, so extensions can be declared on Transition.Companion; annotation
     * instances themselves hold no members.
     */
    companion object
}
