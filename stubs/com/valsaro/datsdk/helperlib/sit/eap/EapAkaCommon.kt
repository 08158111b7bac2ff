// Stand-in for the SIM carrier-token helper's EAP-AKA key functions (RFC 4187), which are not in the tree:
// the SIM challenge exchange is not available on this host, so these refuse.
package com.valsaro.datsdk.helperlib.sit.eap

object EapAkaCommon {
    private fun unavailable(): Nothing = throw UnsupportedOperationException("EAP-AKA is not available on this host")

    fun generateMasterKey(identity: ByteArray, ik: ByteArray, ck: ByteArray): ByteArray = unavailable()

    fun generateKeys(masterKey: ByteArray, kEncr: ByteArray, kAut: ByteArray, msk: ByteArray, emsk: ByteArray): Unit = unavailable()

    fun verifyMac(kAut: ByteArray, message: ByteArray, mac: ByteArray): Boolean = unavailable()

    fun eapCreateMac(kAut: ByteArray, data: ByteArray, identifier: Int): ByteArray = unavailable()
}
