/*
 * Collects optional router details; every field has a default, so RouterMetaData() alone builds a
 * value with isStale false.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

data class RouterMetaData(
    val swVersion: String? = null,
    val upTime: String? = null,
    val lastRefreshedAt: String? = null,
    val isStale : Boolean = false,
    val timeZone : String? = null,
    val localTime : Long? = null,
    val isOnboarded: Boolean? = null,
    val latitude: String? = null,
    val longitude: String? = null
)
