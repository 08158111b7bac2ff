/*
 * Holds a single action string, which is null unless a value is given.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.data.model.reboot

data class RebootRequest(
    val action: String? = null
)
