/*
 * One injected singleton holds mutable password, unique id and nullable router type, so every
 * injection point shares these values.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.data

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class HSIChangeOrResetPasswordDataHolder @Inject constructor() {
    var password = ""
    var uniqueId = ""
    var routerType : RouterType? = null
}
