/*
 * Encrypts the text and metadata columns of a ContentValues in place with the configured
 * encryption version, and records that version under encryptVer.
 */
package com.evdedex.infra.controller

import android.content.ContentValues

import com.evdedex.infra.utils.EncryptionVersion

fun ContentValues.encryptContentValues() {
    val encryptionVer: EncryptionVersion = DBEncryptionService.getEncryptionVersion()
    // Stores the enum ordinal even when neither column is present.
    this.put("encryptVer", encryptionVer.ordinal)

    getAsString("text")?.let {
        this.put(
            "text", DBEncryptionHelper.encrypt(encryptionVer, it)
        )
    }

    getAsString("metadata")?.let {
        this.put("metadata", DBEncryptionHelper.encrypt(encryptionVer, it))
    }
}
