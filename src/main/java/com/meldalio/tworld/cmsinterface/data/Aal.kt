/*
 * Groups ten optional configuration sections, each of its own type; any section may be null, so
 * every reader must check it before use.
 */
package com.meldalio.tworld.cmsinterface.data

data class Aal(
    val samedevice: Samedevice?,
    val devicewithme: Devicewithme?,
    val makemodel: Makemodel?,
    val nodevicewithme: Nodevicewithme?,
    val purchasedevice: Purchasedevice?,
    val progressiontype: ProgressionType?,
    val deposit: Deposit?,
    val ordereconfirmation: OrderConfirmationConfig?,
    val eid: EID?,
    val weblinks: WebLinks?
)
