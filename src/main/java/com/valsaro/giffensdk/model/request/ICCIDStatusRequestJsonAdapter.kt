/*
 * Converts ICCIDStatusRequest to and from a JSON object with the keys iccid, device_make,
 * device_model and device_os, all handled as strings through one shared adapter. fromJson accepts
 * the names in any order, rejects JSON null for any of them, ignores unknown names and tracks in
 * mask0 whether device_os appeared. Missing required keys throw only after the object has ended. A
 * missing device_os is filled from the constructor default through a reflectively found
 * default-arguments constructor, which is cached for later calls. toJson writes all four keys in
 * declaration order.
 */
package com.valsaro.giffensdk.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ICCIDStatusRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ICCIDStatusRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("iccid", "device_make",
      "device_model", "device_os")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "iccid")

  @Volatile
  private var constructorRef: Constructor<ICCIDStatusRequest>? = null

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ICCIDStatusRequest").append(')') }

  public override fun fromJson(reader: JsonReader): ICCIDStatusRequest {
    var iccid: String? = null
    var deviceMake: String? = null
    var deviceModel: String? = null
    var deviceOs: String? = null
    // All bits start set; bit 3 (value 8) stands for device_os, the fourth parameter and the only
    // one with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // iccid of non-null type java.lang.String was null in JSON.
          iccid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iccid", "iccid",
              reader)
        }
        1 -> {
          // deviceMake of non-null type java.lang.String was null in JSON.
          deviceMake = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_make",
              "device_make", reader)
        }
        2 -> {
          // deviceModel of non-null type java.lang.String was null in JSON.
          deviceModel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_model",
              "device_model", reader)
        }
        3 -> {
          // deviceOs of non-null type java.lang.String was null in JSON.
          deviceOs = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("device_os",
              "device_os", reader)
          // Clear the default bit: device_os was given in JSON.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 3 cleared is 0xfffffff7, i.e. -9, which is reached only when device_os was read,
    // so the cast below cannot meet null.
    if (mask0 == 0xfffffff7.toInt()) {
      return ICCIDStatusRequest(
          iccid = iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
          device_make = deviceMake ?: throw Util.missingProperty("device_make", "device_make",
              reader),
          device_model = deviceModel ?: throw Util.missingProperty("device_model", "device_model",
              reader),
          device_os = deviceOs as String
      )
    }

    // This is reached when device_os was absent; the constructor taking four strings, an Int mask
    // and a marker is looked up once and kept in the @Volatile field.
    val constructorRef = this.constructorRef ?:
        ICCIDStatusRequest::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required fields are still checked here, so a missing iccid throws before newInstance runs;
    // deviceOs is null with bit 3 set, so the default "Android" is used.
    return constructorRef.newInstance(
        iccid ?: throw Util.missingProperty("iccid", "iccid", reader),
        deviceMake ?: throw Util.missingProperty("device_make", "device_make", reader),
        deviceModel ?: throw Util.missingProperty("device_model", "device_model", reader),
        deviceOs,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: ICCIDStatusRequest?): Unit {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("iccid")
    stringAdapter.toJson(writer, value.iccid)
    writer.name("device_make")
    stringAdapter.toJson(writer, value.device_make)
    writer.name("device_model")
    stringAdapter.toJson(writer, value.device_model)
    // device_os is always written, so a defaulted value goes out as "Android".
    writer.name("device_os")
    stringAdapter.toJson(writer, value.device_os)
    writer.endObject()
  }
}
