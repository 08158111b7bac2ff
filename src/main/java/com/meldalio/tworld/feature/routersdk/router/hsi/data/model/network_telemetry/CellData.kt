/*
 * Gson model for the telemetry of one cell. Every field is nullable and defaults to null, and
 * sector nests a Sector object that is parsed the same way.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.data.model.network_telemetry

import com.google.gson.annotations.SerializedName

/**
 * Only cqi is numeric and status is boolean; identifiers such as earfcn, pci and tac are held as
 * strings, so callers must parse them before doing arithmetic.
 */
data class CellData(
    @SerializedName("bandwidth")
    val bandwidth: String ? = null,
    @SerializedName("cqi")
    val cqi: Int ? = null,
    @SerializedName("earfcn")
    val earfcn: String ? = null,
    @SerializedName("ecgi")
    val ecgi: String ? = null,
    @SerializedName("mcc")
    val mcc: String ? = null,
    @SerializedName("mnc")
    val mnc: String ? = null,
    @SerializedName("pci")
    val pci: String ? = null,
    @SerializedName("plmn")
    val plmn: String ? = null,
    @SerializedName("sector")
    val sector: Sector ? = null,
    @SerializedName("status")
    val status: Boolean ? = null,
    @SerializedName("tac")
    val tac: String ? = null
)
