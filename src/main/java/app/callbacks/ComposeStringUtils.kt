/*
 * Stateless one-line helpers that shorten repeated call sequences: composer calls in a fixed
 * order, integer arithmetic, digest rounds over summed inputs, string and StringBuilder assembly,
 * four-statement database runs and tagged logging. The builder variants append to the caller's
 * StringBuilder and return its full contents, so anything already in the builder stays in the
 * result.
 */
package app.callbacks

import androidx.compose.foundation.layout.`Arrangement$Start$1`
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.MutableState
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.media3.common.util.Log
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase

import com.valsaro.core.model.common.text.Text

import java.io.IOException
import java.util.UUID

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags

import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest

/**
 * Small shared helpers for composer steps, arithmetic, digests, string building and logging.
 */
object ComposeStringUtils {

    /**
     * Calls Z with the flag, then C with the key, and returns what m reports for the state; the
     * three calls always reach the composer in this order.
     */
    @JvmStatic
    fun recordAndCheckChanged(composer: ComposerImpl, flag: Boolean, key: Int, state: MutableState<*>): Boolean {
        composer.Z(flag)
        composer.C(key)
        return composer.m(state)
    }

    /**
     * Returns the value field.e reads from the packed flags; if that value is null, it throws
     * NullPointerException with the message "<expression> must not be null".
     */
    @JvmStatic
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean {
        return field.e(flags) ?: throw NullPointerException("$expression must not be null")
    }

    /**
     * Integer division truncates toward zero: (3 + 4 + 5) / 5 gives 2. The sum wraps on Int
     * overflow before the division, and a zero divisor throws ArithmeticException.
     */
    @JvmStatic
    fun sumAndDivide(first: Int, second: Int, third: Int, divisor: Int): Int {
        return (first + second + third) / divisor
    }

    /**
     * Keeps the text from start up to dropCount characters before the end: ("abcdef", 2, 1) gives
     * "bcd". It throws when dropCount exceeds the length minus start.
     */
    @JvmStatic
    fun substringDropEnd(s: String, dropCount: Int, start: Int): String {
        return s.substring(start, s.length - dropCount)
    }

    /**
     * The division runs first, so the remainder is lost before scaling: (17, 5, 3, 1) gives 17 / 5
     * = 3, then 3 * 3 = 9, then 9 + 1 = 10.
     */
    @JvmStatic
    fun divideMultiplyAdd(value: Int, divisor: Int, factor: Int, addend: Int): Int {
        return value / divisor * factor + addend
    }

    /**
     * The three inputs are added with Int wraparound and passed with the shift to the digest's j;
     * its result is returned unchanged.
     */
    @JvmStatic
    fun md4Round(first: Int, second: Int, third: Int, digest: MD4Digest, shift: Int): Int {
        return digest.j(first + second + third, shift)
    }

    /**
     * Sums the inputs the same way as md4Round, but calls i and adds addend to its result, again
     * with wraparound.
     */
    @JvmStatic
    fun md5Round(first: Int, second: Int, third: Int, digest: MD5Digest, shift: Int, addend: Int): Int {
        return digest.i(first + second + third, shift) + addend
    }

    @JvmStatic
    fun textHashStep(text: Text, offset: Int, factor: Int): Int {
        // With hash 10, offset 2 and factor 31 the result is (10 + 2) * 31 = 372; overflow wraps.
        return (text.hashCode() + offset) * factor
    }

    /**
     * Emits a spacer sized through SizeKt.i, then builds the returned modifier with SizeKt.g and
     * only then calls C with the key. The spacer is a side effect and is not part of the returned
     * modifier.
     */
    @JvmStatic
    fun spacerThenSizedModifier(
        companion: Modifier.Companion,
        spacerSize: Float,
        composer: ComposerImpl,
        spacerChanged: Int,
        sizeCompanion: Modifier.Companion,
        size: Float,
        key: Int
    ): Modifier {
        SpacerKt.a(SizeKt.i(companion, spacerSize), composer, spacerChanged)
        val modifier = SizeKt.g(sizeCompanion, size)
        composer.C(key)
        return modifier
    }

    /**
     * Same order as spacerThenSizedModifier, but the caller supplies a prebuilt spacer modifier.
     */
    @JvmStatic
    fun spacerThenSize(
        spacerModifier: Modifier,
        composer: ComposerImpl,
        spacerChanged: Int,
        companion: Modifier.Companion,
        size: Float,
        key: Int
    ): Modifier {
        SpacerKt.a(spacerModifier, composer, spacerChanged)
        val modifier = SizeKt.g(companion, size)
        composer.C(key)
        return modifier
    }

    /**
     * RowKt.a builds the policy from rowComposer, between C(startKey) and C(endKey) on the first
     * composer.
     */
    @JvmStatic
    fun rowMeasurePolicy(
        composer: ComposerImpl,
        startKey: Int,
        arrangement: `Arrangement$Start$1`,
        vertical: BiasAlignment.Vertical,
        rowComposer: ComposerImpl,
        endKey: Int
    ): MeasurePolicy {
        composer.C(startKey)
        val policy = RowKt.a(arrangement, vertical, rowComposer)
        composer.C(endKey)
        return policy
    }

    /**
     * Emits the spacer first, then reads the composition local through M and returns its value
     * untyped, so the caller must cast it.
     */
    @JvmStatic
    fun spacerAndReadLocal(
        companion: Modifier.Companion,
        size: Float,
        composer: ComposerImpl,
        spacerChanged: Int,
        local: DynamicProvidableCompositionLocal<*>
    ): Any? {
        SpacerKt.a(SizeKt.i(companion, size), composer, spacerChanged)
        return composer.M(local)
    }

    /**
     * A null message is appended as the text "null".
     */
    @JvmStatic
    fun appendMessage(e: IOException, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * Appends the runtime class's binary name, such as "java.lang.String", then the suffix, which
     * appears as "null" when it is null.
     */
    @JvmStatic
    fun appendClassName(value: Any, builder: StringBuilder, suffix: String?): String {
        builder.append(value.javaClass.name)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun randomUuidString(expression: String): String {
        // UUID.toString always gives the 36-character hyphenated form.
        val id: String? = UUID.randomUUID().toString()
        return id ?: throw NullPointerException("$expression must not be null")
    }

    /**
     * Null parts become "null" through string concatenation: (null, ':', "b") gives "null:b".
     */
    @JvmStatic
    fun concatWithChar(prefix: String?, separator: Char, suffix: String?): String {
        return prefix + separator + suffix
    }

    @JvmStatic
    fun appendInt(prefix: String, value: Int): String {
        return StringBuilder(prefix).append(value).toString()
    }

    /**
     * Unlike substringDropEnd, the offset is added to the length, so callers pass a negative value
     * to trim: ("abcdef", -2, 1) gives "bcd". Any offset above zero throws.
     */
    @JvmStatic
    fun substringWithEndOffset(s: String, endOffset: Int, start: Int): String {
        return s.substring(start, s.length + endOffset)
    }

    /**
     * Concatenates left to right as text: ("id", "=", 7) gives "id=7".
     */
    @JvmStatic
    fun concatWithInt(first: String?, second: String?, value: Int): String {
        return first + second + value
    }

    @JvmStatic
    fun appendWithLong(builder: StringBuilder, prefix: String?, value: Long, suffix: String?): String {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
        return builder.toString()
    }

    @JvmStatic
    fun appendThree(builder: StringBuilder, first: String?, second: String?, third: String?): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        return builder.toString()
    }

    /**
     * The list is appended through its toString, such as "[a, b]", and a null list as "null".
     */
    @JvmStatic
    fun appendWithList(builder: StringBuilder, first: String?, second: String?, list: List<*>?, suffix: String?): String {
        builder.append(first)
        builder.append(second)
        builder.append(list)
        builder.append(suffix)
        return builder.toString()
    }

    /**
     * Returns the builder rather than a String, so callers can keep appending to it.
     */
    @JvmStatic
    fun builderOf(first: String?, second: String?): StringBuilder {
        return StringBuilder().append(first).append(second)
    }

    /**
     * A null flag is written as "null", otherwise as "true" or "false".
     */
    @JvmStatic
    fun builderWithBoolean(prefix: String, first: String?, second: String?, flag: Boolean?, suffix: String?): StringBuilder {
        return StringBuilder(prefix).append(first).append(second).append(flag).append(suffix)
    }

    /**
     * Runs the four statements through w1 in argument order; if one throws, the ones after it do
     * not run.
     */
    @JvmStatic
    fun executeStatements(database: FrameworkSQLiteDatabase, first: String, second: String, third: String, fourth: String) {
        database.w1(first)
        database.w1(second)
        database.w1(third)
        database.w1(fourth)
    }

    /**
     * Returns nothing; the caller reads the result from its own builder.
     */
    @JvmStatic
    fun appendClassNameTo(type: Class<*>, builder: StringBuilder, suffix: String?) {
        builder.append(type.name)
        builder.append(suffix)
    }

    /**
     * Builds the prefix followed by the value, so ("count=", 3) gives "count=3", and passes it
     * with the tag to Log.h.
     */
    @JvmStatic
    fun logIntMessage(prefix: String, value: Int, tag: String?) {
        Log.h(tag, StringBuilder(prefix).append(value).toString())
    }

    @JvmStatic
    fun logStringMessage(prefix: String, value: String?, tag: String?) {
        Log.h(tag, StringBuilder(prefix).append(value).toString())
    }

    /**
     * Writes the flag first and then the three strings, with each null shown as "null".
     */
    @JvmStatic
    fun appendBooleanAndStrings(builder: StringBuilder, flag: Boolean?, first: String?, second: String?, third: String?) {
        builder.append(flag)
        builder.append(first)
        builder.append(second)
        builder.append(third)
    }

    @JvmStatic
    fun appendLongTo(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
        builder.append(prefix)
        builder.append(value)
        builder.append(suffix)
    }
}
