/*
 * Converts ReserveeSimRequest to and from a JSON object keyed device_make, device_model and
 * device_os, with one string adapter shared by all three. fromJson rejects JSON null for any key,
 * skips unknown names and clears a bit in mask0 when device_os appears; a duplicate key overwrites
 * the earlier value. When device_os is missing, fromJson builds the object through the cached
 * default-arguments constructor so the default applies.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ReserveeSimRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ReserveeSimRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("device_make", "device_model",
      "device_os")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "device_make")

  @Volatile
  private var constructorRef:
      Constructor<ReserveeSimRequest>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReserveeSimRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ReserveeSimRequest {
    var deviceMake: String? = null
    var deviceModel: String? = null
    var deviceOs: String? = null
    // Bit 2 (value 4) marks device_os, the third parameter; it starts set, meaning the default is
    // used.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // deviceMake of non-null type java.lang.String was null in JSON.
          deviceMake = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_make",
              "device_make", reader)
        }
        1 -> {
          // deviceModel of non-null type java.lang.String was null in JSON.
          deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_model",
              "device_model", reader)
        }
        2 -> {
          // deviceOs of non-null type java.lang.String was null in JSON.
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_os",
              "device_os", reader)
          // Clear the default bit: device_os was given in JSON.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 2 cleared is 0xfffffffb, i.e. -5, which is reached only when device_os was read,
    // so the cast cannot meet null.
    if (mask0 == 0xfffffffb.toInt()) {
      return ReserveeSimRequest(
          device_make = deviceMake ?: throw Util.missingProperty("device_make", "device_make",
              reader),
          device_model = deviceModel ?: throw Util.missingProperty("device_model", "device_model",
              reader),
          device_os = deviceOs as String
      )
    }

    // The (String, String, String, Int, marker) constructor is looked up reflectively on the first
    // object without device_os and reused afterwards.
    val constructorRef = this.constructorRef ?:
        ReserveeSimRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // An empty object fails on device_make before device_model, because the arguments are
    // evaluated in order.
    return constructorRef.newInstance(
        deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
        deviceModel ?: throw Util.missingProperty("device_model", "device_model", reader),
        deviceOs,
        mask0,
        null
    )
  }

  /**
   * Writes all three keys every time, including device_os when it holds its default.
   */
  public override fun toJson(writer: JsonWriter, value: ReserveeSimRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("device_make")
    stringAdapter.toJson(writer, value.device_make)
    writer.name("device_model")
    stringAdapter.toJson(writer, value.device_model)
    writer.name("device_os")
    stringAdapter.toJson(writer, value.device_os)
    writer.endObject()
  }
}
