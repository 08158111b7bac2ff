/*
 * Marks classes, fields or functions whose users must opt in explicitly; without opting in, using
 * them is a build error.
 */
package com.valsaro.core.designsystem

/**
 * Binary retention keeps the marker visible to code in other modules.
 */
@RequiresOptIn(message = "This API is experimental. It may be changed in the future.")
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FIELD, AnnotationTarget.FUNCTION)
annotation class ExperimentalTMOApi
