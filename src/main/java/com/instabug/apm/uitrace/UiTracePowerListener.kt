/*
 * Records power state on a shared trace model. Power save mode stays on once it is set. minValue
 * keeps the lowest value seen, and -1 means no value has arrived yet.
 */
package com.instabug.apm.uitrace

import com.instabug.apm.cache.model.CachedUiTrace
import com.instabug.apm.util.powermanagement.PowerSaveListener
import kotlin.math.min

internal class UiTracePowerListener(private val model: CachedUiTrace) : PowerSaveListener {

    override fun onPowerSaveModeChanged(enable: Boolean) {
        if (enable) model.powerSaveMode = true
    }

    override fun onMinValueReceived(value: Int) {
        val minValue = model.minValue
        model.minValue = if (minValue != -1) min(value, minValue) else value
    }

}
