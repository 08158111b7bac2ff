/*
 * Ends a named flow at a user's request once the nameValidator gate and the name validator pass
 * and the sanitized name is non-null. next receives the capture's millisecond timestamp, and a
 * true result counts as the flow missing; otherwise handler.endFlow gets the micro time and name.
 * A missing flow or a false from endFlow logs the unsanitized name.
 */
package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.FlowPair
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.ValueValidator

/**
 * User calls endFlow(fName: String)
 * 1. need to validate provided flowName
 * 2. need to sanitize FlowName
 * 3. log a message if no flow exists with the provided name
 * 4. end the flow
 */
internal class EndFlowAction(
    private val handler: AppFlowHandler,
    private val logger: InternalLogger,
    private val nameValidator: ValueValidator<Unit>,
    private val valueValidator: ValueValidator<String?>,
    private val sanitizer: Sanitizer<String?>,
    private val next: UseCaseAction<Long?, Boolean?>
) : UseCaseAction<FlowPair<String?>, Unit> {

    override fun invoke(param: FlowPair<String?>) {
        // Any failed check, or a null sanitized name, ends the chain silently without a log.
        param.takeIf { nameValidator.isValid(Unit) }
            ?.takeIf { valueValidator.isValid(it.first) }
            ?.run { FlowPair(sanitizer.sanitize(first), second) }
            ?.run { first?.let { FlowPair(it, second) } }
            ?.let { flow ->
                val flowName = param.first
                // Only an explicit true counts as missing; false or null lets the end attempt
                // proceed.
                val flowMissing = next.invoke(flow.second.timeStampMillis) == true
                if (flowMissing && flowName != null) {
                    logger.logDebug("Can’t end flow, No flow existing with name %R, please start the flow by calling startFlow first."
                        .replace("%R", flowName)
                    )
                }
                // A false from endFlow logs the missing-flow message, while a null result logs
                // nothing.
                flow.takeUnless { flowMissing }
                    ?.let { handler.endFlow(it.second.microTime, it.first) }
                    ?.takeUnless { it }
                    ?.let {
                        if (flowName != null) {
                            logger.logDebug("Can’t end flow, No flow existing with name %R, please start the flow by calling startFlow first."
                                .replace("%R", flowName)
                            )
                        }
                    }
            }
    }

}
