/*
 * Parsed certificate container whose keys stay untyped and default to null.
 */
package auth.models

data class PublicCertResponse(
    var keys: Any? = null
)
