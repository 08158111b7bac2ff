package app.callbacks

import android.database.sqlite.SQLiteDatabase
import android.net.Uri

import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.DynamicProvidableCompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Updater
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.hilt.navigation.compose.HiltViewModelKt
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.ViewModelKt
import androidx.navigation.NavBackStackEntry

import com.meldalio.tworld.reusables.appearance.theme.TWThemeImpl
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory

import java.io.IOException
import java.util.ArrayList
import java.util.HashSet

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module

object ComposeHelpers {

    fun endComposerGroups(c: Composer) { c.L(); c.f(); c.L(); c.L(); c.L() }

    /**
     * HashSet drops repeats, so equal strings add fewer than four entries.
     */
    fun addAllStrings(set: HashSet<String>, s1: String, s2: String, s3: String, s4: String) { set.add(s1); set.add(s2); set.add(s3); set.add(s4) }
    fun changedEntry(c: Composer, ck: Int, e: NavBackStackEntry): Boolean { c.L(); c.C(ck); return c.m(e) }

    fun changedFlagAndFunction(c: ComposerImpl, fl: Boolean, ck: Int, fn: Function1<*, *>): Boolean { c.Z(fl); c.C(ck); return c.F(fn) }

    /**
     * Int arithmetic wraps on overflow; with h=3, p=31, x=5, y=7 the result is 3*31+5+7=105.
     */
    fun combineHash(h: Int, p: Int, x: Int, y: Int): Int { return h * p + x + y }

    /**
     * For v=2L, h=1, p=31, Long.hashCode gives 2, so (2+1)*31=93.
     */
    fun hashLong(v: Long, h: Int, p: Int): Int { return (v.hashCode() + h) * p }
    fun hashTextStyle(t: TextStyle, h: Int, p: Int): Int { return (t.hashCode() + h) * p }
    /**
     * p is added here, not multiplied; hashString("a", 0, 31) gives 97+0+31=128.
     */
    fun hashString(s: String, h: Int, p: Int): Int { return s.hashCode() + h + p }

    fun getThemeColor(holder: ThemeHolder, c: Composer): Long { return holder.currentColours(c).icon().color() }


    fun createSurfaceCombination(
        firstType: SurfaceConfig.ConfigType,
        firstSize: SurfaceConfig.ConfigSize,
        first: SurfaceCombination,
        secondType: SurfaceConfig.ConfigType,
        secondSize: SurfaceConfig.ConfigSize,
        second: ArrayList<SurfaceCombination>,
        combo: SurfaceCombination
    ): SurfaceCombination {
        first.a(SurfaceConfig.a(firstType, firstSize))
        first.a(SurfaceConfig.a(secondType, secondSize))
        second.add(combo)
        // first gets the two configs in argument order and combo goes into second. The returned
        // combination is new and holds none of them.
        return SurfaceCombination()
    }

    fun provideTheme(local: DynamicProvidableCompositionLocal<in TWThemeImpl>): ProvidedValue<*> = local.b(TWThemeImpl())

    fun rememberRecomposeScope(c: ComposerImpl, first: Boolean, second: Boolean, third: Boolean, fourth: Boolean): RecomposeScopeImpl { c.Z(first); c.Z(second); c.Z(third); c.Z(fourth); return c.c0() }

    fun columnMeasurePolicy(
        groupComposer: Composer, key: Int, vertical: Arrangement.Vertical,
        horizontal: BiasAlignment.Horizontal,
        policyComposer: Composer, nextKey: Int
    ): MeasurePolicy {
        groupComposer.C(key)
        val r = ColumnKt.a(vertical, horizontal, policyComposer)
        groupComposer.C(nextKey)
        return r
    }

    /**
     * Each call creates a new instance and hands it to c.P0 before returning it.
     */
    fun rememberConstraintLayoutScope(c: ComposerImpl): ConstraintLayoutScope { val s: ConstraintLayoutScope = ConstraintLayoutScope(); c.P0(s); return s }
    fun rememberMeasurer(c: ComposerImpl): Measurer { val m: Measurer = Measurer(); c.P0(m); return m }

    /**
     * This ends with four c.L() calls, while obtainEntryViewModel ends with three, so the two do
     * not leave the composer alike.
     */
    fun obtainViewModel(cls: java.lang.Class<*>, owner: ViewModelStoreOwner, f: HiltViewModelFactory, extras: CreationExtras, c: Composer): ViewModel { val v: ViewModel = ViewModelKt.a(cls, owner, f, extras, c); c.L(); c.L(); c.L(); c.L(); return v }
    fun obtainEntryViewModel(cls: java.lang.Class<*>, entry: NavBackStackEntry, f: HiltViewModelFactory, extras: CreationExtras, c: Composer): ViewModel { val v: ViewModel = ViewModelKt.a(cls, entry, f, extras, c); c.L(); c.L(); c.L(); return v }

    fun hiltViewModelFactory(groupComposer: Composer, key: Int, entry: NavBackStackEntry, factoryComposer: Composer, nextKey: Int): HiltViewModelFactory { groupComposer.C(key); val f: HiltViewModelFactory = HiltViewModelKt.a(entry, factoryComposer); groupComposer.C(nextKey); return f }

    /**
     * (3, "px") gives "3px".
     */
    fun concatIntString(i: Int, s: String): String = i.toString() + s
    fun appendClassName(c: Class<*>, sb: StringBuilder): String { sb.append(c.getName()); return sb.toString() }
    fun appendUri(prefix: String, u: Uri): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(u); return sb.toString() }
    fun appendException(prefix: String, e: IOException): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(e); return sb.toString() }
    fun appendClass(prefix: String, c: Class<*>): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(c); return sb.toString() }
    fun appendClassAndSuffix(prefix: String, c: Class<*>, s: String): String { val sb: StringBuilder = StringBuilder(prefix); sb.append(c); sb.append(s); return sb.toString() }
    /**
     * The builder is returned unfinished so more can be appended; ("item[", 2, "]") holds
     * "item[2]".
     */
    fun newIndexedBuilder(prefix: String, i: Int, suffix: String): StringBuilder { val sb: StringBuilder = StringBuilder(prefix); sb.append(i); sb.append(suffix); return sb }

    /**
     * The text built in sb becomes the value registered under key cls. sb keeps the appended part,
     * and a fresh builder seeded with init is returned.
     */
    fun addAlgorithmWithBuilder(sb: StringBuilder, part: String, p: ConfigurableProvider, cls: String, init: String): StringBuilder { sb.append(part); p.addAlgorithm(cls, sb.toString()); return StringBuilder().append(init) }

    fun setUiNodeContent(nodeComposer: Composer, policyComposer: Composer, policy: MeasurePolicy, localsComposer: Composer, locals: PersistentCompositionLocalMap): Function2<*, *, *> { Updater.a(nodeComposer); Updater.c(policyComposer, policy, ComposeUiNode.Companion.c()); Updater.c(localsComposer, locals, ComposeUiNode.Companion.d()); return ComposeUiNode.Companion.b() }

    fun mutableProperty(cls: Class<*>, name: String, sig: String, flags: Int): KMutableProperty1<*, *> = Reflection.mutableProperty1(MutablePropertyReference1Impl(cls, name, sig, flags))

    /**
     * m.a receives the factory before it is returned.
     */
    fun registerSingleFactory(d: BeanDefinition<Any?>, m: Module): SingleInstanceFactory<Any?> { val f: SingleInstanceFactory<Any?> = SingleInstanceFactory(d); m.a(f); return f }

    /**
     * The statements run in order. If one throws, the earlier ones stay applied unless the caller
     * holds a transaction.
     */
    fun executeStatements(db: SQLiteDatabase, s1: String, s2: String, s3: String, s4: String) { db.execSQL(s1); db.execSQL(s2); db.execSQL(s3); db.execSQL(s4) }
}
