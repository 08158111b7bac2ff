/*
 * Empty command type; its companion supplies the log tag PkceCsdsCallback imports.
 */
package com.evdedex.messaging.network.http

import com.evdedex.infra.Command

internal class GeneratePKCEParamsRequest: Command {
    companion object {
        const val TAG = "GeneratePKCEParamsRequest"
    }
}
