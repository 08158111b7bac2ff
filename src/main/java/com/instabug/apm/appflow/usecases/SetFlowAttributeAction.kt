/*
 * Applies a user's set-attribute request to a named flow. After validation and sanitizing, next
 * receives the request's millisecond timestamp, and a true result is logged as a missing flow.
 * Otherwise a null value removes the attribute, and a non-null value is updated or, failing that,
 * added only below attributesStoreLimit2.
 */
package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.configuration.AppFlowConfiguration
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.appflow.model.AppFlowAttribute
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.FlowPair
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.ValueValidator

/**
 * User sets Flow Attribute
 *
 * 1. check if the attribute passes validation
 * 2. sanitize the attribute
 * 3. check if a flow with the provided name exists
 * 3.1 if not, log a message and abandon
 * 4. remove the attribute if it has no value
 * 5. otherwise update the attribute, or add it while the attributes count is below attributesStoreLimit2
 * 5.1 For any attribute failed to be added, log a message
 */
internal class SetFlowAttributeAction(
    private val handler: AppFlowHandler,
    private val logger: InternalLogger,
    private val nameValidator: ValueValidator<Unit>,
    private val valueValidator: ValueValidator<AppFlowAttribute>,
    private val sanitizer: Sanitizer<AppFlowAttribute?>,
    private val config: AppFlowConfiguration,
    private val next: UseCaseAction<Long?, Boolean?>
) : UseCaseAction<FlowPair<AppFlowAttribute>, Unit> {

    /**
     * Logs the missing-flow message for the given name; a null name logs nothing.
     */
    fun logSetAttributeError(flowName: String?) {
        flowName?.also {
            logger.logDebug(
                "Can’t set flow attribute, No flow existing with name %R, please start the flow by calling startFlow first."
                    .replace("%R", it)
            )
        }
    }

    override fun invoke(param: FlowPair<AppFlowAttribute>) {
        param.takeIf { nameValidator.isValid(Unit) }
            ?.takeIf { valueValidator.isValid(it.first) }
            ?.run {
                // Keeps the original attribute beside the sanitized one: handler calls use the
                // sanitized copy, while log messages quote the original.
                sanitizer.sanitize(first)?.let {
                    Pair(first, it)
                }
            }?.takeUnless {
                // Only an explicit true counts as missing; takeUnless then drops the pair, so
                // nothing is changed.
                val flowMissing = next.invoke(param.second.timeStampMillis) == true
                if (flowMissing) {
                    logSetAttributeError(it.first.name)
                }
                flowMissing
            }?.let { (attr, sanitizedAttr) ->
                val name = sanitizedAttr.name ?: return
                // A sanitized attribute without a name or key returns with no handler call and no
                // log.
                val key = sanitizedAttr.key ?: return
                val value = sanitizedAttr.value
                if (value == null) {
                    handler.removeAttribute(name, key)
                    return
                }
                // Adding is tried only when updateAttribute returns false; a true means updated,
                // and a null stops silently.
                handler.updateAttribute(name, key, value)
                    ?.takeUnless { it }
                    ?.let { handler.getAttributesCount(name) }
                    ?.let { count ->
                        val limit = config.attributesStoreLimit2
                        // Strict comparison: with a limit of 5, counts 0 to 4 allow an add, and at
                        // 5 the attribute is rejected with a log.
                        if (count < limit) {
                            // A false from addAttribute is reported as a missing flow under the
                            // original name.
                            handler.addAttribute(name, key, value)
                                ?.takeUnless { it }
                                ?.let { logSetAttributeError(attr.name) }
                        } else {
                            logger.logDebug("Flow attribute \"%R1\" wasn't added to \"%R2\". Max allowed trace attributes reached. Please note that you can add up to %R3 attributes to the same flow"
                                .replace("%R1", attr.key.orEmpty())
                                .replace("%R2", attr.name.orEmpty())
                                .replace("%R3", limit.toString())
                            )
                        }
                    }
            }
    }

}
