/*
 * Creates, by reflection, an instance of the class named by ClassName.STAT_FS for a given path and
 * reads its block size, preferring the long getter and falling back to the int one.
 */
package com.dalsalio.TrustDefender.device;

import java.lang.reflect.Method;

public class StatFsHelper extends ReflectionHelper {
    /**
     * Class and method handles are resolved once, when the class initializes. Any that cannot be
     * found are null, so the constructor and getBlockSize check them before use.
     */
    public static final Class statFsClass = ReflectionHelper.findClass(ReflectionHelper.ClassName.STAT_FS);
    public static final Method getBlockSizeMethod = ReflectionHelper.findMethod(statFsClass, "getBlockSize");
    public static final Method getBlockSizeLongMethod = ReflectionHelper.findMethod(statFsClass, "getBlockSizeLong");
    public static final Method getAvailableBlocksMethod = ReflectionHelper.findMethod(statFsClass, "getAvailableBlocks");
    public static final Method getAvailableBlocksLongMethod = ReflectionHelper.findMethod(statFsClass, "getAvailableBlocksLong");
    public static final Method getBlockCountMethod = ReflectionHelper.findMethod(statFsClass, "getBlockCount");
    public static final Method getBlockCountLongMethod = ReflectionHelper.findMethod(statFsClass, "getBlockCountLong");
    public final Object statFs;

    /**
     * statFs stays null when the class is unavailable; otherwise the path is passed to its
     * single-String constructor.
     */
    public StatFsHelper(String str) {
        Object obj = null;
        if (statFsClass != null) {
            obj = ReflectionHelper.newInstance(statFsClass, new Class[]{String.class}, new Object[]{str});
        }
        this.statFs = obj;
    }

    public final long getBlockSize() {
        Object obj = this.statFs;
        Long l = getBlockSizeLongMethod != null ? (Long) ReflectionHelper.invoke(obj, getBlockSizeLongMethod) : null;
        if (l != null) {
            return l.longValue();
        }
        // Falls back to the int getter, widened to long, and returns 0 if neither getter exists or
        // yields a value.
        Integer num = getBlockSizeMethod != null ? (Integer) ReflectionHelper.invoke(obj, getBlockSizeMethod) : null;
        return num != null ? (long) num.intValue() : 0;
    }
}
