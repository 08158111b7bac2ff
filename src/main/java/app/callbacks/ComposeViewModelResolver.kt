/*
 * Top-level helpers that each stand in for a short, fixed run of statements. The Compose helpers
 * emit a Spacer or call a composer in a set order and return the value produced at the end. The
 * string helpers append values to a builder. The rest check arguments, fill a map, hash a value or
 * set a text span. None keeps state; each works only on the objects passed in.
 */
package app.callbacks

import android.app.Activity
import android.graphics.RectF
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import com.evdedex.infra.log.LPLog
import com.meldalio.tworld.feature.connectinterface.models.dashboardCombined.FlagsEntity
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.designsystem.theme.typography.BrandTypeScheme
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import kotlin.ResultKt
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlinx.serialization.SerializationException
import org.bouncycastle.asn1.ASN1Sequence

/**
 * A null list or string is appended as the text null, and a list is appended by its toString, such
 * as [1, 2].
 */
fun appendLists(builder: StringBuilder, first: List<*>?, separator: String?, second: List<*>?, suffix: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

/**
 * List.contains compares with equals, so a list holding 2L does not match ordinal 2, and an empty
 * list gives false.
 */
fun containsOrdinal(entity: FlagsEntity, list: List<Any?>): Boolean {
    return list.contains(entity.ordinal)
}

/**
 * A repeated key keeps the later value: with firstKey and thirdKey both "a", the map ends with "a"
 * mapped to third.
 */
fun putEntries(
    first: Int,
    map: HashMap<in String, in Int>,
    firstKey: String,
    second: Int,
    secondKey: String,
    third: Int,
    thirdKey: String,
    fourth: Int,
    fourthKey: String
) {
    map.put(firstKey, first)
    map.put(secondKey, second)
    map.put(thirdKey, third)
    map.put(fourthKey, fourth)
}

fun containsType(entity: FlagsEntity, list: List<Any?>): Boolean {
    return list.contains(entity.type)
}

/**
 * height() is bottom minus top, so top 10, bottom 50, factor 0.5 and offset 4 give 40 * 0.5 + 4 =
 * 24.
 */
fun scaleHeight(rect: RectF, factor: Float, offset: Float): Float {
    return rect.height() * factor + offset
}

/**
 * Boolean.hashCode() is 1231 for true and 1237 for false, so true, 0 and 31 give 38161; overflow
 * wraps silently.
 */
fun combineHash(value: Boolean, hash: Int, multiplier: Int): Int {
    return (value.hashCode() + hash) * multiplier
}

fun spacerAndEndScope(companion: Modifier.Companion, size: Float, composer: ComposerImpl, changed: Int): RecomposeScopeImpl? {
    SpacerKt.Spacer(SizeKt.i(companion, size), composer, changed)
    return composer.c0()
}

/**
 * The policy is built through policyComposer between the startKey and endKey calls on composer,
 * which may be a different instance.
 */
fun rowPolicyInGroups(
    composer: Composer,
    startKey: Int,
    arrangement: Arrangement.Horizontal,
    alignment: BiasAlignment.Vertical,
    policyComposer: Composer,
    endKey: Int
): MeasurePolicy {
    composer.C(startKey)
    val policy = RowKt.a(arrangement, alignment, policyComposer)
    composer.C(endKey)
    return policy
}

/**
 * The model is resolved before the two Z calls and is returned whatever they do.
 */
fun resolveViewModel(
    modelClass: Class<out ViewModel>,
    owner: ViewModelStoreOwner,
    factory: HiltViewModelFactory,
    extras: CreationExtras,
    composer: ComposerImpl,
    first: Boolean,
    second: Boolean
): ViewModel {
    val model = ViewModelKt.a(modelClass, owner, factory, extras, composer)
    composer.Z(first)
    composer.Z(second)
    return model
}

/**
 * content runs first, then C(key), and only then is the type scheme read from themeComposer.
 */
fun invokeContentAndGetTypeScheme(
    changed: Int,
    content: ComposableLambdaImpl,
    updater: SkippableUpdater<*>,
    composer: ComposerImpl,
    key: Int,
    themeComposer: ComposerImpl
): BrandTypeScheme {
    content.invoke(updater, composer, changed)
    composer.C(key)
    return TMOTheme.typeScheme(themeComposer)
}

fun startGroupsAndRead(composer: ComposerImpl, firstKey: Int, secondKey: Int): Any? {
    composer.C(firstKey)
    composer.C(secondKey)
    return composer.k0()
}

/** Reads the element at [offset] relative to the list's size. */
fun getFromEnd(list: ArrayList<*>, offset: Int): Any? {
    return list[list.size + offset]
}

/**
 * A null part is appended as null, so concat("a", null, "b") returns "anullb".
 */
fun concat(first: String, second: String?, third: String?): String {
    return StringBuffer(first).append(second).append(third).toString()
}

fun appendSerializationError(prefix: String, e: SerializationException?): String {
    return StringBuilder(prefix).append(e).toString()
}

/**
 * The returned string includes whatever the builder held before this call.
 */
fun appendActivity(builder: StringBuilder, activity: Activity?, suffix: String?): String {
    builder.append(activity)
    builder.append(suffix)
    return builder.toString()
}

fun appendSequenceSize(sequence: ASN1Sequence, builder: StringBuilder): String {
    builder.append(sequence.size())
    return builder.toString()
}

fun buildBooleanPair(prefix: String, first: Boolean?, separator: String?, second: Boolean?, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

/**
 * prefix "n=", then "a", "b", 7 and ";" give "n=ab7;".
 */
fun buildWithInt(prefix: String, first: String?, second: String?, value: Int, suffix: String?): StringBuilder {
    return StringBuilder(prefix).append(first).append(second).append(value).append(suffix)
}

/**
 * The measure policy is applied before the local map, each with its own ComposeUiNode companion
 * entry; the companion's b() is returned.
 */
fun setupNode(
    composer: ComposerImpl,
    policyComposer: ComposerImpl,
    policy: MeasurePolicy,
    mapComposer: ComposerImpl,
    map: PersistentCompositionLocalMap
): Function2<*, *, *> {
    Updater.a(composer)
    Updater.c(policyComposer, policy, ComposeUiNode.Companion.c())
    Updater.c(mapComposer, map, ComposeUiNode.Companion.d())
    return ComposeUiNode.Companion.b()
}

fun checkResultAndCreateRef(result: Any?): Ref.ObjectRef<Any?> {
    ResultKt.b(result)
    return Ref.ObjectRef()
}

/**
 * start..end is half-open, must lie within the builder and needs start ≤ end, or
 * SpannableStringBuilder throws IndexOutOfBoundsException; style takes a Typeface constant such as
 * Typeface.BOLD.
 */
fun setStyleSpan(style: Int, builder: SpannableStringBuilder, start: Int, end: Int, flags: Int) {
    builder.setSpan(StyleSpan(style), start, end, flags)
}

/**
 * block is passed along to c and is not invoked here.
 */
fun recordAndApply(value: Int, composer: ComposerImpl, key: Int, block: Function2<*, *, *>) {
    composer.x(value)
    composer.c(key, block)
}

fun invokeContentAndStartGroups(
    changed: Int,
    content: ComposableLambdaImpl,
    updater: SkippableUpdater<*>,
    composer: Composer,
    firstKey: Int,
    secondKey: Int
) {
    content.invoke(updater, composer, changed)
    composer.C(firstKey)
    composer.C(secondKey)
}

/**
 * Behaves as putEntries: the puts run in argument order, so a repeated key keeps the later value.
 */
fun putValues(
    first: Int,
    map: HashMap<in String, in Int>,
    firstKey: String,
    second: Int,
    secondKey: String,
    third: Int,
    thirdKey: String,
    fourth: Int,
    fourthKey: String
) {
    map.put(firstKey, first)
    map.put(secondKey, second)
    map.put(thirdKey, third)
    map.put(fourthKey, fourth)
}

/**
 * Each value is checked with the name that follows it, in the order applier, writer, manager.
 */
fun checkComposeArguments(
    applier: Applier<*>?,
    applierName: String,
    writer: SlotWriter?,
    writerName: String,
    manager: RememberManager?,
    managerName: String
) {
    Intrinsics.j(applier, applierName)
    Intrinsics.j(writer, writerName)
    Intrinsics.j(manager, managerName)
}

fun closeGroups(composer: Composer) {
    composer.L()
    composer.L()
    composer.f()
    composer.L()
    composer.L()
}

fun checkFiveNotNull(
    first: String?,
    firstName: String,
    second: String?,
    secondName: String,
    third: String?,
    thirdName: String,
    fourth: String?,
    fourthName: String,
    fifth: String?,
    fifthName: String
) {
    Intrinsics.j(first, firstName)
    Intrinsics.j(second, secondName)
    Intrinsics.j(third, thirdName)
    Intrinsics.j(fourth, fourthName)
    Intrinsics.j(fifth, fifthName)
}

/**
 * The log message is the builder's whole content, including any text appended before this call.
 */
fun appendIntAndLog(builder: StringBuilder, value: Int, tag: String?) {
    builder.append(value)
    LPLog.b(tag, builder.toString())
}

fun appendIntPair(builder: StringBuilder, first: Int, separator: String?, second: Int, suffix: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}

/**
 * A null Boolean appends null, so null, "/", true and "" give "null/true".
 */
fun appendBooleanPair(builder: StringBuilder, first: Boolean?, separator: String?, second: Boolean?, suffix: String?) {
    builder.append(first)
    builder.append(separator)
    builder.append(second)
    builder.append(suffix)
}
