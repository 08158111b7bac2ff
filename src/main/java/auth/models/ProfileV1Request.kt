/*
 * Gson payload pairing a transaction id with a token id for profile requests.
 */
package auth.models

internal data class ProfileV1Request(val trans_id: String,
                            val id_token: String)
