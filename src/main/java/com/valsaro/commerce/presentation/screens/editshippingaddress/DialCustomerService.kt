/*
 * Opens the phone dialer prefilled with a fixed customer-service number by starting an ACTION_DIAL
 * intent with a tel: URI; the user still places the call.
 */
package com.valsaro.commerce.presentation.screens.editshippingaddress

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.ContextCompat

class DialCustomerService(
    private val context: Context
) : () -> Unit {

    override fun invoke() {
        val dialNumber = "18005550100"

        val dialIntent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$dialNumber")
        }

        ContextCompat.startActivity(context, dialIntent, null)
    }
}
