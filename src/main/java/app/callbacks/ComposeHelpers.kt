/*
 * Gathers stateless helpers that run fixed sequences of Composer group calls, look up view models,
 * mix hashes and build strings, plus one-off registrations for CameraX, Bouncy Castle, Koin and
 * SQLite. The Composer helpers open or close groups around their work but never balance them
 * themselves. Each call must therefore pair with the caller's own start and end calls in matching
 * order, or the composer's group structure is left unbalanced. Many functions are aliases that
 * forward their arguments unchanged to one implementation.
 */
package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object ComposeHelpers {

    /**
     * Ends one replaceable group, then the current node, then three more replaceable groups. The
     * caller must have opened them in the reverse order.
     */
    fun endComposerGroups(c: Composer) { c.endReplaceableGroup(); c.endNode(); c.endReplaceableGroup(); c.endReplaceableGroup(); c.endReplaceableGroup() }

    fun addAllStrings(set: HashSet<String>, s1: String, s2: String, s3: String, s4: String) { set.add(s1); set.add(s2); set.add(s3); set.add(s4) }
    /**
     * Closes the current replaceable group and opens a new one keyed ck. It then reports whether
     * the entry differs from the value remembered at that new slot.
     */
    fun changedEntry(c: Composer, ck: Int, e: NavBackStackEntry): Boolean { c.endReplaceableGroup(); c.startReplaceableGroup(ck); return c.changed(e) }

    /**
     * The result of the first changed check is discarded, so only whether fn changed decides the
     * return value.
     */
    fun changedFlagAndFunction(c: Composer, fl: Boolean, ck: Int, fn: Function1<*, *>): Boolean { c.changed(fl); c.startReplaceableGroup(ck); return c.changed(fn) }

    /**
     * Returns h times p plus x plus y; for example, h=3, p=31, x=1 and y=2 give 93+3=96.
     */
    fun combineHash(h: Int, p: Int, x: Int, y: Int): Int { return h * p + x + y }

    /**
     * The hash is added to h before multiplying by p; for example, a hashCode of 5 with h=2 and
     * p=31 gives 217.
     */
    fun hashLong(v: Long, h: Int, p: Int): Int { return (v.hashCode() + h) * p }
    fun hashTextStyle(t: TextStyle, h: Int, p: Int): Int { return (t.hashCode() + h) * p }
    /**
     * Unlike the two functions above, p is added rather than multiplied: a hashCode of 5 with h=2
     * and p=31 gives 38.
     */
    fun hashString(s: String, h: Int, p: Int): Int { return s.hashCode() + h + p }

    @Composable
    fun getThemeColor(holder: ThemeHolder): Color { return holder.currentColours().icon.tint }


    /**
     * Adds both configs to first and appends combo to second. It then returns a new empty
     * SurfaceCombination, not first or combo.
     */
    fun createSurfaceCombination(
        firstType: SurfaceConfig.ConfigType,
        firstSize: SurfaceConfig.ConfigSize,
        first: SurfaceCombination,
        secondType: SurfaceConfig.ConfigType,
        secondSize: SurfaceConfig.ConfigSize,
        second: ArrayList<SurfaceCombination>,
        combo: SurfaceCombination
    ): SurfaceCombination {
        first.addSurfaceConfig(SurfaceConfig.create(firstType, firstSize))
        first.addSurfaceConfig(SurfaceConfig.create(secondType, secondSize))
        second.add(combo)
        return SurfaceCombination()
    }

    /**
     * Each call provides a newly constructed TWThemeImpl rather than a shared instance.
     */
    fun provideTheme(local: ProvidableCompositionLocal<ThemeHolder>): ProvidedValue<ThemeHolder> = local provides TWThemeImpl()

    /**
     * The four changed results are discarded. The restart group must already be open, and whatever
     * endRestartGroup yields, possibly null, is returned.
     */
    fun rememberRecomposeScope(c: Composer, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): ScopeUpdateScope? { c.changed(first); c.changed(second); c.changed(third); c.changed(fourth); return c.endRestartGroup() }

    @Composable
    fun columnMeasurePolicy(
        groupComposer: Composer, key: Int, vertical: Arrangement.Vertical,
        horizontal: Alignment.Horizontal,
        nextKey: Int
    ): MeasurePolicy {
        // The key group is opened before the policy is built, and 0 is passed as the changed
        // flags. A missing class or method surfaces as a reflection exception.
        groupComposer.startReplaceableGroup(key)
        // the library publishes this member to inlined code alone: reached by its compiled form
        val r = Class.forName("androidx.compose.foundation.layout.ColumnKt").getMethod("columnMeasurePolicy", Arrangement.Vertical::class.java, Alignment.Horizontal::class.java, Composer::class.java, Int::class.javaPrimitiveType)
            .invoke(null, vertical, horizontal, groupComposer, 0) as MeasurePolicy
        // The nextKey group is left open for the caller to close.
        groupComposer.startReplaceableGroup(nextKey)
        return r
    }

    /**
     * Every call builds a fresh scope through its no-argument constructor and overwrites the value
     * remembered at the current slot. The caller decides when a new scope is needed.
     */
    fun rememberConstraintLayoutScope(c: Composer): ConstraintLayoutScope { val s: ConstraintLayoutScope = ConstraintLayoutScope::class.java.getDeclaredConstructor().newInstance(); c.updateRememberedValue(s); return s }

    /**
     * Closes four groups after the lookup, one more than obtainEntryViewModel, so the caller's
     * open groups must match that count.
     */
    @Composable
    fun obtainViewModel(cls: java.lang.Class<out ViewModel>, owner: ViewModelStoreOwner, f: ViewModelProvider.Factory, extras: CreationExtras, c: Composer): ViewModel { val v: ViewModel = createViewModel(cls, owner, f, extras); c.endReplaceableGroup(); c.endReplaceableGroup(); c.endReplaceableGroup(); c.endReplaceableGroup(); return v }
    @Composable
    fun obtainEntryViewModel(cls: java.lang.Class<out ViewModel>, entry: NavBackStackEntry, f: ViewModelProvider.Factory, extras: CreationExtras, c: Composer): ViewModel { val v: ViewModel = createViewModel(cls, entry, f, extras); c.endReplaceableGroup(); c.endReplaceableGroup(); c.endReplaceableGroup(); return v }

    /**
     * The factory is built inside the key group from the current LocalContext and the entry, and
     * the nextKey group stays open. The result is never null despite the nullable type.
     */
    @Composable
    fun hiltViewModelFactory(groupComposer: Composer, key: Int, entry: NavBackStackEntry, nextKey: Int): ViewModelProvider.Factory? { groupComposer.startReplaceableGroup(key); val f = HiltViewModelFactory(LocalContext.current, entry); groupComposer.startReplaceableGroup(nextKey); return f }

    fun concatIntString(i: Int, s: String): String = i.toString() + s
    /**
     * Appends to the caller's builder and returns its whole contents, so repeated calls accumulate
     * text.
     */
    fun appendClassName(c: Class<*>, sb: StringBuilder): String { sb.append(c.getName()); return sb.toString() }
    fun appendUri(prefix: String, u: Uri): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(u); return sb.toString() }
    fun appendException(prefix: String, e: IOException): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(e); return sb.toString() }
    /**
     * Appending a Class uses its toString, so the text gets a "class " or "interface " prefix
     * before the name.
     */
    fun appendClass(prefix: String, c: Class<*>): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(c); return sb.toString() }
    fun appendClassAndSuffix(prefix: String, c: Class<*>, s: String): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(c); sb.append(s); return sb.toString() }
    /**
     * Returns the builder itself rather than a string, so the caller can keep appending.
     */
    fun newIndexedBuilder(prefix: String, i: Int, suffix: String): StringBuilder { val sb: StringBuilder = StringBuilder(prefix); sb.append(i); sb.append(suffix); return sb }

    /**
     * Registers cls as the key with sb's full text as the value. For example, if sb holds "a." and
     * part is "B", the registered value is "a.B". The returned builder is fresh, seeded only with
     * init.
     */
    fun addAlgorithmWithBuilder(sb: StringBuilder, part: String, p: ConfigurableProvider, cls: String, init: String): StringBuilder { sb.append(part); p.addAlgorithm(cls, sb.toString()); return StringBuilder().append(init) }

    /**
     * Each Updater is bound to its own composer, the policy is set before the locals, and set
     * applies the setter only when the value is new or the node is being inserted.
     */
    fun <T> setUiNodeContent(policyComposer: Composer, policy: MeasurePolicy, setPolicy: T.(MeasurePolicy) -> Unit, localsComposer: Composer, locals: CompositionLocalMap, setLocals: T.(CompositionLocalMap) -> Unit) { Updater<T>(policyComposer).set(policy, setPolicy); Updater<T>(localsComposer).set(locals, setLocals) }

    /**
     * Wraps the reference through Reflection so it behaves as a KMutableProperty1 for the given
     * class, name and signature.
     */
    fun mutableProperty(cls: Class<*>, name: String, sig: String, flags: Int): KMutableProperty1<*, *> = Reflection.mutableProperty1(MutablePropertyReference1Impl(cls, name, sig, flags))

    /**
     * Creates a single-instance factory for the definition and indexes it under its primary type
     * in the module. The same factory is returned.
     */
    @OptIn(KoinInternalApi::class)
    fun registerSingleFactory(d: BeanDefinition<Any?>, m: Module): SingleInstanceFactory<Any?> { val f: SingleInstanceFactory<Any?> = SingleInstanceFactory(d); m.indexPrimaryType(f); return f }

    /**
     * Runs the four statements in order as separate execSQL calls. If a later statement throws,
     * the earlier ones stay applied unless the caller wraps the call in a transaction.
     */
    fun executeStatements(db: SQLiteDatabase, s1: String, s2: String, s3: String, s4: String) { db.execSQL(s1); db.execSQL(s2); db.execSQL(s3); db.execSQL(s4) }

    /**
     * Forwards unchanged to mutableProperty.
     */
    fun propertyReference(cls: Class<*>, name: String, sig: String, flags: Int): KMutableProperty1<*, *> = mutableProperty(cls, name, sig, flags)

    @Composable
    fun createViewModel(cls: java.lang.Class<out ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?, extras: CreationExtras): ViewModel =
        viewModel(cls.kotlin, owner, null, factory, extras)

    /**
     * Writes the layout node's composite key hash: the remembered value first, then the node.
     */
    fun <T> updateCompositeKeyHash(hash: Int, c: Composer, nodeHash: Int, setKeyHash: T.(Int) -> Unit) {
        c.updateRememberedValue(hash)
        // Composer.apply queues setKeyHash to run on the current node with nodeHash.
        c.apply(nodeHash, setKeyHash)
    }
    /**
     * These three functions forward unchanged to updateCompositeKeyHash.
     */
    fun <T> applyCompositeKeyHash(hash: Int, c: Composer, nodeHash: Int, setKeyHash: T.(Int) -> Unit) = updateCompositeKeyHash(hash, c, nodeHash, setKeyHash)
    fun <T> emitGroupWithContent(hash: Int, c: Composer, nodeHash: Int, setKeyHash: T.(Int) -> Unit) = updateCompositeKeyHash(hash, c, nodeHash, setKeyHash)
    fun <T> setKeyHash(hash: Int, c: Composer, nodeHash: Int, setKeyHash: T.(Int) -> Unit) = updateCompositeKeyHash(hash, c, nodeHash, setKeyHash)

    /**
     * Sets the node's measure policy and composition locals; true while the node is being inserted.
     */
    fun <T> updateNodeAndCheckInserting(c: Composer, policy: MeasurePolicy, setPolicy: T.(MeasurePolicy) -> Unit, localsComposer: Composer, locals: CompositionLocalMap, setLocals: T.(CompositionLocalMap) -> Unit): Boolean {
        setUiNodeContent(c, policy, setPolicy, localsComposer, locals, setLocals)
        return c.inserting
    }
    /**
     * Both functions forward unchanged to updateNodeAndCheckInserting.
     */
    fun <T> applyPolicyAndLocals(c: Composer, policy: MeasurePolicy, setPolicy: T.(MeasurePolicy) -> Unit, localsComposer: Composer, locals: CompositionLocalMap, setLocals: T.(CompositionLocalMap) -> Unit): Boolean =
        updateNodeAndCheckInserting(c, policy, setPolicy, localsComposer, locals, setLocals)
    fun <T> updateNode(c: Composer, policy: MeasurePolicy, setPolicy: T.(MeasurePolicy) -> Unit, localsComposer: Composer, locals: CompositionLocalMap, setLocals: T.(CompositionLocalMap) -> Unit): Boolean =
        updateNodeAndCheckInserting(c, policy, setPolicy, localsComposer, locals, setLocals)

    /**
     * Runs the node's modifier materializer, then opens the content group with key.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> materializeAndStartGroup(flags: Int, materializer: Any, updater: SkippableUpdater<T>, c: Composer, key: Int) {
        (materializer as Function3<Any?, Composer, Int, Unit>).invoke(updater, c, flags)
        // The key group is left open for the caller to close.
        c.startReplaceableGroup(key)
    }
    /**
     * Opens two nested groups, key and then innerKey, and leaves both open for the caller.
     */
    fun <T> materializeAndStartGroups(flags: Int, materializer: Any, updater: SkippableUpdater<T>, c: Composer, key: Int, innerKey: Int) {
        materializeAndStartGroup(flags, materializer, updater, c, key)
        c.startReplaceableGroup(innerKey)
    }
    /**
     * These three functions forward unchanged to materializeAndStartGroup, leaving its key group
     * open.
     */
    fun <T> invokeLambdaThenEnd(flags: Int, materializer: Any, updater: SkippableUpdater<T>, c: Composer, key: Int) = materializeAndStartGroup(flags, materializer, updater, c, key)
    fun <T> invokeContent(flags: Int, materializer: Any, updater: SkippableUpdater<T>, c: Composer, key: Int) = materializeAndStartGroup(flags, materializer, updater, c, key)
    fun <T> invokeMaterializer(flags: Int, materializer: Any, updater: SkippableUpdater<T>, c: Composer, key: Int) = materializeAndStartGroup(flags, materializer, updater, c, key)
}
