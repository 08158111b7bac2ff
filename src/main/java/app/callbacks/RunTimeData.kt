/*
 * Holds per-run client, environment and transaction identifiers plus the DAT preferences for that
 * environment and client pair.
 */
package app.callbacks

import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.datsdk.dat.utils.DATPreferences

data class RunTimeData(
    val clientId: String,
    val environment: String,
    val transId: String,
    val datPrefs: DATPreferences = DATPreferences.getInstance(environment, clientId),
    val sdkVersion: String = "1.0.58.2",
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    val runTimeVariables: RunTimeVariables = RunTimeVariables.getInstance()
}
