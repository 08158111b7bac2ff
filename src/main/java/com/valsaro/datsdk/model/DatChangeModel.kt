package com.valsaro.datsdk.model

/* Class to hold DatChange object */
data class DatChangeModel(val key: String? = "", val value: String? = "")
