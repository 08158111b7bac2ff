/*
 * Keeps early-crash handling in step with the synced configuration. On init it either trims the
 * cache and sends stored crashes, or clears the cache. Later SDK events resend crashes or check
 * the state again. Each piece of work is a lambda passed to PoolProvider.s under the same name
 * string. The shared enabled field records the last synced state. Sleep, stop, wake and start do
 * nothing.
 */
package com.instabug.early_crash

import android.content.Context
import com.instabug.commons.CommonsEventListener
import com.instabug.commons.configurations.FeaturesConfigHolder
import com.instabug.commons.di.CommonsLocator
import com.instabug.early_crash.di.EarlyCrashDi
import com.instabug.early_crash.model.EarlyCrashMetadataMapper
import com.instabug.early_crash.network.CrashSenderImpl
import com.instabug.early_crash.threading.ThreadExecutor
import com.instabug.library.core.eventbus.coreeventbus.IBGSdkCoreEvent
import com.instabug.library.util.threading.PoolProvider

internal class EarlyCrashLifecycleListener : CommonsEventListener {
    override fun sleep() {
    }

    override fun stop() {
    }

    override fun init(context: Context) {
        PoolProvider.s({
            // This sets enabled only inside the lambda, so until that code runs, handlers still
            // read the initial false.
            enabled = EarlyCrashDi.getConfigurations().isSynced()
            if (enabled) {
                EarlyCrashDi.getCacheHandler().apply {
                    EarlyCrashDi.getConfigurations().reset()
                    // Trims the stored crashes with MAX_CRASH_CACHE_SIZE (100) as the limit before
                    // any are sent.
                    deleteCrash(EarlyCrashConfig.MAX_CRASH_CACHE_SIZE, ThreadExecutor.getExecutor())
                    val sender = CrashSenderImpl(
                        EarlyCrashDi.getCacheHandler(),
                        EarlyCrashDi.getNetworkClient(),
                        synchronized(PoolProvider::class.java) { PoolProvider.h("CRASH", false) },
                        EarlyCrashMetadataMapper(),
                        CommonsLocator.crashSentCallbackLazy.value
                    )
                    // Sending is submitted to the sender's executor rather than called directly
                    // here.
                    sender.executor.execute { sender.send() }
                }
            } else {
                EarlyCrashDi.getCacheHandler().clearCache(ThreadExecutor.getExecutor())
            }
        }, "early-crashes-lifecycle-op-exec")
    }

    override fun wake() {
    }

    override fun handleSdkCoreEvent(sdkCoreEvent: IBGSdkCoreEvent) {
        // Network activation resends only if init or a later sync left enabled true, and it builds
        // a fresh sender for each event.
        if (sdkCoreEvent == IBGSdkCoreEvent.NetworkActivated) {
            PoolProvider.s({
                if (enabled) {
                    val sender = CrashSenderImpl(
                        EarlyCrashDi.getCacheHandler(),
                        EarlyCrashDi.getNetworkClient(),
                        synchronized(PoolProvider::class.java) { PoolProvider.h("CRASH", false) },
                        EarlyCrashMetadataMapper(),
                        CommonsLocator.crashSentCallbackLazy.value
                    )
                    sender.executor.execute { sender.send() }
                }
            }, "early-crashes-lifecycle-op-exec")
        } else if (sdkCoreEvent is IBGSdkCoreEvent.Features.Updated) {
            PoolProvider.s({
                syncEnabledState()
            }, "early-crashes-lifecycle-op-exec")
        } else if (sdkCoreEvent is IBGSdkCoreEvent.FeaturesFetched) {
            PoolProvider.s({
                val featureConfigurations = EarlyCrashDi.configurationsHandlerLazy.value
                (featureConfigurations as FeaturesConfigHolder).applyConfig(sdkCoreEvent.b)
                syncEnabledState()
            }, "early-crashes-lifecycle-op-exec")
        }
    }

    override fun start(context: Context) {

    }

    /**
     * Shared by init and every event lambda, and starts false.
     */
    var enabled = false

    /**
     * Example: enabled true with isSynced() now false clears the cache. Going from false to true
     * only sets the flag, and nothing is sent until the next NetworkActivated.
     */
    private fun syncEnabledState() {
        val enabledNow = EarlyCrashDi.getConfigurations().isSynced()
        if (enabledNow != enabled) {
            enabled = enabledNow
            if (!enabled) {
                EarlyCrashDi.getCacheHandler().clearCache(ThreadExecutor.getExecutor())
            }
        }
    }
}
