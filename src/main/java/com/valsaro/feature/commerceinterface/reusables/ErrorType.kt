/*
 * Enumerates four kinds of error, which ApplicationGlobalError can carry as its type.
 */
package com.valsaro.feature.commerceinterface.reusables

enum class ErrorType {
    FULLSCREEN,
    AUTH,
    DIALOG,
    BANNER,
}
