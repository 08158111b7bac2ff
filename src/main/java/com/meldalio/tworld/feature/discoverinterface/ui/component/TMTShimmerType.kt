/*
 * Lists the two shimmer kinds a caller can pick: CENTER and DEFAULT.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

enum class TMTShimmerType {
    CENTER,
    DEFAULT
}
