/*
 * Four router status values; UNKNOWN comes first, so its ordinal is zero.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

enum class RouterStatus(){
    UNKNOWN,
    OK,
    OFFLINE,
    ONLINE_POOR_CONNECTION,
}
