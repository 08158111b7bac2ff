/*
 * Holds nullable lists of associated and extended lines, plus a nullable profile JSON object.
 */
package auth.models

import com.google.gson.JsonObject

data class ProfileV1Response(val associatedLines: List<JsonObject>?,
                             val extendedLines: List<JsonObject>?,
                             val iamProfile: JsonObject?)
