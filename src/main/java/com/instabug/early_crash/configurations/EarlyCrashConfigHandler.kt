package com.instabug.early_crash.configurations

import com.instabug.commons.configurations.d
import com.instabug.commons.logging.f
import org.json.JSONObject

/**
 * [d] implementation used to parse early crashes capture config
 *
 * @param configProvider The early crash capture configuration
 */
internal class EarlyCrashConfigHandler(private val configProvider: EarlyCrashConfiguration) : d {

    override fun a() {
        // Nothing to reset
    }

    /**
     * A null config leaves the stored flag unchanged, while a missing key stores false. Parse
     * errors are caught by runCatching and do not propagate.
     */
    override fun a(config: String?) {
        f(
            false,
            "Error while parsing early crashes config",
            runCatching {
                config?.let {
                    JSONObject(config).optBoolean("an_crash_early_capture", false).also {
                        flag -> configProvider.setEnabled(flag)
                    }
                }
            },
        )
    }
}
