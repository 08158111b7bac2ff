/*
 * Connects layouts to their generated binding classes for the Android data binding runtime. A
 * layout resource id becomes a small index through LAYOUT_INDEX, and the single-view getDataBinder
 * then checks the view's tag against the expected layout tag before it builds the binding.
 * LayoutTags maps tag strings back to resource ids, and BindableKeys turns bindable ids back into
 * names.
 */
package com.valsaro.actions;

import action.AuthSelectionItemBinding;
import action.AuthSelectionItemBindingImpl;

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
  // Maps a layout resource id to the internal binding index used below.
  public static final SparseIntArray LAYOUT_INDEX = new SparseIntArray(2);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key.
    LAYOUT_INDEX.put(2131558479, 1);
    LAYOUT_INDEX.put(2131558481, 2);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> list = new ArrayList<>(1);
    // The data binding library's base-adapters mapper is listed as the only dependency of this
    // mapper.
    list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return list;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int index = LAYOUT_INDEX.get(layoutId);
    // An unknown layout id gives 0, skips every check and ends in the null return.
    if (index > 0) {
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      if (index == 1) {
        // The tag must match exactly, trailing _0 included; any other string is rejected.
        if (!"layout/auth_confirmation_fragment_0".equals(tag)) {
          throw new IllegalArgumentException(
              "The tag for auth_confirmation_fragment is invalid. Received: " + tag);
        }
        return new AuthSelectionItemBinding(bindingComponent, view);
      }
      if (index == 2) {
        if (!"layout/auth_selection_item_0".equals(tag)) {
          throw new IllegalArgumentException(
              "The tag for auth_selection_item is invalid. Received: " + tag);
        }
        return new AuthSelectionItemBindingImpl(bindingComponent, view);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Only the first view's tag is checked, and even for a known layout no binding is built, so
    // the result is null.
    if (views.length != 0 && LAYOUT_INDEX.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null or unregistered tag yields 0, while "layout/auth_selection_item_0" gives the same id
    // that LAYOUT_INDEX maps to index 2.
    Integer layoutId = tag == null ? null : LayoutTags.map.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 4.
    return BindableKeys.array.get(localId);
  }

  public static final class LayoutTags {
    static final HashMap<String, Integer> map = new HashMap<>(2);

    static {
      map.put("layout/auth_confirmation_fragment_0", 2131558479);
      map.put("layout/auth_selection_item_0", 2131558481);
    }
  }

  public static final class BindableKeys {
    static final SparseArray<String> array = new SparseArray<>(5);

    static {
      array.put(0, "_all");
      array.put(1, "authItem");
      array.put(2, "checked");
      array.put(3, "clickListener");
      array.put(4, "selectedItem");
    }
  }
}
