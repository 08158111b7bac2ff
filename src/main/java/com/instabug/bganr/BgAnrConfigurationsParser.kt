/*
 * Reads the crashes.bg_anr flag from a features JSON string and stores it in the status provider;
 * a null string is ignored, and parsing errors are reported as non-fatal diagnostics rather than
 * thrown.
 */
package com.instabug.bganr

import com.instabug.commons.configurations.FeaturesConfigHolder
import com.instabug.library.diagnostics.IBGDiagnostics
import org.json.JSONObject

internal class BgAnrConfigurationsParser(
    private val provider: BgAnrStatusProvider
) : FeaturesConfigHolder {

    override fun onFeaturesParsed(features: String?) {
        runCatching {
            features?.let {
                val crashesState = JSONObject(it).optJSONObject("crashes")
                // The has check matters: when the key is absent nothing is written, so the stored
                // value stays as it was instead of being reset to false by optBoolean.
                val bgAnrStatus =
                    crashesState?.takeIf { json -> json.has("bg_anr") }?.optBoolean("bg_anr")
                bgAnrStatus?.let {
                    provider.setAnrEnabled(it)
                }
            }
        }.onFailure {
            IBGDiagnostics.reportNonFatalAndLog(
                it, "Something went wrong while parsing BG ANRs configurations from features response", "IBG-CR"
            )
        }
    }

    /**
     * Nothing is reset here, so the stored flag survives a clear.
     */
    override fun clear() {}
}
