/*
 * Returns the saved DAT string of the requested DATType from runTimeData's preferences as
 * Result.Success. When no usable one is stored, it returns Result.ExceptionError instead. Before a
 * token is used, the device public keys saved with it must still equal the current ones. A key
 * mismatch or an expired token deletes stored tokens, so the next lookup also finds nothing. EDat
 * and LDat depend on both the DH and RSA keys and clear the server key and both tokens together.
 * AKADat depends on the RSA key only and clears just its own token.
 */
package app.callbacks

import com.valsaro.commonssdk.Result
import com.valsaro.commonssdk.Task
import com.valsaro.datsdk.dat.model.DATType
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException
import com.valsaro.popsigning.DHKeyPairHelper
import com.valsaro.popsigning.RsaKeyPairHelper
import java.util.HashMap

class DatRetrievalTask(
    val runTimeData: RunTimeData,
    val datType: DATType
) : Task() {

    @Throws(CustomException.TimeNotAvailableException::class)
    override suspend fun runTask(s: HashMap<String, Any>, action: Result<*>?): Result<*>? {
        val datPrefs = runTimeData.datPrefs
        var dat: String? = null
        when (datType) {
            DATType.EDat -> {
                // The key counts as changed whenever the current encoding is not equal to the
                // saved string, and that includes a saved value of null when no key was ever
                // stored.
                val keyChanged =
                    DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE") !=
                            datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null) ||
                            RsaKeyPairHelper.encodedRSAPublicKey !=
                            datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                if (keyChanged) {
                    // All three entries are cleared together, so a failed EDat check also discards
                    // any stored LDAT.
                    datPrefs.removeServerPublicKey()
                    datPrefs.removeEDAT()
                    datPrefs.removeLDAT()
                } else {
                    // With no EDAT stored, nothing is cleared and dat stays null.
                    datPrefs.EDAT?.also {
                        // A token for which isNotExpiredUntil() is false is handled like a key
                        // change; only a still-valid token sets dat.
                        if (!it.isNotExpiredUntil()) {
                            datPrefs.removeServerPublicKey()
                            datPrefs.removeEDAT()
                            datPrefs.removeLDAT()
                        } else {
                            dat = it.datStr
                        }
                    }
                }
            }
            DATType.LDat -> {
                // This is the same key check as EDat, so clearing here also removes a stored EDAT.
                val keyChanged =
                    DHKeyPairHelper.encodeDHPublicKey("NODE_JS_COMPATIBLE") !=
                            datPrefs.readString("com.valsaro.datsdk_device_pub_key_dh", null) ||
                            RsaKeyPairHelper.encodedRSAPublicKey !=
                            datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                if (keyChanged) {
                    datPrefs.removeServerPublicKey()
                    datPrefs.removeEDAT()
                    datPrefs.removeLDAT()
                } else {
                    datPrefs.LDAT?.also {
                        if (!it.isNotExpiredUntil()) {
                            datPrefs.removeServerPublicKey()
                            datPrefs.removeEDAT()
                            datPrefs.removeLDAT()
                        } else {
                            dat = it.datStr
                        }
                    }
                }
            }
            DATType.AKADat -> {
                // Only the RSA key is compared, so a change to the DH key alone leaves AKADAT in
                // place.
                val rsaKeyChanged = RsaKeyPairHelper.encodedRSAPublicKey != datPrefs.readString("com.valsaro.datsdk_device_pub_key_rsa", null)
                if(rsaKeyChanged) {
                    // Unlike the other types, only AKADAT is removed; the server key, EDAT and
                    // LDAT stay.
                    datPrefs.removeAKADAT()
                } else {
                    datPrefs.AKADAT?.also {
                        if(!it.isNotExpiredUntil()) {
                            datPrefs.removeAKADAT()
                        }else {
                            dat = it.datStr
                        }
                    }
                }
            }
        }
        // The return inside let leaves runTask as soon as a valid token has been found.
        dat?.let {
            return Result.Success(it)
        }

        // Missing, expired and key-mismatched tokens all end here; for example, an LDat request
        // yields the message "There is no saved LDat". The error is returned as a Result, not
        // thrown.
        return Result.ExceptionError(RuntimeException("There is no saved ${datType.name}"))
    }

}
