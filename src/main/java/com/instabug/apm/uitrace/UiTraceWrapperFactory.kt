/*
 * Creates the power listener for a UI trace, bound to the given model and returned as Any.
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.library.factory.ParameterizedFactory

internal class UiTraceWrapperFactory : ParameterizedFactory<CachedUiTrace> {
    override fun create(type: CachedUiTrace): Any {
        return UiTracePowerListener(type)
    }
}
