/*
 * Shows a locally stored image full screen, with a long-press context menu to share or save it.
 * onResume takes the parent fragment as action handler and menu controller and enables the menu.
 * onPause disables the menu and drops both references, so menu clicks do nothing while paused. The
 * Picasso load is tagged so onDestroyView can cancel it while detaching the menu and accessibility
 * hooks.
 */
package com.evdedex.infra.messaging_ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.R;
import com.evdedex.infra.messaging_ui.view.adapter.copybehavior.ContextualItemAction;
import com.evdedex.infra.utils.PicassoUtils;
import com.squareup.picasso.RequestCreator;

import app.callbacks.ContextMenuCreateListener;

import java.io.File;

public class FullImageFragment extends Fragment implements MenuItem.OnMenuItemClickListener {
    public static final int UNSET_VALUE = 0;
    private static final String TAG = "FullImageFragment";

    public String imageUri;
    public ContextualItemAction itemActionListener;
    public ImageView imageView;
    public NestedFragmentsContainerCallbacks parentCallbacks;
    /**
     * Not assigned in this class. When it is set, onDestroyView detaches each of its items' click
     * listeners.
     */
    public ContextMenu contextMenu;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if ((getArguments() != null)) imageUri = getArguments().getString("imageUri");
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lp_messaging_img_preview, container, false);
    }

    @Override
    public final void onDestroy() {
        parentCallbacks = null;
        itemActionListener = null;
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        // imageView stays null when onViewCreated returned early without an activity; then nothing
        // is detached.
        if (imageView != null) {
            if (contextMenu != null) {
                int size = contextMenu.size();
                // Clearing each item's listener keeps menu items from holding this fragment after
                // the view is destroyed.
                for (int i = 0; i < size; i++) {
                    MenuItem item = contextMenu.getItem(i);
                    LPLog.w(TAG, "Nullify item " + item);
                    if (item != null) {
                        item.setOnMenuItemClickListener(null);
                    }
                }
                contextMenu = null;
            }
            imageView.setOnCreateContextMenuListener(null);
            ViewCompat.setAccessibilityDelegate(imageView, null);
            imageView = null;
        }
        // Cancels any pending load tagged with TAG, so the success callback does not run for a
        // destroyed view.
        PicassoUtils.getPicasso(requireContext()).cancelTag(TAG);
        super.onDestroyView();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returns false while paused, or before onResume found a handler, leaving the click
        // unhandled.
        if (itemActionListener == null) return false;
        if (item.getItemId() == R.id.view_full_image_context_menu_item_share)  {
            itemActionListener.performAction(imageUri, ContextualItemAction.Action.SHARE);
            return true;
        } else if (item.getItemId() == R.id.view_full_image_context_menu_item_save) {
            itemActionListener.saveImage(imageUri);
            return true;
        }
        return false;
    }

    @Override
    public final void onPause() {
        if (parentCallbacks != null)  parentCallbacks.setMenuEnabled(false);
        // Both references are cleared even if the menu was never enabled, so clicks and menu
        // updates stop until onResume.
        parentCallbacks = null;
        itemActionListener = null;
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Fragment parentFragment = getParentFragment();
        // The parent may implement either interface, both or neither; each is taken independently.
        if (parentFragment instanceof ContextualItemAction) {
            itemActionListener = (ContextualItemAction) getParentFragment();
        }
        if (parentFragment instanceof NestedFragmentsContainerCallbacks) {
            parentCallbacks = (NestedFragmentsContainerCallbacks) getParentFragment();
        }
        if (parentCallbacks != null) parentCallbacks.setMenuEnabled(true);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        LPLog.d(TAG, "onViewCreated: ImageUriString: " + imageUri);

        // Hide the keyboard
        InputMethodManager inputMethodManager = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        imageView = view.findViewById(R.id.img_preview_imageView);
        imageView.setOnCreateContextMenuListener(new ContextMenuCreateListener(this));
        ViewCompat.setAccessibilityDelegate(imageView, new FullImageFragment$1());
        // imageUri is used as a file-system path here, since it is wrapped in a File rather than
        // parsed as a URI.
        RequestCreator requestCreator = PicassoUtils.getPicasso(requireContext()).load(new File(imageUri));
        requestCreator.tag(TAG);
        // The callback hides the progress view and reveals the image once the load succeeds.
        requestCreator.into(imageView, new FullImageFragment$2(this));
    }
}
