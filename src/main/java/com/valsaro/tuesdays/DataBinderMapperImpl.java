/*
 * Maps layout ids and binding variable ids for this module's data binding and lists the mappers of
 * dependent modules. Both lookup tables for layouts are empty as built here, so every
 * getDataBinder call ends by returning null. Only the BR table has entries; it turns a variable id
 * into its name. collectDependencies lets the framework delegate layouts this module does not own
 * to the five listed mappers.
 */
package com.valsaro.tuesdays;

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
   * Built with capacity zero and no entries here, so get returns SparseIntArray's default 0 for
   * any id.
   */
  final public static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 5 matches the five mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valsaro.actions.DataBinderMapperImpl());
    result.add(new com.valsaro.nalactivitysdk.DataBinderMapperImpl());
    result.add(new com.valsaro.pushhandlersdk.DataBinderMapperImpl());
    result.add(new com.valsaro.signupsdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // With the table empty, this is 0 and the tag check below is skipped, so the method falls
    // through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // Returns early so that views[0] below is never read from an empty array.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for ids not in the table: for example 3 gives "checked" while 8
    // gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null would throw, so a missing tag maps to 0; since the map below is empty, every
    // tag currently returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Keys 0 to 7 map to the binding variable names used by layouts; the capacity of 8 matches the
     * eight puts.
     */
    static final SparseArray<String> sKeys;

    static {
      sKeys = new SparseArray<String>(8);
      sKeys.put(0, "_all");
      sKeys.put(1, "authItem");
      sKeys.put(2, "bioViewModel");
      sKeys.put(3, "checked");
      sKeys.put(4, "clickListener");
      sKeys.put(5, "pushBioViewModel");
      sKeys.put(6, "selectedItem");
      sKeys.put(7, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Starts with capacity zero and receives no entries, so getLayoutId finds nothing.
     */
    static final HashMap<String, Integer> sKeys;

    static {
      sKeys = new HashMap<String, Integer>(0);
    }
  }
}
