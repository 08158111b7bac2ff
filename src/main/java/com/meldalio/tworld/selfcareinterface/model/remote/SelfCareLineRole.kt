/*
 * Holds two line-role codes as compile-time string constants.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object SelfCareLineRole {
    const val PAH_ROLE_DL = "DL"
    const val PAH_ROLE_D = "D"
}
