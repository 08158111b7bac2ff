/*
 * Wraps a router illustration in a function object. The constructor captures the master data,
 * status, illustrations utility and router type, and each invocation inside a composition renders
 * RouterIllustration with exactly those values.
 */
package com.meldalio.tworld.hsi.reusables.router

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.utils.RouterIllustrationsUtility

/**
 * Because the values are constructor properties, they are fixed for the life of the instance, so
 * showing different data needs a new instance.
 */
internal class RouterIllustrationLambda(
    private val state: RouterMasterData,
    private val routerStatus: RouterStatus,
    private val routerIllustrationsUtility: RouterIllustrationsUtility,
    private val routerType: RouterType
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RouterIllustration(
            state = state,
            routerStatus = routerStatus,
            routerIllustrationsUtility = routerIllustrationsUtility,
            routerType = routerType
        )
    }
}
