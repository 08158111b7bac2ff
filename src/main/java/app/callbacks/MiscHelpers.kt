/*
 * Groups stateless one-line helpers: string and StringBuilder concatenation, bundle and map
 * builders, small arithmetic combiners, Compose layout steps that call the composer in a fixed
 * order, and Bouncy Castle algorithm registration.
 */
package app.callbacks

import android.content.Context
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.fragment.app.Fragment
import com.evdedex.infra.managers.PreferenceManager
import java.io.File
import java.lang.reflect.Type
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.concurrent.Flow
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.math.ec.ECFieldElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Small, unrelated helper functions.
 */
object MiscHelpers {

    fun rethrowThrowable(t: Throwable) {
        throw NullPointerException()
    }

    fun failSubscriber(subscriber: Flow.Subscriber<*>) {
        throw NullPointerException()
    }

    fun failSubscription(subscription: Flow.Subscription) {
        throw NullPointerException()
    }

    fun checkScopeParams(scope: Scope, name: String, params: ParametersHolder, label: String) {
        throw NullPointerException()
    }

    /**
     * Float.hashCode is the float's bit pattern, and Int overflow wraps silently. For example, f =
     * 0f, a = 3, b = 31 gives (0 + 3) * 31 = 93.
     */
    fun combineFloatHash(f: Float, a: Int, b: Int): Int {
        return (f.hashCode() + a) * b
    }

    /**
     * Evaluated as (x * y) + factor1 + factor2, so 2, 3, 4, 5 gives 15. Long overflow wraps
     * without error.
     */
    fun combineLongs(x: Long, y: Long, factor1: Long, factor2: Long): Long {
        return x * y + factor1 + factor2
    }

    fun bundleOf(key: String, value: String): Bundle {
        return Bundle().apply { putString(key, value) }
    }

    fun createComposerGroup(
        key: String,
        composableTag: String,
        content: () -> Unit,
        arg: String,
        composer: Composer,
        flags: Int
    ): ComposerImpl {
        return composer.t(flags)
    }

    fun addSizedSpacer(
        spacerModifier: Modifier.Companion,
        spacerSize: Float,
        composer: Composer,
        spacerFlags: Int,
        modifier: Modifier.Companion,
        size: Float,
        key: Int
    ): Modifier {
        // The spacer is emitted before the second modifier is built and before C(key) is called.
        // Only the modifier derived from modifier and size is returned.
        SpacerKt.a(SizeKt.i(spacerModifier, spacerSize), composer, spacerFlags)
        val result = SizeKt.g(modifier, size)
        composer.C(key)
        return result
    }

    fun columnMeasurePolicy(
        composer: Composer,
        flags1: Int,
        vertical: Arrangement.Vertical,
        horizontal: BiasAlignment.Horizontal,
        columnComposer: Composer,
        flags2: Int
    ): MeasurePolicy {
        // C(flags1) runs before the measure policy is created and C(flags2) runs after it. The
        // policy itself comes from columnComposer, which may differ from composer.
        composer.C(flags1)
        val measurePolicy = ColumnKt.a(vertical, horizontal, columnComposer)
        composer.C(flags2)
        return measurePolicy
    }

    /**
     * Ints are rendered in decimal, so ("row ", 2, " of ", 5) gives "row 2 of 5".
     */
    fun concatWithInts(prefix: String, num1: Int, mid: String, num2: Int): String {
        return prefix + num1 + mid + num2
    }

    fun concatWithIntsAndSuffix(
        prefix: String,
        num1: Int,
        mid: String,
        num2: Int,
        suffix: String
    ): String {
        return prefix + num1 + mid + num2 + suffix
    }

    fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
        return prefix + fragment + suffix
    }

    /**
     * File.toString yields the file's path, so the result is the prefix followed by that path.
     */
    fun concatFile(prefix: String, file: File): String {
        return prefix + file
    }

    fun concatChar(prefix: String, variable: String, c: Char): String {
        return prefix + variable + c
    }

    /**
     * PreferenceManager.c is called before every lookup, and the value from f is returned as is,
     * possibly null.
     */
    fun readPreference(key: String, defaultNum: String, id: String): String? {
        PreferenceManager.c()
        return PreferenceManager.f(key, defaultNum, id)
    }

    fun concatFiveStrings(a: String, b: String, c: String, d: String, e: String): String {
        return a + b + c + d + e
    }

    fun concatType(prefix: String, type: Type): String {
        return prefix + type
    }

    /**
     * The caller's builder is changed in place, and the returned string holds its entire content,
     * not only the appended value and character.
     */
    fun appendLongAndChar(builder: StringBuilder, value: Long, c: Char): String {
        builder.append(value)
        builder.append(c)
        return builder.toString()
    }

    fun appendContext(builder: StringBuilder, context: Context, char: String): String {
        builder.append(context)
        builder.append(char)
        return builder.toString()
    }

    /**
     * A null message is appended as the text "null", following StringBuilder.append.
     */
    fun appendErrorMessage(error: GeneralSecurityException, builder: StringBuilder): String {
        builder.append(error.message)
        return builder.toString()
    }

    fun buildBooleanString(
        prefix: String,
        value: Boolean?,
        commaLabel: String,
        separator: String,
        comma2: String
    ): StringBuilder {
        // A null value is appended as "null". For example, ("a=", true, ",", "b=", "") gives
        // a=true,b=.
        return StringBuilder(prefix).append(value).append(commaLabel).append(separator).append(
            comma2
        )
    }

    fun buildStringWithBoolean(
        builder: String,
        type1: String,
        separator: String,
        value: Boolean,
        comma: String
    ): StringBuilder {
        // Unlike buildBooleanString, the boolean comes fourth here, so ("x", "y", ":", false, ";")
        // gives xy:false;.
        return StringBuilder(builder).append(type1).append(separator).append(value).append(comma)
    }

    fun registerAlgorithmWithId(
        builder: StringBuilder,
        id: ASN1ObjectIdentifier,
        provider: ConfigurableProvider,
        factoryId: String,
        builderPrefix: String
    ): StringBuilder {
        // The algorithm key is whatever the builder held plus the identifier's string form. A
        // fresh builder seeded with builderPrefix is returned so the caller can assemble the next
        // key.
        builder.append(id)
        provider.addAlgorithm(builder.toString(), factoryId)
        return StringBuilder(builderPrefix)
    }

    fun registerAlgorithm(
        provider: ConfigurableProvider,
        factoryClass: String,
        type2: String,
        id: String
    ): StringBuilder {
        // factoryClass is used as the key and type2 as the value, and a new builder holding id is
        // returned.
        provider.addAlgorithm(factoryClass, type2)
        return StringBuilder(id)
    }

    fun mapOfTwoPairs(key1: String, value1: String, key2: String, value2: String): HashMap<String, String> {
        // If key1 equals key2, the map ends with one entry holding value2, because the second put
        // overwrites the first.
        return hashMapOf<String, String>().apply {
            put(key1, value1)
            put(key2, value2)
        }
    }

    fun ecFieldAddMultiply(a: ECFieldElement, b: ECFieldElement, c: ECFieldElement): ECFieldElement {
        return a.o().a(b).a(c)
    }

    fun failNoArgs() {
        throw NullPointerException()
    }

    fun failWithObject(obj: Any) {
        throw NullPointerException()
    }

    fun checkNonNullPairs(
        k1: String, v1: String,
        k2: String, v2: String,
        k3: String, v3: String,
        k4: String, v4: String
    ) {
        // Only the non-null parameter checks apply
    }
}
