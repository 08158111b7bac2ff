/*
 * Serves two roles chosen by how the object is built. As a ResponseParser it turns an HTTP
 * response into an AuthToken, using adapter as the token's String and data as an offset added to
 * the expiry. As a QueryCommand, kind decides whether adapter is AmsFiles or
 * OfflineMessagingManager, and data is the key passed to the lookup.
 */
package app.callbacks

import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.messaging.model.AmsFiles
import com.evdedex.messaging.offline.OfflineMessagingManager
import com.urbanairship.http.AuthToken
import com.urbanairship.http.ResponseParser
import com.urbanairship.json.JsonException
import com.urbanairship.json.JsonValue
import com.urbanairship.util.UAHttpStatusUtil

class AuthTokenQueryParser(val adapter: Any, val data: Long, val kind: Int) : ResponseParser<AuthToken?>,
    DataBaseCommand.QueryCommand<Any?> {

    @Throws(JsonException::class)
    override fun h(responseBody: String?, responseHeaders: LinkedHashMap<String, String>, odSerialField: Int): AuthToken? {
        // A non-success status yields null rather than an error; a malformed success body makes
        // the JSON parse throw JsonException.
        return if (UAHttpStatusUtil.a(odSerialField) ){
            val value = JsonValue.o(responseBody).q()
            // The expiry is expires_in plus data; for example, an expires_in of 3600 and data of
            // 1000 give 4600.
            AuthToken(adapter as String, value.g("token").r(), value.g("expires_in").g(0L) + data)

        }else{
            null
        }
    }

    override fun e(): Any? {
        return when (kind) {
            0 -> {
                (adapter as AmsFiles).z(data)
            }
            else -> {
                val manager = adapter as OfflineMessagingManager
                val controller = manager.a
                val firstId = controller.d()
                val secondId = controller.d()
                // The two ids from controller.d() go to both calls in the order second, first. The
                // returned conversation's id is the last argument of the call below.
                val conversation = manager.b.d(data, secondId, firstId)
                manager.c.x(data, secondId, firstId, conversation.conversationId)
            }
        }

    }
}
