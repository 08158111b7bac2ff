/*
 * Gson payload with transaction id, access token and user id, keyed by property names.
 */
package auth.models

internal data class ProfileV3Request(val trans_id: String,
                            val access_token: String,
                            val user_id: String)
