/*
 * Groups small stateless helpers: string assembly with StringBuilder, protobuf field tagging,
 * settings lookups, BouncyCastle algorithm registration, integer arithmetic, and Compose composer
 * calls that surround layout measure policies. Each function acts only on its arguments and the
 * library calls it makes. They share no state, so they can be called in any order.
 */
package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration

import com.google.android.exoplayer2.util.Log
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.instabug.library.settings.SettingsManager

import java.util.Date

import kotlin.jvm.internal.Intrinsics
import kotlin.text.Regex

import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

object FormatUtils {
    /**
     * Wraps the tag in an AtProtobuf property and attaches it to the descriptor; withProtoTag(3,
     * builder) returns a descriptor marked with tag 3.
     */
    fun withProtoTag(i: Int, builder: FieldDescriptor.Builder): FieldDescriptor { return builder.withProperty(AtProtobuf.builder().tag(i).build()).build() }
    /**
     * b.g() runs first and its result is discarded; only c.a() is returned.
     */
    fun getBugReportingSettings(): com.instabug.bug.settings.c { com.instabug.bug.settings.b.g(); return com.instabug.bug.settings.c.a() }
    fun getInstabugSettings(): com.instabug.library.settings.d { SettingsManager.h(); return com.instabug.library.settings.d.d() }

    /**
     * Appends to the caller's builder, which keeps the text afterwards; a null message appends the
     * text null.
     */
    fun appendExceptionMessage(e: Exception, builder: StringBuilder): String { builder.append(e.message); return builder.toString() }
    /**
     * concatWithInt("item ", 4, "!") returns "item 4!".
     */
    fun concatWithInt(prefix: String, i: Int, suffix: String): String { return StringBuilder(prefix).append(i).append(suffix).toString() }
    fun concatFour(p1: String, i1: Int, mid: String, p2: String): String { return StringBuilder(p1).append(i1).append(mid).append(p2).toString() }
    fun concat(a: String, b: String): String { return a + b }
    /**
     * The pattern is compiled on every call, and an invalid pattern throws PatternSyntaxException;
     * in replacement, $1 refers to the first group.
     */
    fun regexReplace(pattern: String, input: String, replacement: String): String { return Regex(pattern).replace(input, replacement) }

    fun appendIntAndString(builder: StringBuilder, i: Int, s: String): String { builder.append(i).append(s); return builder.toString() }
    /**
     * A null i appends the text null: builder "x=", null and ";" give "x=null;".
     */
    fun appendBoxedIntAndString(builder: StringBuilder, i: Int?, s: String): String { builder.append(i).append(s); return builder.toString() }
    fun appendObjectAndString(builder: StringBuilder, obj: Any?, s: String): String { builder.append(obj).append(s); return builder.toString() }
    fun appendListAndString(builder: StringBuilder, list: List<*>, s: String): String { builder.append(list).append(s); return builder.toString() }

    /**
     * capacity only presizes the builder; the result holds just s.
     */
    fun newBuilderWithCapacity(capacity: Int, s: String): StringBuilder { return StringBuilder(capacity).append(s) }
    fun newBuilderWithLong(s: String, l: Long, s2: String): StringBuilder { return StringBuilder(s).append(l).append(s2) }
    fun newBuilderWithParts(p1: String, p2: String, p3: String, p4: String, p5: String): StringBuilder { return StringBuilder(p1).append(p2).append(p3).append(p4).append(p5) }

    /**
     * Registers className under the oid's string form, which also stays appended to the given
     * builder, then returns a new builder holding only prefix.
     */
    fun registerAlgorithm(builder: StringBuilder, oid: ASN1ObjectIdentifier, provider: ConfigurableProvider, className: String, prefix: String): StringBuilder {
        builder.append(oid).toString().let { provider.addAlgorithm(it, className) }
        return StringBuilder().append(prefix)
    }

    /**
     * The identifier built from s1 and id1 is discarded; only the one built from s2 and id2 is
     * returned.
     */
    fun newObjectIdentifier(s1: String, id1: ASN1ObjectIdentifier, s2: String, id2: ASN1ObjectIdentifier): ASN1ObjectIdentifier {
        ASN1ObjectIdentifier(s1, id1)
        return ASN1ObjectIdentifier(s2, id2)
    }

    fun endCompositionGroups(composer: Composer) {
        composer.L(); composer.f(); composer.L(); composer.L()
    }

    /**
     * Adds before multiplying, then takes the remainder: (2 + 3) * 4 % 7 gives 20 % 7 = 6, and a
     * zero d throws ArithmeticException.
     */
    fun computeModulo(a: Int, b: Int, c: Int, d: Int): Int { return (a + b) * c % d }
    /**
     * Counts list elements, so 3 elements with size 8 and offset 4 give 28.
     */
    fun sizeScaledOffset(list: List<*>, size: Int, offset: Int): Int { return list.size * size + offset }
    /**
     * Reads the time from a new Date, which gives epoch milliseconds.
     */
    fun currentTimeMillis(): Long { return Date().time }
    fun logWarning(prefix: String, code: Int, tag: String) { Log.w(tag, StringBuilder(prefix).append(code).toString()) }
    /**
     * Integer division truncates after the multiply: 7, 3, 2 and 1 give 21 / 2 + 1 = 11, and the
     * product can overflow Int before the divide.
     */
    fun scaleAndOffset(i: Int, scale: Int, divisor: Int, offset: Int): Int { return (i * scale) / divisor + offset }

    fun writeBooleans(composer: ComposerImpl, a: Boolean, b: Boolean, c: Boolean) {
        composer.Z(a); composer.Z(b); composer.Z(c)
    }

    fun appendAll(builder: StringBuilder, p1: String, p2: String, p3: List<*>, p4: String) {
        builder.append(p1); builder.append(p2); builder.append(p3); builder.append(p4)
    }

    // Null-checks the value and the lambda under the given parameter names, then starts a group.
    fun startGroupWithCheck(value: String?, valueName: String, lambda: ((Any?) -> Any?)?, lambdaName: String, composer: Composer, key: Int): ComposerImpl {
        // Either check throws NullPointerException, naming the parameter, when its value is null,
        // so composer.t is reached only with both present.
        Intrinsics.checkNotNullParameter(value, valueName)
        Intrinsics.checkNotNullParameter(lambda, lambdaName)
        return composer.t(key)
    }

    fun provideColor(colorValue: Long, local: DynamicProvidableCompositionLocal<Color>): ProvidedValue<Color> {
        // toULong keeps the same 64 bits, so a negative Long becomes a large unsigned color value.
        return local.b(Color(colorValue.toULong()))
    }

    /**
     * Runs Updater.c on composer, then calls its p, and wraps composer2 rather than composer in
     * the returned updater.
     */
    fun createSkippableUpdater(composer: ComposerImpl, configuration: ViewConfiguration, block: (Any?, Any?) -> Unit, composer2: ComposerImpl): SkippableUpdater<ComposerImpl> {
        Updater.c(composer, configuration, block)
        composer.p()
        return SkippableUpdater(composer2)
    }

    /**
     * The RowKt.a call sits between composer.C(key) and composer.C(key2) and is computed against
     * composer2; boxMeasurePolicy has the same shape with BoxKt.c.
     */
    fun rowMeasurePolicy(composer: ComposerImpl, key: Int, hArrangement: Arrangement.Horizontal, vAlignment: BiasAlignment.Vertical, composer2: ComposerImpl, key2: Int): MeasurePolicy {
        composer.C(key)
        val measurePolicy = RowKt.a(hArrangement, vAlignment, composer2)
        composer.C(key2)
        return measurePolicy
    }

    fun boxMeasurePolicy(composer: ComposerImpl, key: Int, alignment: BiasAlignment, horizontal: Boolean, composer2: ComposerImpl, key2: Int): MeasurePolicy {
        composer.C(key)
        val measurePolicy = BoxKt.c(alignment, horizontal, composer2)
        composer.C(key2)
        return measurePolicy
    }
}
