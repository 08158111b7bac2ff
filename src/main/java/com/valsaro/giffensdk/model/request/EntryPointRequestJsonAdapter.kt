/*
 * Reads and writes EntryPointRequest as a JSON object with one iccids array. fromJson records in
 * mask0 whether iccids appeared. If it did, fromJson calls the primary constructor directly. If it
 * did not, it finds Kotlin's default-arguments constructor by reflection, caches it, and passes
 * the mask so the default empty list is used.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class EntryPointRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EntryPointRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iccids")

  private val listAnyAdapter: JsonAdapter<List<Any>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Any::class.java), emptySet(), "iccids")

  @Volatile
  private var constructorRef:
      Constructor<EntryPointRequest>? = null

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EntryPointRequest").append(')') }

  public override fun fromJson(reader: JsonReader): EntryPointRequest {
    var iccids: List<Any>? = null
    // All bits start set, meaning every defaultable parameter uses its default; bit 0 stands for
    // iccids.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          iccids = listAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iccids", "iccids",
              reader)
          // Clear the default bit: iccids was given in JSON.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // mask0 equals 0xfffffffe only when bit 0 was cleared, so iccids was read and the cast cannot
    // meet null; an object without iccids leaves mask0 at -1 and falls through.
    if (mask0 == 0xfffffffe.toInt()) {
      return EntryPointRequest(
          iccids = iccids as List<Any>
      )
    }

    // The constructor taking a List, an Int mask and a marker is looked up once and stored in the
    // @Volatile field for later parses.
    val constructorRef = this.constructorRef ?:
        EntryPointRequest::class.java.getDeclaredConstructor(List::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // iccids is null here and bit 0 is still set, so the constructor applies the default empty
    // list; the trailing null fills the marker parameter.
    return constructorRef.newInstance(
        iccids,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: EntryPointRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iccids")
    listAnyAdapter.toJson(writer, value.iccids)
    writer.endObject()
  }
}
