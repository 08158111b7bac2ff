package com.valsaro.datsdk.dat.model

import androidx.annotation.Keep

/**
 * LDat is the legacy DAT, EDat the enriched one and AKADat the one got through EAP-AKA.
 */
@Keep
enum class DATType {
    LDat,
    EDat,
    AKADat
}
