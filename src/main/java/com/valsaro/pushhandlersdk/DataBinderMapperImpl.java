/*
 * Data-binding mapper for this module that turns a layout resource id and its inflated view into
 * the matching generated binding class. layoutIdMap first translates the R.layout id into a local
 * constant from 1 to 4. getDataBinder then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the binding. getLayoutId runs the reverse lookup from
 * tag to layout id, and convertBrIdToString turns binding variable ids into names.
 * collectDependencies chains to the base adapters mapper so that the library's own layouts are
 * resolved too.
 */
package com.valsaro.pushhandlersdk;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import push.FrameLayoutBindingImpl;
import push.PinBindingImpl;
import push.PushBioAuthenticationBinding;
import push.PushBioConfirmationBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYPUSHBIO = 1;

  private static final int LAYOUT_ACTIVITYPUSHPIN = 2;

  private static final int LAYOUT_FRAGMENTPUSHBIOCONFIRMATION = 3;

  private static final int LAYOUT_PUSHBIOAUTHENTICATIONFRAGMENT = 4;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(4);

  static {
    layoutIdMap.put(R.layout.activity_push_bio, LAYOUT_ACTIVITYPUSHBIO);
    layoutIdMap.put(R.layout.activity_push_pin, LAYOUT_ACTIVITYPUSHPIN);
    layoutIdMap.put(R.layout.fragment_push_bio_confirmation, LAYOUT_FRAGMENTPUSHBIOCONFIRMATION);
    layoutIdMap.put(R.layout.push_bio_authentication_fragment, LAYOUT_PUSHBIOAUTHENTICATIONFRAGMENT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For a layout id this module does not own, the lookup gives 0, the branch is skipped and the
    // method returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every known layout must carry its tag on the root view; a view without one fails with a
      // RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPUSHBIO: {
          // Only the exact "_0" tag is accepted, and any other tag throws
          // IllegalArgumentException. The activity_push_bio layout is bound by
          // FrameLayoutBindingImpl.
          if ("layout/activity_push_bio_0".equals(tag)) {
            return new FrameLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_bio is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPUSHPIN: {
          if ("layout/activity_push_pin_0".equals(tag)) {
            return new PinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_push_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPUSHBIOCONFIRMATION: {
          if ("layout/fragment_push_bio_confirmation_0".equals(tag)) {
            return new PushBioConfirmationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_push_bio_confirmation is invalid. Received: " + tag);
        }
        case  LAYOUT_PUSHBIOAUTHENTICATIONFRAGMENT: {
          if ("layout/push_bio_authentication_fragment_0".equals(tag)) {
            return new PushBioAuthenticationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for push_bio_authentication_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any lookup, so views[0] below is always present.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // For known layouts only the tag is checked; every path still ends at the null return below.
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
    // Ids outside 0 to 3 are not in the SparseArray, so they give null.
    return InnerBrLookup.keys.get(localId);
  }

  public static final class InnerBrLookup {
    /**
     * Id 0 is "_all"; ids 1 to 3 name the binding variables used by the layouts.
     */
    static final SparseArray<String> keys = new SparseArray<String>(4);

    static {
      keys.put(0, "_all");
      keys.put(1, "bioViewModel");
      keys.put(2, "pushBioViewModel");
      keys.put(3, "viewModel");
    }
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer layoutId = InnerLayoutIdLookup.keys.get(tag);
    // An unknown tag maps to null, which becomes 0 here, so callers cannot tell it apart from a
    // null tag.
    return layoutId == null ? 0 : layoutId;
  }

  public static final class InnerLayoutIdLookup {
    static final HashMap<String, Integer> keys = new HashMap<String, Integer>(4);

    static {
      keys.put("layout/activity_push_bio_0", R.layout.activity_push_bio);
      keys.put("layout/activity_push_pin_0", R.layout.activity_push_pin);
      keys.put("layout/fragment_push_bio_confirmation_0", R.layout.fragment_push_bio_confirmation);
      keys.put("layout/push_bio_authentication_fragment_0", R.layout.push_bio_authentication_fragment);
    }
  }
}
