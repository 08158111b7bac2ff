/*
 * Update-password reply where every field is nullable, so readers must handle absences.
 */
package com.valsaro.profilesdk.changePassword.model

data class UpdatePasswordResponse(
    val status: String?,
    val data: Data?
) {
    /**
     * This nested Data is separate from the request Data model.
     */
    data class Data(
        val resourceUrl: String?,
        val message: String?,
        val skipAvailable: Boolean?,
        val mustChangePassword: Boolean?,
        val oldTempPassword: String?,
        val userId: String?
    )
}
