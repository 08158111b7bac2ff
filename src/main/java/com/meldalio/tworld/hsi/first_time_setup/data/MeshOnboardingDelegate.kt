/*
 * One shared instance holding mesh onboarding progress: onboarded and skipped flags, a step
 * counter starting at zero, and the router's id and type.
 */
package com.meldalio.tworld.hsi.first_time_setup.data

import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MeshOnboardingDelegate @Inject constructor() {
    var isOnboarded = false
    var isSkipped = false
    var step = 0
    var routerUniqueId: String? = null
    var routerType : RouterType? = RouterType.NOKIA
}
