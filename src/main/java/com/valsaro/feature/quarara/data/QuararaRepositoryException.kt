/*
 * Exception type for the quarara data layer, built from a message, a cause, or both.
 */
package com.valsaro.feature.quarara.data

open class QuararaRepositoryException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)
}
