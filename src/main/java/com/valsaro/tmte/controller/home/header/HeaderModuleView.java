/*
 * A home-screen header module that delegates state updates to ModuleStateManager. It refreshes its
 * layout by re-applying the content view's own layout params on a later turn of the view's message
 * queue.
 */
package com.valsaro.tmte.controller.home.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.valsaro.tmte.controller.home.ModuleView;
import com.valsaro.tmte.controller.home.gallery.GalleryAdapter;
import com.valsaro.tmte.databinding.HeaderModuleBinding;
import com.valsaro.tmte.state.ModuleStateManager;

public class HeaderModuleView extends ModuleView {
    public HeaderModuleBinding binding;

    /**
     * Relies on binding, which is assigned in onFinishInflate, so this must not run before
     * inflation finishes.
     */
    private Runnable relayoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Re-applying the same params requests a new layout pass
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)binding.content.getLayoutParams();
            binding.content.setLayoutParams(params);
        }
    };

    public HeaderModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs once for every header view constructed.
        GalleryAdapter.initialize();
    }

    @Override
    public void updateState() {
        ModuleStateManager.getInstance().updateHeaderState();
    }

    @Override
    public void refreshLayoutParams() {
        // Posting defers the relayout until after the current layout or input pass, rather than
        // running it mid-pass.
        post(relayoutRunnable);
    }

    @Override
    public void refreshLayout() {
        refreshLayoutParams();
    }

    @Override
    protected void onFinishInflate() {
        // Binding is assigned before the superclass callback runs.
        binding = HeaderModuleBinding.bind(this);
        super.onFinishInflate();
    }
}
