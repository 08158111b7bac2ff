/*
 * Packs a domain error and a service error into one decimal number: the domain code followed by a
 * three-digit service code. The string form is the source of truth: code parses it, and fromString
 * splits it back by taking the last three digits. Adapter stores the number under a single JSON
 * key and rebuilds the pair through fromInt.
 */
package com.meldalio.tworld.feature.connectinterface.models.error

import android.os.Parcelable

import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.meldalio.tworld.feature.connectinterface.models.error.domain.DomainError
import com.meldalio.tworld.feature.connectinterface.models.error.service.ServiceError

import kotlinx.android.parcel.Parcelize

@Parcelize
@JsonAdapter(ErrorCode.Adapter::class)
data class ErrorCode(val domainError: DomainError, val serviceError: ServiceError) : Parcelable {

    /**
     * Derived from the string form and computed once on first use, so domain 12 with service 5
     * gives "12005" and then 12005.
     */
    val code: Int by lazy { toString().toInt() }

    // Domain code followed by the service code padded to three digits; an unknown service (-1) is
    // written as 999, which no service uses, so it reads back as unknown
    override fun toString(): String =
        "%d%03d".format(domainError.code, serviceError.code.takeIf { it >= 0 } ?: 999)

    companion object {
        private const val OBJECT_KEY = "code"

        // The last three digits are the service code and all before them the domain code, and the
        // service error is resolved through the domain error.
        fun fromString(code: String): ErrorCode {
            val serviceCode = code.takeLast(3).toInt()
            val domainCode = code
                .substring(0, code.length - 3)
                .toInt()
            val domainError = DomainError.fromCode(domainCode)
            return ErrorCode(
                domainError,
                domainError.getServiceError(serviceCode)
            )
        }

        // Pads to four digits so a code below 1000 still has a domain part: 7 becomes "0007",
        // which is domain 0 and service 7.
        fun fromInt(code: Int): ErrorCode = fromString("%04d".format(code))
    }

    class Adapter : TypeAdapter<ErrorCode>() {

        override fun write(out: JsonWriter?, value: ErrorCode?) {
            if (out == null || value == null) return
            out.beginObject()
            out.name(OBJECT_KEY)
            out.value(value.code)
            out.endObject()
        }

        /**
         * Keys other than "code" are skipped, a missing key returns null, and a repeated key keeps
         * its last value.
         */
        override fun read(input: JsonReader?): ErrorCode? {
            var errorCode: ErrorCode? = null
            if (input == null) return null
            input.beginObject()
            while (input.hasNext()) {
                if (input.peek() === JsonToken.NAME) {
                    if (input.nextName() == OBJECT_KEY) {
                        val value = input.nextInt()
                        errorCode = fromInt(value)
                    } else {
                        input.skipValue()
                    }
                }
            }
            input.endObject()
            return errorCode
        }
    }
}
