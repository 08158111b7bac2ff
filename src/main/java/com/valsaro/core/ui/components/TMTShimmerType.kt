/*
 * Defines two shimmer variants as plain constants with no attached behavior.
 */
package com.valsaro.core.ui.components

enum class TMTShimmerType {
    CENTER,
    DEFAULT,
}
