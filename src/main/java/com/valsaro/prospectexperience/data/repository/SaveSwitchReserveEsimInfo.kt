/*
 * Builds a ReserveEsimInfo from a reserve response, serializes it to JSON, encrypts it with
 * aesTool, and writes the ciphertext and the init vector through appLocalStorage under the two
 * switching keys.
 */
package com.valsaro.prospectexperience.data.repository

import android.util.Base64

import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo

import java.nio.charset.StandardCharsets

// Encrypts the reserved eSIM data and stores it together with its Base64-encoded init vector.
private suspend fun ESimRepositoryImpl.saveSwitchReserveEsimInfo(reserveeSimResponse: ReserveeSimResponse) {
    // The first two constructor arguments stay null, so only the response's iccid, matchingId,
    // smdpAddress and imsi are kept.
    val reserveeEsimInfo = ReserveEsimInfo(
        null,
        null,
        reserveeSimResponse.iccid,
        reserveeSimResponse.matchingId,
        reserveeSimResponse.smdpAddress,
        reserveeSimResponse.imsi
    )
    val encryptedValue = aesTool.encrypt(
        json.encodeToString(
            ReserveEsimInfo.serializer(), reserveeEsimInfo
        )
    )
    appLocalStorage.saveData(
        NETWORK_PASS_RESERVE_ESIM_DATA_SWITCHING_KEY,
        encryptedValue.encryptedString,
    )
    // The init vector is saved under its own key, so reading the data back needs both entries;
    // Base64.DEFAULT output ends with a newline.
    appLocalStorage.saveData(
        NETWORK_PASS_RESERVE_ESIM_DATA_INIT_VECTOR_SWITCHING_KEY,
        Base64.encode(encryptedValue.initVector, Base64.DEFAULT).toString(
            StandardCharsets.UTF_8
        ),
    )
}
