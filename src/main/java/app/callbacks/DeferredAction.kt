/*
 * Runnable that performs one of two deferred operations chosen by callback. A value of 0 hands an
 * ApplicationListener to an ActivityMonitor. Any other value records a metered usage event through
 * the InAppAutomation's metered usage manager.
 */
package app.callbacks

import com.urbanairship.app.ActivityMonitor
import com.urbanairship.app.ApplicationListener
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.meteredusage.MeteredUsageEventEntity
import com.urbanairship.remoteconfig.MeteredUsageConfig

class DeferredAction(val callback: Int, val data: Any?, val argument: Any?) : Runnable {
    override fun run() {
        when (callback) {
            0 -> {
                (data as ActivityMonitor).a(argument as ApplicationListener)
            }
            else -> {
                val inAppAutomation = data as InAppAutomation
                var meteredUsageEventEntity = argument as MeteredUsageEventEntity
                val meteredUsageManager = inAppAutomation.m
                // When the current MeteredUsageConfig's b flag is false, the event is dropped and
                // neither g.b nor h is called.
                if ((meteredUsageManager.j.get() as MeteredUsageConfig).b) {
                    // Without the analytics feature (16) the entity is stored without its optional fields
                    if (!meteredUsageManager.f.d(*intArrayOf(16))) {
                        // The replacement entity keeps fields a, c and d and sets every other
                        // field to null.
                        meteredUsageEventEntity = MeteredUsageEventEntity(meteredUsageEventEntity.a, null, meteredUsageEventEntity.c, meteredUsageEventEntity.d, null, null, null)
                    }
                    meteredUsageManager.g.b(meteredUsageEventEntity)
                    meteredUsageManager.h(0L)
                }
            }
        }
    }

}
