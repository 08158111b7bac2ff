/*
 * Nests an optional KidsWatch block, null by default, holding one nullable home flag.
 */
package com.meldalio.tworld.cmsinterface.data

data class SyncUp(val kidsWatch: KidsWatch? = null) {
    data class KidsWatch(
        val enableOnHome: Boolean? = false
    )
}
