package com.valsaro.pr.androidcommon.statemachine.annotated

import java.lang.annotation.Documented
import java.lang.annotation.Inherited
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * EnterState tags the method as the first in the annotated
 * state machine.
 *
 */
@Documented
@Inherited
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
@Target(AnnotationTarget.FUNCTION)
annotation class EnterState
