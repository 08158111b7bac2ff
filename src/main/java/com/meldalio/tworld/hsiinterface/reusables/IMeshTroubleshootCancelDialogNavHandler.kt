/*
 * Declares one callback, onCancelTroubleshoot, which receives a router id.
 */
package com.meldalio.tworld.hsiinterface.reusables

interface IMeshTroubleshootCancelDialogNavHandler {
    fun onCancelTroubleshoot(routerId: String)
}
