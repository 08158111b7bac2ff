/*
 * Click action that opens an SMS with an empty body to the selected store's raw business phone.
 * Unlike the call action, it sends no analytics event.
 */
package com.meldalio.tworld.connect.map

import android.content.Context
import com.meldalio.tworld.reusables.utils.AppUtils

internal class StoreSmsAction(
    private val state: ConnectMapUIState,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        // Perform the action (e.g., launch an SMS intent)
        state.selectedBusinessStore?.contact_context?.business_phone_raw?.let {
            AppUtils.sendSms(context, it, "")
        }
    }
}
