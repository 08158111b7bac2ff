/*
 * Groups video calling, pairing, parental control and contact settings with a forced-update flag;
 * every field is required and non-null.
 */
package com.meldalio.tworld.cmsinterface.data

data class KidsWatch(
    val videoCalling: VideoCalling,
    val pairing: Pairing,
    val shouldForceAppUpdate: Boolean,
    val parentalControl: ParentalControl,
    val contacts: Contact,
)
