/*
 * Four permission states: NOTDETERMINED and RESTRICTED go beyond plain granted or denied.
 */
package com.valsaro.tmtcore.util

enum class Permission {
    GRANTED,
    DENIED,
    NOTDETERMINED,
    RESTRICTED
}
