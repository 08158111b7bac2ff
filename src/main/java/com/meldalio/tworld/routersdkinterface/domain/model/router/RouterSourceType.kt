/*
 * Three router source kinds as enum constants; each ordinal follows declaration order, with
 * PROFILE at zero.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

enum class RouterSourceType {
    PROFILE,
    IDENTIFIED,
    CACHED
}
