/*
 * Converts UserJourneyRequest to and from a JSON object with the keys pageID and userId, using one
 * String adapter for both values. fromJson records in a bit mask which keys it read. It builds the
 * object directly when both are present, and otherwise through Kotlin's default-argument
 * constructor, which is looked up by reflection and cached in constructorRef.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST")
internal class UserJourneyRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UserJourneyRequest>() {
    /**
     * The order of these names sets the indices selectName returns: 0 for pageID, 1 for userId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pageID", "userId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "pageID")

    @Volatile
    private var constructorRef: Constructor<UserJourneyRequest>? = null

    override fun fromJson(reader: JsonReader): UserJourneyRequest {
        var pageID: String? = null
        var userId: String? = null
        // Each property read clears its bit; -4 means both were present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws here instead of falling back to the default value.
                    pageID = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageID",
                        "pageID", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            UserJourneyRequest(
 pageID as String,
 userId as String
          )
        } else {
            // Missing properties fall back to the constructor defaults
            @Suppress("DEPRECATION")
            val localConstructor: Constructor<UserJourneyRequest> =
          this.constructorRef ?: UserJourneyRequest::class.java.getDeclaredConstructor(
              String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
            // Bits still set in mask0 tell this constructor which arguments to replace with their
            // defaults; with only pageID present, mask0 is -2, bit 1 stays set, and userId becomes
            // an empty string.
            localConstructor.newInstance(
 pageID,
 userId, mask0,
          null
      )
        }
    }

    override fun toJson(writer: JsonWriter, value: UserJourneyRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pageID")
        stringAdapter.toJson(writer, value.pageID)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    /**
     * Capacity 40 is the exact length: 21 for the prefix, 18 for the class name and 1 for the
     * bracket.
     */
    override fun toString(): String = buildString(40) { append("GeneratedJsonAdapter(").
        append("UserJourneyRequest").append(')') }
}
