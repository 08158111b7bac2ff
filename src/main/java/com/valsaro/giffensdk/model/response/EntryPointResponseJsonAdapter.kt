/*
 * Reads and writes EntryPointResponse as a JSON object with the keys baseError and body, passing
 * each value to an adapter taken from the Moshi instance. While reading, fromJson records in a bit
 * mask which keys appeared. If both appeared, it calls the plain constructor. If a key was absent,
 * it calls Kotlin's default-argument constructor, which it finds by reflection once and caches in
 * constructorRef. toJson always writes both keys in a fixed order.
 */
package com.valsaro.giffensdk.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.valsaro.giffensdk.model.response.EntryPointResponse.Body

import java.lang.reflect.Constructor

/**
 * GeneratedJsonAdapter for [EntryPointResponse]
 */
public class EntryPointResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EntryPointResponse>() {
    /**
     * Index 0 is baseError and index 1 is body. selectName returns one of these indexes, or -1 for
     * any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("baseError", "body")

    private val baseErrorAdapter: JsonAdapter<Any?> = moshi.adapter(Any::class.java, emptySet(),
            "baseError")

    private val bodyAdapter: JsonAdapter<Body?> = moshi.adapter(Body::class.java, emptySet(),
            "body")

    @Volatile
    private var constructorRef: Constructor<EntryPointResponse>? = null

    override fun fromJson(reader: JsonReader): EntryPointResponse {
        var baseError: Any? = null
        var body: Body? = null
        // All bits start set. Each set bit tells the default-argument constructor to use that
        // parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    baseError = baseErrorAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    body = bodyAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 1).inv()
                }
            }
        }
        reader.endObject()
        // Both properties were present: no defaults needed.
        if (mask0 == -4) {
            return EntryPointResponse(
                        baseError = baseError,
                        body = body
                    )
        } else {
            // The lookup happens once and is then cached. The last two parameters are the mask and
            // the marker type that pick out the default-argument constructor.
            val localConstructor: Constructor<EntryPointResponse> = this.constructorRef ?:
                    EntryPointResponse::class.java.getDeclaredConstructor(Any::class.java,
                    Body::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                        baseError,
                        body,
                        mask0,
                        null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: EntryPointResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("baseError")
        baseErrorAdapter.toJson(writer, value_.baseError)
        writer.name("body")
        bodyAdapter.toJson(writer, value_.body)
        writer.endObject()
    }

    /**
     * The capacity of 40 is the exact length of GeneratedJsonAdapter(EntryPointResponse).
     */
    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("EntryPointResponse").append(')')
    }
}
