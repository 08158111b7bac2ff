/*
 * Four string labels, Big through Tiny, naming font sizes.
 */
package com.valsaro.core.model.util

object FontSizes {
    const val BIG = "Big"
    const val MEDIUM = "Medium"
    const val SMALL = "Small"
    const val TINY = "Tiny"
}
