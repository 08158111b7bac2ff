/*
 * Groups four non-null strings: imei, msisdn, imsi and serialNo, without JSON annotations.
 */
package com.meldalio.tworld.feature.routersdk.mesh.data.model.request

data class MeshHeaderData(
    val imei: String,
    val msisdn: String,
    val imsi: String,
    val serialNo: String,
)
