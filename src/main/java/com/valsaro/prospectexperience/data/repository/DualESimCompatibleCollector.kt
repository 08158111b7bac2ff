/*
 * Refines an upstream eSIM capability boolean with device checks from TelephonyManager.
 */
package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import kotlinx.coroutines.flow.FlowCollector

class DualESimCompatibleCollector(
    private val collector: FlowCollector<Boolean>,
    private val repository: ESimRepositoryImpl,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // A false input stays false without querying the telephony service.
        var result = false
        if (value) {
            val telephonyManager =
                repository.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // True when the app lacks carrier privileges, the OS is below Android 10, or multi-SIM
            // is allowed; otherwise false.
            result =
                !telephonyManager.hasCarrierPrivileges() || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || telephonyManager.isMultiSimSupported == TelephonyManager.MULTISIM_ALLOWED
        }
        collector.emit(result)
    }
}
