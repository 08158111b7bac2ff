package com.instabug.apm.appflow.usecases

import com.instabug.apm.appflow.di.AppStateEventProvider
import com.instabug.apm.appflow.handler.AppFlowHandler
import com.instabug.apm.logger.internal.InternalLogger
import com.instabug.apm.model.FlowPair
import com.instabug.apm.sanitization.Sanitizer
import com.instabug.apm.sanitization.ValueValidator
import com.instabug.library.core.eventbus.AppStateEvent

/**
 * User calls startFlow(fName: String)
 * 1. need to validate provided flowName
 * 2. need to sanitize FlowName
 * 3. if a flow with the same name already exists, log that it will be abandoned
 * 4. mark if the State at flow creation was in the background or not
 * 5. start the flow
 */
internal class StartFlowAction(
    private val handler: AppFlowHandler,
    private val logger: InternalLogger,
    private val nameValidator: ValueValidator<Unit>,
    private val valueValidator: ValueValidator<String?>,
    private val sanitizer: Sanitizer<String?>,
    private val provider: AppStateEventProvider,
    private val next: UseCaseAction<Long?, Boolean?>
) : UseCaseAction<FlowPair<String?>, Unit> {

    override fun invoke(param: FlowPair<String?>) {
        param.takeIf { nameValidator.isValid(Unit) }
            ?.takeIf { valueValidator.isValid(it.first) }
            ?.run { FlowPair(sanitizer.sanitize(first), second) }
            ?.run { first?.let { FlowPair(it, second) } }
            ?.also {
                val capture = it.second
                // The result of next is ignored, so starting goes ahead whether or not a flow was
                // found.
                next.invoke(capture.timeStampMillis)
                val name: String? = it.first
                // An existing flow with this name only causes a log; startFlow still runs, and the
                // message says the old flow will be abandoned.
                handler.exists(name)
                    ?.takeIf { status -> status }
                    ?.also {
                        if (name != null) {
                            logger.logDebug(
                                "A flow with name %R already started, It will be abandoned and a new flow with the same name will be started."
                                    .replace("%R", name)
                            )
                        }
                    }
                // A null app state event counts as background; otherwise only a
                // BackgroundAppStateEvent yields true.
                handler.startFlow(
                    provider.invoke()?.let { event -> event is AppStateEvent.BackgroundAppStateEvent } ?: true,
                    name,
                    capture.timeStampMicros,
                    capture.microTime
                )
            }
    }

}
