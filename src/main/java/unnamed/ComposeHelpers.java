/*
 * Gathers static helpers that mostly replay a fixed short sequence of calls on their arguments.
 * These sequences cover Compose composer calls around layout policies, spacers, lambdas and view
 * models; StringBuilder assembly; logging of built text; template invocation steps; and algorithm
 * registration on a provider. The class keeps no fields and no helper calls another, so callers
 * decide the order between helpers. Several helpers take two composer parameters and may act on
 * different composers. Inside each helper the call order is fixed, and changing it changes the
 * sequence the composer, template or provider receives.
 */
package unnamed;

import android.os.OutcomeReceiver;

import androidx.compose.foundation.layout.Arrangement$Center$1;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.DynamicProvidableCompositionLocal;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.text.TextStyle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.skype.android.video.hw.utils.DebugUtils;
import com.skype.android.video.hw.utils.Log;
import com.meldalio.tworld.reusables.texts.textstyles.TextStylesKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import app.callbacks.ResultHandle;

import java.util.List;

import kotlin.jvm.functions.Function2;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.immutables.value.internal.$generator$.$Templates;
import org.immutables.value.internal.$guava$.primitives.$Booleans;

/**
 * Shared short call sequences for Compose composers, string building, logging,
 * template rendering and algorithm registration.
 */
public abstract class ComposeHelpers {

    /**
     * Calls a, then e with the text, then a again on the same invocation, and returns nothing.
     */
    public static final void renderTemplate($Templates.Invokation invokation, String text) {
        invokation.a();
        invokation.e(text);
        invokation.a();
    }

    /**
     * Runs Updater.c for the policy on $composer and for the local map on $composer2, which may be
     * a different composer. Only after both calls does it return the value of s() from the first
     * composer.
     */
    public static boolean updateComposer(Composer $composer, MeasurePolicy policy, Function2 policyUpdate, Composer $composer2, PersistentCompositionLocalMap localMap, Function2 localMapUpdate) {
        Updater.c($composer, policy, policyUpdate);
        Updater.c($composer2, localMap, localMapUpdate);
        boolean $dirty = $composer.s();
        return $dirty;
    }

    /**
     * Plain int addition, so overflow wraps silently: Integer.MAX_VALUE + 1 + 0 + 0 gives
     * Integer.MIN_VALUE with no exception.
     */
    public static int sumOfFour(int first, int second, int third, int fourth) {
        return first + second + third + fourth;
    }

    /**
     * Appends in argument order to the caller's builder, which keeps the text; a null string is
     * appended as the four characters null.
     */
    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Integer division truncates toward zero. Value 17, start 5, step 4, offset 1 gives 12 / 4 + 1
     * = 4. Value 2 gives -3 / 4 = 0, so 1. A step of zero throws ArithmeticException.
     */
    public static final int computeOffset(int value, int start, int step, int offset) {
        return (value - start) / step + offset;
    }

    /**
     * Adds the int that $Booleans.a returns for flag to both ints; the sum wraps on overflow like
     * any int addition.
     */
    public static int sumWithBoolean(boolean flag, int first, int second) {
        return $Booleans.a(flag) + first + second;
    }

    /**
     * Brackets the ColumnKt.a call with C(startKey) before and C(endKey) after on composer. The
     * policy itself is built against columnComposer, which may be a different composer.
     */
    public static MeasurePolicy createColumnPolicy(Composer composer, int startKey, Arrangement$Center$1 arrangement, BiasAlignment.Horizontal horizontal, Composer columnComposer, int endKey) {
        composer.C(startKey);
        MeasurePolicy $result = ColumnKt.a(arrangement, horizontal, columnComposer);
        composer.C(endKey);
        return $result;
    }

    /**
     * Same bracketing as createColumnPolicy, here around BoxKt.c with the alignment and the
     * propagateMinConstraints flag.
     */
    public static MeasurePolicy createBoxPolicy(Composer composer, int startKey, BiasAlignment alignment, boolean propagateMinConstraints, Composer boxComposer, int endKey) {
        composer.C(startKey);
        MeasurePolicy $result = BoxKt.c(alignment, propagateMinConstraints, boxComposer);
        composer.C(endKey);
        return $result;
    }

    /**
     * Emits the spacer on $composer3 with the modifier SizeKt.i builds from size, and only then
     * fetches the text style from $composer5.
     */
    public static final TextStyle spacerTextStyle(Modifier.Companion modifier, float size, ComposerImpl $composer3, int changed, ComposerImpl $composer5) {
        SpacerKt.a(SizeKt.i(modifier, size), $composer3, changed);
        return TextStylesKt.textStyle($composer5);
    }

    /**
     * The view model is fetched first, so the two L calls run only if ViewModelKt.a returns
     * without throwing.
     */
    public static final ViewModel createViewModel(Class modelClass, ViewModelStoreOwner owner, HiltViewModelFactory factory, CreationExtras extras, Composer composer) {
        ViewModel $result = ViewModelKt.a(modelClass, owner, factory, extras, composer);
        composer.L();
        composer.L();
        return $result;
    }

    /**
     * Invokes the lambda with updater and changed, then calls C(key), and only then reads local
     * through M, so the read follows both calls.
     */
    public static final Object invokeLambdaAndGetLocal(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, Composer composer, int key, DynamicProvidableCompositionLocal local) {
        lambda.invoke(updater, composer, changed);
        composer.C(key);
        return composer.M(local);
    }

    /**
     * Same steps as invokeLambdaAndGetLocal, typed for ComposerImpl.
     */
    public static final Object invokeLambdaWithImplAndGetLocal(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, ComposerImpl $composer4, int key, DynamicProvidableCompositionLocal local) {
        lambda.invoke(updater, $composer4, changed);
        $composer4.C(key);
        return $composer4.M(local);
    }

    /**
     * Runs L, f, L, L in that order before reading local with M, so the read sees the composer
     * after all four calls.
     */
    public static final Object endNodesAndGetLocal(Composer composer, DynamicProvidableCompositionLocal local) {
        composer.L();
        composer.f();
        composer.L();
        composer.L();
        return composer.M(local);
    }

    /**
     * The list is appended through its toString. A null list or null string appends null, but a
     * null prefix makes the StringBuilder constructor throw NullPointerException.
     */
    public static String buildWithList(String prefix, String first, String second, List list, String suffix) {
        return new StringBuilder(prefix).append(first).append(second).append(list).append(suffix).toString();
    }

    /**
     * Returns prefix, list text and suffix joined: "ids=", an ArrayList of 1 and 2, and ";" give
     * "ids=[1, 2];".
     */
    public static String wrapList(String prefix, List list, String suffix) {
        return new StringBuilder(prefix).append(list).append(suffix).toString();
    }

    /**
     * Uses the runtime class, so a subclass instance yields the subclass name, with nested classes
     * in binary form using $. A null prefix or null parameters throws NullPointerException.
     */
    public static String appendClassName(CipherParameters parameters, String prefix) {
        return prefix.concat(parameters.getClass().getName());
    }

    /**
     * Passes the four flags to Z one at a time in argument order; reordering them changes what the
     * composer receives.
     */
    public static final void recordFlags(ComposerImpl $composer, boolean first, boolean second, boolean third, boolean fourth) {
        $composer.Z(first);
        $composer.Z(second);
        $composer.Z(third);
        $composer.Z(fourth);
    }

    /**
     * The builder is not cleared first, so any text already in it is logged too, and it keeps the
     * appended text afterwards. The method name is read when this statement runs.
     */
    public final static void logDebugWithMethod(StringBuilder builder, String text, char separator, String suffix, String tag) {
        builder
                .append(text)
                .append(separator)
                .append(DebugUtils.getMethodName())
                .append(suffix);
        Log.d(tag, builder.toString());
    }

    /**
     * Logs the whole builder content after appending, and the builder stays mutated for the
     * caller.
     */
    public static final void logInfo(StringBuilder builder, String first, String second, String tag) {
        builder
                .append(first)
                .append(second);
        Log.i(tag, builder.toString());
    }

    /**
     * Calls a, b, a in that order on the invocation and adds no text of its own.
     */
    public static final void renderTemplateWithSeparator($Templates.Invokation invokation) {
        invokation.a();
        invokation.b();
        invokation.a();
    }

    /**
     * Emits a sized spacer on composer, then issues L, f, L, L. This is the same trailing sequence
     * endNodesAndGetLocal uses, but no local is read.
     */
    public static final void spacerAndEnd(Modifier.Companion modifier, float size, Composer composer, int changed) {
        SpacerKt.a(SizeKt.i(modifier, size), composer, changed);
        composer.L();
        composer.f();
        composer.L();
        composer.L();
    }

    public static final void throwUnsupported(ResultHandle handle, OutcomeReceiver receiver) {
        throw null;
    }

    /**
     * The provider receives the builder's full text after appending, not just text. The caller's
     * builder keeps that text, and a new empty builder is returned.
     */
    public static final StringBuilder addAlgorithm(StringBuilder builder, String text, ConfigurableProvider provider, String key, ASN1ObjectIdentifier identifier) {
        builder.append(text);
        provider.addAlgorithm(key, identifier, builder.toString());
        return new StringBuilder();
    }

    /**
     * Registers className under key and identifier first, then returns a new builder that starts
     * with start.
     */
    public final static StringBuilder addAlgorithmWithSuffix(ConfigurableProvider provider, String key, ASN1ObjectIdentifier identifier, String className, String start) {
        provider.addAlgorithm(key, identifier, className);
        return new StringBuilder().append(start);
    }

    /**
     * Calls x with groupKey before c with key and content, both on the same composer.
     */
    public static void emitGroupWithContent(int groupKey, Composer composer, int key, Function2 content) {
        composer.x(groupKey);
        composer.c(key, content);
    }

    /**
     * Same as emitGroupWithContent, but calls P0 on ComposerImpl in place of x.
     */
    public static void emitGroupWithContentImpl(int groupKey, ComposerImpl composer, int key, Function2 content) {
        composer.P0(groupKey);
        composer.c(key, content);
    }

    /**
     * Invokes the lambda and then C(key); unlike invokeLambdaAndGetLocal, it reads no local.
     */
    public static void invokeLambdaThenEnd(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, Composer composer, int key) {
        lambda.invoke(updater, composer, changed);
        composer.C(key);
    }

    /**
     * ComposerImpl form of invokeLambdaThenEnd.
     */
    public static final void invokeLambdaWithImplThenEnd(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, ComposerImpl $composer4, int key) {
        lambda.invoke(updater, $composer4, changed);
        $composer4.C(key);
    }

    /**
     * Calls C twice after the lambda, first with firstKey and then with secondKey.
     */
    public static final void invokeLambdaThenEndTwice(int changed, ComposableLambdaImpl lambda, SkippableUpdater updater, ComposerImpl $composer4, int firstKey, int secondKey) {
        lambda.invoke(updater, $composer4, changed);
        $composer4.C(firstKey);
        $composer4.C(secondKey);
    }

    /**
     * Makes nine calls in a fixed order: L, L, f, L, L, L, f, L, L. The composer sees them in
     * exactly this sequence.
     */
    public static final void endNodes(Composer composer) {
        composer.L();
        composer.L();
        composer.f();
        composer.L();
        composer.L();
        composer.L();
        composer.f();
        composer.L();
        composer.L();
    }
}
