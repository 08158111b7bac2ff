/*
 * Enumerates three mutually exclusive states, each a plain constant without extra data.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

enum class RGAStatus {
    COMMUNICATING,
    NOT_COMMUNICATING,
    NOT_SUPPORTED
}
