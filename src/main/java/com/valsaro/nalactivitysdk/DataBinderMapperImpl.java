/*
 * Connects this module to Android data binding by answering layout, tag and binding-key lookups.
 * Through collectDependencies it also returns the base adapters mapper and two other modules'
 * mappers. Its lookup tables are static: one empty int map, one empty tag map, and five
 * binding-key names. Both getDataBinder overloads end by returning null, so no binding comes from
 * this mapper itself.
 */
package com.valsaro.nalactivitysdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Holds no entries, and SparseIntArray.get returns 0 for a missing key, so every lookup below
   * yields 0 unless entries are added.
   */
  public static final SparseIntArray viewIdKeys = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valsaro.actions.DataBinderMapperImpl());
    result.add(new com.valsaro.signupsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
        int layoutId) {
    // The tag check runs only for ids mapped to a positive value; with the empty map it is
    // skipped.
    int localizedLayoutId = viewIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
        int layoutId) {
    // Returning here on an empty array keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewIdKeys.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag skips the map lookup, and both null and unknown tags come back as 0.
    Integer layoutId = tag == null ? null : EmptyTagMap.map.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, so any id outside 0 to 4 gives null; for
    // example, 3 gives "clickListener".
    return BindingKeyNames.keys.get(localId);
  }

  public static final class BindingKeyNames {
    static final SparseArray<String> keys = new SparseArray<String>(5);

    static {
      keys.put(0, "_all");
      keys.put(1, "authItem");
      keys.put(2, "checked");
      keys.put(3, "clickListener");
      keys.put(4, "selectedItem");
    }
  }

  public static final class EmptyTagMap {
    /**
     * Starts and stays empty here, so getLayoutId returns 0 for every tag.
     */
    static final HashMap<String,Integer> map = new HashMap<String,Integer>(0);
  }
}
