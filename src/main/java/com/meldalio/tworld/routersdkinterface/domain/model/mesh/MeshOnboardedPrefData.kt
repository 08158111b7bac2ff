/*
 * Record of QR-scan onboarding for a mesh with a timestamp; the count defaults to zero and the
 * serial to null.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.mesh

data class MeshOnboardedPrefData(
    val isScanQRCodeOnboarded: Boolean,
    val timeStamp: Long,
    val ethernetAlreadyProvisionedMeshCount: Int = 0,
    val meshSerialNo: String? = null
)
