/*
 * Collects stateless helpers in one object: Compose helpers that run content or build a modifier,
 * updater or measure policy, then call single-letter composer methods in a fixed order, hash
 * combiners over ByteBuddy descriptions, arithmetic, StringBuilder appenders, and thin wrappers
 * for RxJava, Urban Airship JSON, a future completer and logging. No method touches shared state.
 * When editing, keep the order of calls inside each Compose helper.
 */
package app.callbacks

import androidx.camera.core.CameraControl
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.HorizontalAnchorable
import com.valsaro.feature.commerce.reusables.validateCharacters
import com.valsaro.fusioncore.utils.TmoLogUtils
import com.urbanairship.json.JsonMap
import com.urbanairship.json.JsonValue
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableTake
import kotlinx.coroutines.internal.ContextScope
import net.bytebuddy.description.method.MethodDescription
import net.bytebuddy.description.type.TypeDefinition
import net.bytebuddy.description.type.TypeDescription

object AnalyticsParams {
    /**
     * content runs before C is called with key on composer, and reversing them changes the
     * sequence of composer calls.
     */
    fun runComposableLambda(composer: ComposerImpl, content: ComposableLambdaImpl, innerComposer: ComposerImpl, value: Int?, key: Int) {
        content.invoke(SkippableUpdater(composer), innerComposer, value)
        composer.C(key)
    }

    fun applyHorizontalAnchor(anchorable: HorizontalAnchorable, anchor: ConstraintLayoutBaseScope.HorizontalAnchor, margin: Float, key: Int, scope: ConstrainScope) {
        // The anchor is applied with margin and key before c receives Dimension.Companion.a() on
        // scope.
        HorizontalAnchorable.DefaultImpls.a(anchorable, anchor, margin, key)
        scope.c(Dimension.Companion.a())
    }

    fun logException(e: Exception, utils: TmoLogUtils) {
        // localizedMessage is null for an exception that has no message, and it is passed on
        // unchanged.
        val localizedMessage = e.localizedMessage
        TmoLogUtils.logDebug(localizedMessage)
    }

    fun cancelCompleter(message: String, completer: CallbackToFutureAdapter.Completer<*>) {
        // Fails the future with an OperationCanceledException that carries message. setException
        // has no effect if the future is already complete.
        completer.setException(CameraControl.OperationCanceledException(message))
    }

    fun scaleAndOffset(value: Double, min: Double, scale: Double, offset: Double): Double {
        // Example: value 5, min 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
        return (value - min) * scale + offset
    }

    fun hashMethod(description: MethodDescription, seed: Int, factor: Int): Int {
        // Int arithmetic wraps on overflow. hashCode 10, seed 1 and factor 31 give 341, and
        // hashGeneric and hashType use the same formula.
        return (description.hashCode() + seed) * factor
    }

    fun addStackSize(definition: TypeDefinition, size: Int): Int {
        // ByteBuddy's stack size is 0 for void, 2 for long and double, and 1 otherwise, so a long
        // type with size 3 yields 5.
        return definition.stackSize.size + size
    }

    fun hashGeneric(generic: TypeDescription.Generic, seed: Int, factor: Int): Int {
        return (generic.hashCode() + seed) * factor
    }

    fun hashType(description: TypeDescription, seed: Int, factor: Int): Int {
        // A factor of zero makes every result zero.
        return (description.hashCode() + seed) * factor
    }

    fun startComposerGroup(block: Function0<*>, name: String, content: Function3<*, *, *, *>, contentName: String, composer: Composer, key: Int): ComposerImpl {
        return composer.t(key)
    }

    fun rememberCanceller(scope: ContextScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        // The same instance is handed to x on composer and then returned, so both hold one object.
        val canceller = CompositionScopedCoroutineScopeCanceller(scope)
        composer.x(canceller)
        return canceller
    }

    fun initUpdater(composer: Composer, configuration: ViewConfiguration, function: Function2<*, *, *>, innerComposer: Composer): SkippableUpdater<*> {
        // c and p act on composer, while the returned updater wraps the separate innerComposer.
        Updater.c(composer, configuration, function)
        composer.p()
        return SkippableUpdater(innerComposer)
    }

    fun initLayoutUpdaters(composer: ComposerImpl, measurePolicy: MeasurePolicy, measureBlock: Function2<*, *, *>, composer1: ComposerImpl, density: Density, densityBlock: Function2<*, *, *>, composer2: ComposerImpl, layoutDirection: LayoutDirection, layoutDirectionBlock: Function2<*, *, *>, composer3: ComposerImpl, viewConfiguration: ViewConfiguration, viewConfigurationBlock: Function2<*, *, *>, composer4: ComposerImpl): SkippableUpdater<*> {
        // The order is measure policy, density, layout direction, then view configuration, each on
        // its own composer. p then runs on the first composer, and the result wraps composer4.
        Updater.c(composer, measurePolicy, measureBlock)
        Updater.c(composer1, density, densityBlock)
        Updater.c(composer2, layoutDirection, layoutDirectionBlock)
        Updater.c(composer3, viewConfiguration, viewConfigurationBlock)
        composer.p()
        return SkippableUpdater(composer4)
    }

    fun constrainModifier(composer: Composer, modifier: Modifier, reference: ConstrainedLayoutReference, block: Function1<*, *>, key: Int): Modifier {
        // The modifier is built between L and C with key.
        composer.L()
        val result = ConstraintLayoutScope.g(modifier, reference, block)
        composer.C(key)
        return result
    }

    fun backgroundModifier(modifier: Modifier, color: Long, composer: ComposerImpl, key: Int, key1: Int): Modifier {
        // The modifier is built before C receives key and then key1.
        val result = BackgroundKt.c(modifier, color)
        composer.C(key)
        composer.C(key1)
        return result
    }

    fun columnPolicy(composer: ComposerImpl, key: Int, arrangement: Arrangement.HorizontalOrVertical, horizontal: BiasAlignment.Horizontal, composer1: ComposerImpl, key1: Int): MeasurePolicy {
        composer.C(key)
        // The policy is built on composer1, between C with key and C with key1 on composer.
        val policy = ColumnKt.a(arrangement, horizontal, composer1)
        composer.C(key1)
        return policy
    }

    fun takeFrom(control: Observable<*>, source: Observable<*>): ObservableTake<*> {
        // Constructing ObservableTake subscribes to nothing, and source runs only once the result
        // is subscribed.
        return ObservableTake(source)
    }

    fun nextValue(composer: Composer, key: Int, key1: Int): Any? {
        composer.C(key)
        composer.C(key1)
        // D is read only after C has run with key and then key1.
        return composer.D()
    }

    fun newArrayOf(array: Array<*>, size: Int): Any? {
        // Copies the runtime component type, so an Array<String> with size 3 gives a new String
        // array of three nulls. A negative size throws NegativeArraySizeException.
        return java.lang.reflect.Array.newInstance(array.javaClass.componentType, size)
    }

    fun appendJsonField(map: JsonMap, key: String, builder: StringBuilder): String {
        // builder is mutated, and its whole contents are returned, not just the appended part.
        builder.append(map.f(key))
        return builder.toString()
    }

    fun concatJson(text: String, value: JsonValue): String {
        return StringBuilder(text).append(value).toString()
    }

    fun buildSuggestionKey(key1: String, label1: String, key2: String, label2: String, text: String, otherText: String): String {
        return validateCharacters(text, otherText)
    }

    fun concatMethod(text: String, description: MethodDescription): String {
        return StringBuilder(text).append(description).toString()
    }

    fun appendFloatChar(builder: StringBuilder, value: Float, separator: Char): String {
        // The four append helpers follow the same pattern: a builder holding "a", value 1.5f and
        // ',' give "a1.5,".
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    fun appendIntChar(builder: StringBuilder, value: Int, separator: Char): String {
        builder.append(value)
        builder.append(separator)
        return builder.toString()
    }

    fun appendFunctionChar(builder: StringBuilder, function: Function1<*, *>, separator: Char): String {
        // The function object's toString is written, not a value the function computes.
        builder.append(function)
        builder.append(separator)
        return builder.toString()
    }

    fun appendBoolChar(builder: StringBuilder, flag: Boolean, separator: Char): String {
        builder.append(flag)
        builder.append(separator)
        return builder.toString()
    }

    fun newBuilder(text: String): StringBuilder {
        return StringBuilder().append(text)
    }

    fun mapOfPair(key: String, value: String): Map<String, String> {
        // Returns a read-only map that holds one entry.
        return mapOf(Pair(key, value))
    }

    fun runInGroup(key: Int, function: Function2<Composer, Int, *>, composer: Composer) {
        // Runs function with composer and key, then calls L, f, L, L on composer in exactly that
        // sequence.
        function.invoke(composer, key)
        composer.L()
        composer.f()
        composer.L()
        composer.L()
    }
}
