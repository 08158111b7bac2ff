/*
 * Flushes the handler's flows on every invocation; the Unit parameter carries no data.
 */
package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler

/**
 * Flush flows upon producer trigger
 */
internal class FlowHandlerTriggerAction(
    private val handler: AppFlowHandler
) : UseCaseAction<Unit, Unit> {

    override fun invoke(param: Unit) = handler.flush()

}
