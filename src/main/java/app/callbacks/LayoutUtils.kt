/*
 * Top-level helpers in the same one-call style. Some emit a Spacer or issue composer calls in a
 * fixed order and then return a Modifier, style, policy or value. Others check several arguments
 * at once. The rest format text, hash a date, write to a Parcel or save a preference.
 */
package app.callbacks

import android.content.SharedPreferences
import android.os.Parcel
import androidx.compose.foundation.ScrollKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntOffsetKt
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.valsaro.core.designsystem.view.dialog.TMODialogAction
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.internal.ContextScope
import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier

fun spacerAndStartGroup(companion: Modifier.Companion, size: Float, composer: Composer, changed: Int, key: Int) {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    composer.C(key)
}

/**
 * The seven values are each checked with the name that follows them, first to seventh in order.
 */
fun checkSevenNotNull(
    first: String?,
    firstName: String,
    second: String?,
    secondName: String,
    third: String?,
    thirdName: String,
    fourth: String?,
    fourthName: String,
    fifth: String?,
    fifthName: String,
    sixth: String?,
    sixthName: String,
    seventh: String?,
    seventhName: String
) {
    Intrinsics.j(first, firstName)
    Intrinsics.j(second, secondName)
    Intrinsics.j(third, thirdName)
    Intrinsics.j(fourth, fourthName)
    Intrinsics.j(fifth, fifthName)
    Intrinsics.j(sixth, sixthName)
    Intrinsics.j(seventh, seventhName)
}

fun appendListAndStrings(builder: StringBuilder, list: List<*>?, first: String?, second: String?, third: String?) {
    builder.append(list)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Lowercasing depends on locale: under Turkish, "ID" becomes "ıd", not "id". expected is compared
 * exactly, so it must already be lowercase to match, and a null expected gives false.
 */
fun lowercaseEquals(value: String, locale: Locale, expressionName: String, expected: String?): Boolean {
    val lower = value.lowercase(locale)
    Intrinsics.i(lower, expressionName)
    return expected == lower
}

/**
 * Date.hashCode() is time XOR (time >>> 32), so the epoch date, hash 5 and multiplier 31 give (0 +
 * 5) * 31 = 155; overflow wraps.
 */
fun combineDateHash(date: Date, hash: Int, multiplier: Int): Int {
    return (date.hashCode() + hash) * multiplier
}

/**
 * delta is added to the value IntOffset.c reads from packed, and that sum goes second to
 * IntOffsetKt.a, after other; a large delta wraps on Int overflow.
 */
fun shiftedOffset(packed: Long, delta: Int, other: Int): Long {
    return IntOffsetKt.a(other, IntOffset.c(packed) + delta)
}

fun themeValue(holder: ThemeHolder, composer: ComposerImpl): Long {
    return holder.theme(composer).colors().value()
}

/**
 * Both callbacks are checked, function first, before t(key) is called, and its ComposerImpl is
 * returned.
 */
fun checkCallbacksAndStartGroup(
    function: Function0<*>?,
    functionName: String,
    block: Function2<*, *, *>?,
    blockName: String,
    composer: Composer,
    key: Int
): ComposerImpl {
    Intrinsics.j(function, functionName)
    Intrinsics.j(block, blockName)
    return composer.t(key)
}

/**
 * The same canceller instance handed to P0 is returned, so the caller holds the object given to
 * the composer.
 */
fun rememberCanceller(scope: ContextScope, composer: ComposerImpl): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.P0(canceller)
    return canceller
}

fun closeGroupsAndSize(composer: Composer, companion: Modifier.Companion, size: Float): Modifier {
    composer.L()
    composer.f()
    composer.L()
    composer.L()
    return SizeKt.g(companion, size)
}

/**
 * ScrollKt.b reads from composer before C(key) is called on it, and the wrapped modifier is
 * returned after.
 */
fun scrollableAndStartGroup(composer: ComposerImpl, modifier: Modifier, key: Int): Modifier {
    val scrollable = ScrollKt.c(modifier, ScrollKt.b(composer))
    composer.C(key)
    return scrollable
}

/**
 * Unlike the other spacer helpers here, this spacer's size comes from SizeKt.v; the returned
 * Modifier comes from scope with amount, rowCompanion and flag.
 */
fun spacerAndRowModifier(
    companion: Modifier.Companion,
    size: Float,
    composer: Composer,
    changed: Int,
    scope: RowScopeInstance,
    amount: Float,
    rowCompanion: Modifier.Companion,
    flag: Boolean
): Modifier {
    SpacerKt.Spacer(SizeKt.v(companion, size), composer, changed)
    return scope.a(amount, rowCompanion, flag)
}

/**
 * The two companions are separate: the spacer uses companion and size, and the returned Modifier
 * starts from sizeCompanion and sizeValue.
 */
fun spacerThenSize(
    companion: Modifier.Companion,
    size: Float,
    composer: Composer,
    changed: Int,
    sizeCompanion: Modifier.Companion,
    sizeValue: Float
): Modifier {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    return SizeKt.g(sizeCompanion, sizeValue)
}

fun spacerThenSizeImpl(
    companion: Modifier.Companion,
    size: Float,
    composer: ComposerImpl,
    changed: Int,
    sizeCompanion: Modifier.Companion,
    sizeValue: Float
): Modifier {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    return SizeKt.g(sizeCompanion, sizeValue)
}

/**
 * Same order as rowPolicyInGroups, for an arrangement typed as HorizontalOrVertical.
 */
fun spaceBetweenRowPolicy(
    composer: ComposerImpl,
    startKey: Int,
    arrangement: Arrangement.HorizontalOrVertical,
    alignment: BiasAlignment.Vertical,
    policyComposer: ComposerImpl,
    endKey: Int
): MeasurePolicy {
    composer.C(startKey)
    val policy = RowKt.a(arrangement, alignment, policyComposer)
    composer.C(endKey)
    return policy
}

fun spacerAndOverlineStyle(
    companion: Modifier.Companion,
    size: Float,
    composer: Composer,
    changed: Int,
    styleComposer: Composer
): TextStyle {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    return getOverlineTextStyle(styleComposer)
}

/**
 * Z(flag) runs before the action exists; action is stored in the TMODialogAction and not invoked.
 */
fun endGroupAndCreateAction(composer: ComposerImpl, flag: Boolean, label: String, action: Function0<Unit>, tag: String): TMODialogAction {
    composer.Z(flag)
    return TMODialogAction(label, action, tag)
}

/**
 * The spacer is emitted before M reads local, and M's result is returned unchanged, possibly null.
 */
fun spacerAndConsume(
    companion: Modifier.Companion,
    size: Float,
    composer: Composer,
    changed: Int,
    local: DynamicProvidableCompositionLocal<*>
): Any? {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    return composer.M(local)
}

fun appendIllegalArgument(prefix: String, e: IllegalArgumentException?): String {
    return StringBuilder(prefix).append(e).toString()
}

fun appendThrowable(prefix: String, e: Throwable?): String {
    return StringBuilder(prefix).append(e).toString()
}

fun appendList(prefix: String, list: ArrayList<*>?): String {
    return StringBuilder(prefix).append(list).toString()
}

fun appendIdentifier(prefix: String, identifier: ASN1ObjectIdentifier?, suffix: String?): String {
    return StringBuilder(prefix).append(identifier).append(suffix).toString()
}

/**
 * flag appends as true or false, so "on=", true and ";" give "on=true;".
 */
fun appendFlag(prefix: String, flag: Boolean, suffix: String?): String {
    return StringBuilder(prefix).append(flag).append(suffix).toString()
}

/**
 * The Char appends as a character, not its code: [1, 2] with ')' gives "[1, 2])" after any
 * existing content.
 */
fun appendListAndChar(builder: StringBuilder, list: List<*>?, suffix: Char): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

fun appendMapAndChar(builder: StringBuilder, map: Map<*, *>?, suffix: Char): String {
    builder.append(map)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Double.toString uses plain notation below 10^7 and scientific notation from there: 2.5 gives
 * "2.5", 1.0E7 gives "1.0E7".
 */
fun buildWithDouble(prefix: String, value: Double, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

/** Writes the value and the list's size, then hands back an iterator for writing the elements. */
fun writeSizeAndIterate(parcel: Parcel, value: Int, list: List<*>): Iterator<*> {
    // A reader must read the two Ints in this order, value then size, and the caller must then
    // write exactly size elements to keep the Parcel aligned.
    parcel.writeInt(value)
    parcel.writeInt(list.size)
    return list.iterator()
}

fun addToNewVector(capacity: Int, encodable: ASN1Encodable?) {
    ASN1EncodableVector(capacity).add(encodable)
}

fun putStringPreference(preferences: SharedPreferences, key: String?, value: String?) {
    // apply() updates the in-memory preferences at once and writes to disk in the background
    // without reporting failure; a null value removes the key.
    preferences.edit().putString(key, value).apply()
}

fun closeNestedGroups(composer: Composer) {
    composer.L()
    composer.f()
    composer.L()
    composer.L()
    composer.L()
    composer.f()
    composer.L()
    composer.L()
}
