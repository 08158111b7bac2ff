package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Clears all flows held by the handler
 */
internal class ClearFlowsAction(
    private val handler: AppFlowHandler
) : UseCaseAction<Unit, Unit> {

    /**
     * Clears without checking whether App Flow is enabled.
     */
    override fun invoke(param: Unit) = handler.clear()

}
