/*
 * Static helpers used across the callbacks. They cover string building with StringBuilder or with
 * +, two small integer formulas, reading a binder from a parcel, building a one-entry map, and two
 * wrappers around zzfk.zzf. Three builders attach a numbered property to a Firebase
 * FieldDescriptor and differ only in the property class they create. SessionCountExecutable uses
 * concatSbThree to build its SQL clause.
 */
package app.callbacks;

import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzfk;
import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.firebase.encoders.FieldDescriptor;
import com.instabug.library.settings.SettingsManager;

import java.util.HashMap;

public abstract class Helpers {
    /**
     * Sets the ordinal on a new zzfc property, adds the built property to the builder, and returns
     * builder.build().
     */
    public static FieldDescriptor withBarcodeProperty(int ordinal, FieldDescriptor.Builder builder) {
        zzfc property = new zzfc();
        property.zza(ordinal);
        return builder.withProperty(property.zzb()).build();
    }

    /**
     * Example: (2 + 3) * 4 + 1 = 21. Results beyond the int range wrap around without any error.
     */
    public static int computeOffset(int arg1, int arg2, int arg3, int arg4) {
        return (arg1 + arg2) * arg3 + arg4;
    }

    /**
     * Adds arg2 to the string's hash code and scales the sum by arg3. For example, "a" hashes to
     * 97, so ("a", 3, 31) gives (97 + 3) * 31 = 3100. A null string throws NullPointerException.
     */
    public static int hashOf(String arg1, int arg2, int arg3) {
        return (arg1.hashCode() + arg2) * arg3;
    }

    /**
     * The strong binder is read before the parcel is recycled; after recycle() the caller must not
     * use the parcel again.
     */
    public static IObjectWrapper unwrapBinder(Parcel parcel) {
        IObjectWrapper binder = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return binder;
    }

    public static FieldDescriptor withVisionCommonProperty(int ordinal, FieldDescriptor.Builder builder) {
        zzae property = new zzae();
        property.zza(ordinal);
        return builder.withProperty(property.zzb()).build();
    }

    public static com.instabug.library.settings.c loadSettings() {
        // getClass() throws NullPointerException if h() returns null, before c.a() is reached.
        SettingsManager.h().getClass();
        return com.instabug.library.settings.c.a();
    }

    public static String concatWithBoolean(String arg0, Boolean arg1, String arg2) {
        // A null Boolean is appended as the text null, so ("x=", null, ";") gives "x=null;".
        return new StringBuilder(arg0).append(arg1).append(arg2).toString();
    }

    public static String concatTwo(String arg0, String arg1) {
        // new StringBuilder(arg0) throws NullPointerException when arg0 is null.
        return new StringBuilder(arg0).append(arg1).toString();
    }

    public static String concatThree(String arg0, String arg1, String arg2) {
        // The + operator turns null arguments into the text null instead of throwing.
        return arg0 + arg1 + arg2;
    }

    public static String concatFour(String arg0, String arg1, String arg2, String arg3) {
        return arg0 + arg1 + arg2 + arg3;
    }

    public static String concatFive(String arg0, String arg1, String arg2, String arg3, String arg4) {
        return arg0 + arg1 + arg2 + arg3 + arg4;
    }

    public static String appendFourStrings(StringBuilder builder, String arg1, String arg2, String arg3, String arg4) {
        // Appends to the caller's builder, so the builder keeps the added text after the string is
        // returned.
        return builder.append(arg1).append(arg2).append(arg3).append(arg4).toString();
    }

    public static String appendBooleanAndString(StringBuilder builder, boolean arg1, String arg2) {
        return builder.append(arg1).append(arg2).toString();
    }

    public static StringBuilder newBuilderWithParts(String arg1, int arg2, String arg3, String arg4, String arg5) {
        // Returns the builder unfinished so the caller can keep appending; the int is written in
        // decimal, so ("id=", 7, …) starts with "id=7".
        return new StringBuilder(arg1).append(arg2).append(arg3).append(arg4).append(arg5);
    }

    public static HashMap newSingletonMap(String arg1, String arg2) {
        // The map is a new mutable HashMap, and a null key or null value is accepted.
        HashMap map = new HashMap();
        map.put(arg1, arg2);
        return map;
    }

    public static void logWithPrefix(String arg0, int arg1, String arg2) {
        // Appends arg1 to arg0 and passes that text to zzfk.zzf as its second argument, with arg2
        // as the first.
        zzfk.zzf(arg2, new StringBuilder(arg0).append(arg1).toString());
    }

    public static void logConcat(String arg0, String arg1, String arg2) {
        // The order is reversed here: arg1 comes first and arg0 follows. String.valueOf turns a
        // null arg0 into "null", while a null arg1 throws.
        zzfk.zzf(arg2, arg1.concat(String.valueOf(arg0)));
    }

    public static void appendIntAndStrings(StringBuilder builder, int arg1, String arg2, String arg3, String arg4) {
        // These append helpers return nothing and change only the builder they are given.
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static void appendDoubleAndStrings(StringBuilder builder, Double arg1, String arg2, String arg3, String arg4) {
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static void appendTwoIntegers(StringBuilder builder, Integer arg1, String arg2, Integer arg3, String arg4) {
        // A null boxed Integer or Double is appended as the text null.
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static void appendIntegerAndStrings(StringBuilder builder, Integer arg1, String arg2, String arg3, String arg4) {
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static void appendDoubleBetween(StringBuilder builder, String arg1, double arg2, String arg3) {
        // A double prints in Java's default form, for example 1.0 rather than 1.
        builder.append(arg1).append(arg2).append(arg3);
    }

    public static void appendBooleanBetween(StringBuilder builder, String arg1, String arg2, boolean arg3, String arg4) {
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static void appendTwoBooleans(StringBuilder builder, boolean arg1, String arg2, boolean arg3, String arg4) {
        builder.append(arg1).append(arg2).append(arg3).append(arg4);
    }

    public static FieldDescriptor withCommonProperty(int ordinal, FieldDescriptor.Builder builder) {
        // Same steps as withBarcodeProperty, using the zzbk property type instead.
        zzbk property = new zzbk();
        property.zza(ordinal);
        return builder.withProperty(property.zzb()).build();
    }

    public static String concatSbThree(String arg0, String arg1, String arg2) {
        // Gives the same result as concatThree for non-null input, but a null arg0 throws.
        return new StringBuilder(arg0).append(arg1).append(arg2).toString();
    }

    public static String concatSbFour(String arg0, String arg1, String arg2, String arg3) {
        return new StringBuilder(arg0).append(arg1).append(arg2).append(arg3).toString();
    }
}
