/*
 * Two constants; a when expression over this type must handle both.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

enum class RouterAPIType {
    HSI,
    NOKIA
}
