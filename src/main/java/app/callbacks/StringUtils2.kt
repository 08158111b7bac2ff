/*
 * Stateless helpers for joining strings into builders, registering names with a BouncyCastle
 * ConfigurableProvider, filling lookup maps, writing to LPLog and grouping Compose composer calls.
 * Builder helpers change the builder passed in. Those that return or register its text use all of
 * it, including anything the builder held before the call.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import com.evdedex.infra.log.LPLog
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.bouncycastle.pqc.crypto.xmss.DefaultXMSSMTOid
import org.threeten.bp.temporal.TemporalField

// Shared helpers for string building, algorithm registration, logging and composer calls

object StringUtils {

    @JvmStatic
fun appendStrings(builder: StringBuilder, s1: String, s2: String, s3: String, s4: String) { builder.apply { append(s1); append(s2); append(s3); append(s4) } }

    /**
     * The key is mapped to the builder's whole text: a builder holding "x" with prefix "a" and
     * suffix "b" registers key to "xab".
     */
    @JvmStatic
fun appendAndRegisterAlgorithm(builder: StringBuilder, prefix: String, suffix: String, provider: ConfigurableProvider, key: String) { builder.apply { append(prefix); append(suffix); provider.addAlgorithm(key, toString()) } }

    /**
     * Here the builder text plus the OID's dotted form becomes the name and key is the value, the
     * reverse of appendAndRegisterAlgorithm.
     */
    @JvmStatic
fun appendIdentifierAndRegister(builder: StringBuilder, oid: ASN1ObjectIdentifier, provider: ConfigurableProvider, key: String) { builder.apply { append(oid); provider.addAlgorithm(toString(), key) } }

    @JvmStatic
fun containsConcatenated(s1: String, s2: String, source: String, ignoreCase: Boolean): Boolean = source.contains("$s1$s2", ignoreCase)

    /**
     * range is a multiplier, not a span: value 5, fromMin 1, range 2 and toMin 10 give (5 − 1) × 2
     * + 10 = 18.
     */
    @JvmStatic
fun scaleOffset(value: Float, fromMin: Float, range: Float, toMin: Float): Float = (value - fromMin) * range + toMin

    /**
     * The Long is used bit for bit as Color's packed ULong value, not read as an ARGB int; the
     * state comes from SnapshotStateKt.m, and composer.L runs before it is returned.
     */
    @JvmStatic
fun rememberColorState(color: Long, composer: Composer): MutableState<Color> { val result = SnapshotStateKt.m(Color(color.toULong()), composer); composer.L(); return result }

    @JvmStatic
fun rememberFocusRequester(composer: ComposerImpl): FocusRequester { val result = FocusRequester(); composer.P0(result); return result }

    /**
     * startKey goes to composer.C before the ColumnKt.a call and endKey after it, so the policy is
     * computed between the two; the policy uses policyComposer, which may be a different object.
     */
    @JvmStatic
fun groupedColumnMeasurePolicy(composer: ComposerImpl, startKey: Int, arrangement: Arrangement.Vertical, horizontal: BiasAlignment.Horizontal, policyComposer: ComposerImpl, endKey: Int): MeasurePolicy {
    composer.C(startKey)
    val policy = ColumnKt.a(arrangement, horizontal, policyComposer)
    composer.C(endKey)
    return policy
}

    @JvmStatic
fun restoreBoolean(composer: ComposerImpl, flag: Boolean, key: Int): Any? {
    composer.Z(flag)
    composer.C(key)
    return composer.k0()
}

    @JvmStatic
fun appendClassName(cls: Class<*>, builder: StringBuilder, suffix: String): String { builder.append(cls.getName()); builder.append(suffix); return builder.toString() }

    @JvmStatic
fun appendExceptionText(ex: Exception, builder: StringBuilder): String { builder.append(ex.toString()); return builder.toString() }

    @JvmStatic
fun concatWithLong(base: String, value: Long): String = "$base$value"

    @JvmStatic
fun concatWithSequence(base: String, seq: CharSequence): String = "$base$seq"

    /**
     * Lowercases s2 with the device's default locale, so results change with it; under a Turkish
     * locale, for example, "I" becomes a dotless ı.
     */
    @JvmStatic
fun toLowerCaseLocale(s1: String, s2: String, s3: String): String = s2.lowercase(Locale.getDefault())

    @JvmStatic
fun concatWithField(base: String, field: TemporalField): String = "$base$field"

    @JvmStatic
fun appendPair(builder: StringBuffer, key: String, value: String): String { builder.append(key); builder.append(value); return builder.toString() }

    /**
     * Copies the first count elements, padding with nulls when count exceeds the array, then
     * formats with the default locale: source [1, 2, 3], count 2 and template "%s-%s" give "1-2".
     */
    @JvmStatic
fun formatCopy(source: Array<Any?>, count: Int, template: String, locale: String): String { val s1 = template; val s2 = Arrays.copyOf(source, count); return s1.format(*s2) }

    /**
     * Joins p1, p2, p3, p4 and p5 in order: ("a", 1, "b", 2, "c") gives "a1b2c"; the builder is
     * returned so callers can keep appending.
     */
    @JvmStatic
fun buildStringWithInts(p1: String, p2: Int, p3: String, p4: Int, p5: String): StringBuilder { val s1 = StringBuilder(p1); val s2 = p2; val s3 = s1.append(s2); val s4 = p3; val s5 = s3.append(s4); val s6 = p4; val s7 = s5.append(s6); val s8 = p5; return s7.append(s8) }

    @JvmStatic
fun buildStringWithList(tag: String, prefix: String, mid: String, items: List<*>, suffix: String): StringBuilder { val s1 = StringBuilder(tag); val s2 = prefix; val s3 = s1.append(s2); val s4 = mid; val s5 = s3.append(s4); val s6 = items; val s7 = s5.append(s6); val s8 = suffix; return s7.append(s8) }

    @JvmStatic
fun buildStringWithBooleans(tag: String, b1: Boolean, mid: String, b2: Boolean, suffix: String): StringBuilder { val a1 = StringBuilder(tag); val a2 = b1; val a3 = a1.append(a2); val a4 = mid; val a5 = a3.append(a4); val a6 = b2; val a7 = a5.append(a6); val a8 = suffix; return a7.append(a8) }

    /**
     * The passed builder keeps its text after registration; a new empty builder is returned for
     * the next entry.
     */
    @JvmStatic
fun appendRegisterAndReset(builder: StringBuilder, prefix: String, suffix: String, provider: ConfigurableProvider, name: String): StringBuilder { builder.append(prefix); builder.append(suffix); provider.addAlgorithm(name, builder.toString()); return StringBuilder() }

    /**
     * Stores entries under oid, replacing any earlier list, and starts a new list holding suffix;
     * initialSize is only the capacity, so the new list has size 1.
     */
    @JvmStatic
fun putAndCreateList(oid: Int, store: HashMap<Int, ArrayList<String>>, entries: ArrayList<String>, initialSize: Int, suffix: String): ArrayList<String> { store[oid] = entries; return ArrayList<String>(initialSize).apply { add(suffix) } }

    @JvmStatic
fun addPutAndCreateList(existing: ArrayList<String>, algo: String, oid: Int, store: HashMap<Int, ArrayList<String>>, entries: ArrayList<String>, initialSize: Int): ArrayList<String> { existing.add(algo); store[oid] = entries; return ArrayList<String>(initialSize) }

    @JvmStatic
fun putXmssMtOid(treeHash: Int, treeHeight: String, store: HashMap<String, DefaultXMSSMTOid>, name: String) { store[name] = DefaultXMSSMTOid(treeHash, treeHeight) }

    @JvmStatic
fun invokeAndSetFlags(code: Int, method: (ComposerImpl, Int) -> Unit, composer: ComposerImpl, invalidate: Boolean, reuse: Boolean, flag: Boolean) { method(composer, code); composer.Z(invalidate); composer.Z(reuse); composer.Z(flag) }

    @JvmStatic
fun logConcatenated(prefix: String, suffix: String, tag: String) { LPLog.b(tag, "$prefix$suffix") }

    // Each value is checked against null, reported under the name that follows it
    @JvmStatic
fun checkNotNullPairs(tag: String?, anchor: String, replacement: String?, r1: String, r2: String?, r3: String) {
    // The first null value throws, so later pairs are not checked.
    Intrinsics.checkNotNullParameter(tag, anchor)
    Intrinsics.checkNotNullParameter(replacement, r1)
    Intrinsics.checkNotNullParameter(r2, r3)
}

    @JvmStatic
fun addAlgorithmWithConcat(anchor: String, replacement: String, provider: ConfigurableProvider, r1: String, r2: ASN1ObjectIdentifier) = provider.addAlgorithm(r1, r2, "$anchor$replacement")

    /**
     * suffix is passed as the first argument of LPLog.b, the position where logConcatenated passes
     * its tag.
     */
    @JvmStatic
fun appendAndLog(builder: StringBuilder, tag: String, suffix: String) { builder.append(tag); LPLog.b(suffix, builder.toString()) }

    /**
     * A null flag is appended as the text "null".
     */
    @JvmStatic
fun appendWithBoolean(sb: StringBuilder, prefix: String, tag: String, flag: Boolean?, suffix: String) { sb.append(prefix); sb.append(tag); sb.append(flag); sb.append(suffix) }

}
