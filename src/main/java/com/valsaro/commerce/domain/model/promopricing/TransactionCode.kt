/*
 * Lists two transaction kinds that can be serialized and parcelled.
 */
package com.valsaro.commerce.domain.model.promopricing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
enum class TransactionCode(val mode: String): Parcelable {
    /**
     * Each mode string equals the name of its constant.
     */
    UPGRADE("UPGRADE"),
    ADDALINE("ADDALINE");
}
