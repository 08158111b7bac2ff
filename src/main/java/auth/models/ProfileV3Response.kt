/*
 * Mutable profile holder with only an optional first name, null by default.
 */
package auth.models

data class ProfileV3Response(
        var firstName: String? = null,
)
