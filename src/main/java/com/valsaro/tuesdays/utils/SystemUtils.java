package com.valsaro.tuesdays.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

@SuppressWarnings("all")
public class SystemUtils {

  /**
   * Calculates the memory cache size.
   */
  public static int calculateMemoryCacheSize(Context context) {
    // "activity" is Context.ACTIVITY_SERVICE.
    ActivityManager am = getService(context, "activity");
    boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    // In megabytes; 64 gives a cache of 6710886 bytes.
    int memoryClass = am.getMemoryClass();
    // The large class counts only when the manifest requests a large heap and the API is 11 or
    // higher.
    if (largeHeap && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      memoryClass = ActivityManagerHoneycomb.getLargeMemoryClass(am);
    }
    // Target ~10% of the available heap.
    return 1024 * 1024 * memoryClass / 10;
  }

  /**
   * Gets the given system-level service.
   * @param context the {@link Context} to use for getting access to the service.
   * @param service the name of the system-level service to get.
   * @param <T> the type of the system-level service to get.
   * @see {@link Context#getSystemService(String)}
   */
  @SuppressWarnings({"TypeParameterUnusedInFormals", "unchecked"})
  static <T> T getService(Context context, String service) {
    // The caller picks T; a mismatched type fails with ClassCastException at the caller's
    // assignment.
    return (T) context.getSystemService(service);
  }

  /**
   * Holder class for the Honeycomb-only large memory class call.
   */
  @TargetApi(Build.VERSION_CODES.HONEYCOMB)
  private static class ActivityManagerHoneycomb {
    static int getLargeMemoryClass(ActivityManager activityManager) {
      return activityManager.getLargeMemoryClass();
    }
  }
}
