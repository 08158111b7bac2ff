/*
 * Has the shape of a flow catch action; invoking it discards the throwable and emits nothing to
 * the collector.
 */
package com.valsaro.commerce.presentation.screens.tradein.tradeinpromotion

import com.meldalio.tworld.twcoreinterface.data.DataResult
import kotlinx.coroutines.flow.FlowCollector

internal class PrimaryButtonClickFlowErrorHandler(
) : suspend (FlowCollector<DataResult<out Any>>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<DataResult<out Any>>,
        e: Throwable,
    ) = Unit
}
