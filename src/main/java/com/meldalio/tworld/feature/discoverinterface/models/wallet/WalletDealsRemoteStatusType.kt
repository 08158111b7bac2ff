/*
 * Deal status strings kept as compile-time constants for comparing against deal status values.
 */
package com.meldalio.tworld.feature.discoverinterface.models.wallet

object WalletDealsRemoteStatusType {
   const val CLAIMED="CLAIMED"
   const val EXPIRED="EXPIRED"
   const val REDEEMED="REDEEMED"
}
