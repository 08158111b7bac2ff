/*
 * A standard home-screen module whose state update branches on ModuleStateManager's active flag.
 * In each branch it runs that mode's update step and then its apply step. refreshLayout does
 * nothing here. Layout is refreshed through refreshLayoutParams, which waits for the next draw of
 * resizedView and then re-applies that view's own layout params.
 */
package com.valsaro.tmte.controller.home.standard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valsaro.tmte.controller.home.ModuleView;
import com.valsaro.tmte.databinding.StandardModuleBinding;
import com.valsaro.tmte.state.ModuleStateManager;

public class StandardModuleView extends ModuleView {
    private StandardModuleBinding binding;

    public StandardModuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void updateState() {
        ModuleStateManager moduleStateManager = ModuleStateManager.getInstance();

        // In both branches the update call precedes the apply call.
        if (moduleStateManager.isActive()) {
            moduleStateManager.updateActiveState();
            moduleStateManager.applyActiveState();
        } else {
            moduleStateManager.updateInactiveState();
            moduleStateManager.applyInactiveState();
        }
    }

    @Override
    protected void onFinishInflate() {
        binding = StandardModuleBinding.bind(this);
        super.onFinishInflate();
    }

    @Override
    public void refreshLayout() {
    }

    @Override
    public void refreshLayoutParams() {
        // binding is assigned in onFinishInflate, so this requires the view to be inflated first.
        final ViewTreeObserver observer = binding.moduleContent.container.resizedView.getViewTreeObserver();

        // Each call adds its own listener, and each listener fires for one draw only.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so it runs once instead of on every frame.
                binding.moduleContent.container.resizedView.getViewTreeObserver().removeOnPreDrawListener(this);

                // Re-applying the same params requests a new layout pass
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)binding.moduleContent.container.resizedView.getLayoutParams();
                binding.moduleContent.container.resizedView.setLayoutParams(params);
                // Returning true lets the current draw proceed, while the new params take effect
                // on the following layout pass.
                return true;
            }
        });
    }
}
