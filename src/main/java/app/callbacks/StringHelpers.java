/*
 * Gathers small static helpers that fold a few StringBuilder appends, parcel steps, digest calls
 * or provider registrations into one call, each returning what the next step needs. No helper
 * keeps state, so they can be called in any order.
 */
package app.callbacks;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.compose.runtime.ComposerImpl;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

import net.bytebuddy.description.type.TypeDescription;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.crypto.digests.RIPEMD160Digest;
import org.bouncycastle.crypto.digests.RIPEMD320Digest;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public abstract class StringHelpers {
    /**
     * length only presizes the builder and is no limit: concatWithInt(2, "id=", 42) still gives
     * "id=42".
     */
    public static String concatWithInt(int length, String string, int i2) {
        return new StringBuilder(length).append(string).append(i2).toString();
    }

    public static String concatTwo(int length, String string1, String string2) {
        return new StringBuilder(length).append(string1).append(string2).toString();
    }

    public static String concatThree(int length, String string1, String string2, String string3) {
        return new StringBuilder(length).append(string1).append(string2).append(string3).toString();
    }

    /**
     * Writes the count before returning the iterator, so the caller writes each element after it
     * and a reader must read the int first.
     */
    public static Iterator writeSizeAndGetIterator(List list, Parcel out) {
        out.writeInt(list.size());
        return list.iterator();
    }

    /**
     * Passes the sum of the first three ints as the first argument to digest.h and adds out_offset
     * to its int result; int overflow wraps silently.
     */
    public static int ripemd160HashSum(int i, int i2, int data_int, RIPEMD160Digest digest, int out, int out_offset) {
        return digest.h(i + i2 + data_int, out) + out_offset;
    }

    public static int ripemd320HashSum(int i, int i2, int data_int, RIPEMD320Digest digest, int out, int out_offset) {
        return digest.h(i + i2 + data_int, out) + out_offset;
    }

    /**
     * String.valueOf turns a null string into "null", so length(null, 2) gives 6 instead of
     * throwing.
     */
    public static int length(String string, int i) {
        return String.valueOf(string).length() + i;
    }

    /**
     * new StringBuilder(String) throws on a null string1, while a null string2 or string3 appends
     * as "null".
     */
    public static StringBuilder concatStringsToBuilder(String string1, String string2, String string3) {
        return new StringBuilder(string1).append(string2).append(string3);
    }

    public static String concatObject(String string, Object object) {
        return new StringBuilder(string).append(object).toString();
    }

    /**
     * Reads one element through creator into list, then returns i + i2; the parcel position moves
     * by whatever createFromParcel consumes.
     */
    public static int readParcelableInto(Parcelable.Creator creator, Parcel in, ArrayList list, int i, int i2) {
        list.add(creator.createFromParcel(in));
        return i + i2;
    }

    /**
     * Same shape as ripemd160HashSum but with two addends, so h gets first + second.
     */
    public static int ripemd160HashPair(int first, int second, RIPEMD160Digest digest, int out, int out_offset) {
        return digest.h(first + second, out) + out_offset;
    }

    public static int ripemd320HashPair(int first, int second, RIPEMD320Digest digest, int out, int out_offset) {
        return digest.h(first + second, out) + out_offset;
    }

    /**
     * Calls Z on the composer with z first, then returns str and function0 as a Kotlin Pair.
     */
    public static Pair createComposerPair(ComposerImpl composerImpl, boolean z, String str, Function0 function0) {
        composerImpl.Z(z);
        return new Pair(str, function0);
    }

    /**
     * i counts from the end starting at 1: for [a, b, c], i of 1 gives c, while 0 or anything
     * above the size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int i) {
        return list.get(list.size() - i);
    }

    /**
     * Negatives print in two's complement, so -1 appends "ffffffff"; sb is changed in place and
     * its whole text is returned.
     */
    public static String appendHex(int i, StringBuilder sb) {
        sb.append(Integer.toHexString(i));
        return sb.toString();
    }

    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    /**
     * Appends the simple name only, so Map.Entry gives "Entry" without its outer class.
     */
    public static String appendSimpleName(Class cls, StringBuilder sb, String str) {
        sb.append(cls.getSimpleName());
        sb.append(str);
        return sb.toString();
    }

    public static String concatObjectSuffix(String prefix, Object object, String string2) {
        return new StringBuilder(prefix).append(object).append(string2).toString();
    }

    public static String concatLong(String prefix, long n, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix).toString();
    }

    public static String concatTypeDescription(String string, TypeDescription typeDescription) {
        return new StringBuilder(string).append(typeDescription).toString();
    }

    public static String appendLongAndString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    public static String appendBooleanAndString(StringBuilder sb, Boolean bool, String str) {
        sb.append(bool);
        sb.append(str);
        return sb.toString();
    }

    public static String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Booleans print as words: true, ",", false, "" appends "true,false".
     */
    public static String appendBooleanPair(StringBuilder sb, boolean z, String str, boolean z2, String str2) {
        sb.append(z);
        sb.append(str);
        sb.append(z2);
        sb.append(str2);
        return sb.toString();
    }

    public static String addAlgorithmAndConcat(ConfigurableProvider configurableProvider, String algorithm_name, String algorithm_class, String string1, String string2) {
        configurableProvider.addAlgorithm(algorithm_name, algorithm_class);
        return string1 + string2;
    }

    public static StringBuilder newBuilderFourStrings(int length, String string1, String string2, String string3, String string4) {
        return new StringBuilder(length).append(string1).append(string2).append(string3).append(string4);
    }

    public static StringBuilder buildDoubleString(String string1, Double vDouble, String string2, String string3, String string4) {
        return new StringBuilder(string1).append(vDouble).append(string2).append(string3).append(string4);
    }

    /**
     * The constructor throws IllegalArgumentException on text that is not a valid OID, before L
     * runs.
     */
    public static ASN1ObjectIdentifier createCanonicalOid(String oid) {
        return new ASN1ObjectIdentifier(oid).L();
    }

    /**
     * The name is registered against the builder's whole text after the append, so anything
     * already in sb becomes part of the value.
     */
    public static void appendAndAddAlgorithm(StringBuilder sb, String algorithm_prefix, ConfigurableProvider provider, String algorithm_name) {
        sb.append(algorithm_prefix);
        provider.addAlgorithm(algorithm_name, sb.toString());
    }

    /**
     * The appended text becomes the key and internal_name the value, the reverse of
     * appendAndAddAlgorithm; a new builder seeded with new_prefix is returned, and sb keeps its
     * appended text.
     */
    public static StringBuilder appendAddAlgorithmNewBuilder(StringBuilder sb, String str, ConfigurableProvider provider, String internal_name, String new_prefix) {
        sb.append(str);
        provider.addAlgorithm(sb.toString(), internal_name);
        return new StringBuilder(new_prefix);
    }

}
