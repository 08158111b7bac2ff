/*
 * Holds an eSIM compatibility answer as Y, N, or a separate Unknown.
 */
package com.valsaro.feature.commerce.ui.imei

enum class ESimCompatible {
    Y,
    N,
    Unknown
}
