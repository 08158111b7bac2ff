/*
 * Shows a view that slides down from the top of a parent ViewGroup and keeps its lifetime in step
 * with the SnackbarManager singleton, which identifies this snackbar by managerCallback. Requests
 * arrive on the main-looper handler as message 0 (show) and message 1 (hide with an event code).
 * show attaches the view, adding a swipe behavior when its layout params are e_2, then animates it
 * in; hide either animates it out or goes straight to dismiss. dismiss tells the manager, then the
 * optional LifecycleCallback, and then detaches the view. Touches and swipe drags pause the
 * manager's timeout, and release restores it.
 */
package com.valsaro.tmte.view.topsnackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.SwipeDismissBehavior;
import android.support.v4.view.aa;
import android.support.v4.view.u;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.valsaro.tmte.StyleResources;
import com.valsaro.tuesdays.R;

public final class TopSnackbar {

    // Handler to process show (0) and dismiss (1) messages
    static final Handler handler;

    static {
        // Built on the main looper, so show and hide run on the UI thread; message.obj must be a
        // TopSnackbar and arg1 carries the dismiss event. Any other what value returns false and
        // is left unhandled.
        handler = new Handler(Looper.getMainLooper(), message -> {
            switch (message.what) {
            case 0:
                ((TopSnackbar) message.obj).show();
                return true;
            case 1:
                ((TopSnackbar) message.obj).hide(message.arg1);
                return true;
            default:
                return false;
            }
        });

    }

    private ViewGroup parent;
    private SnackbarLayout snackbarView;

    private LifecycleCallback callback;
    /**
     * Identity this snackbar uses in every SnackbarManager call here: dismissing, the isShown
     * query, pausing and restoring the timeout, and the shown and dismissed reports.
     */
    private SnackbarManager.Callback managerCallback;


    /**
     * Routes dismissal through the manager with the event code instead of calling hide directly.
     */
    private void dispatchDismiss(int event) {
        SnackbarManager.getInstance().dismiss(managerCallback, event);
    }

    public boolean isShown() {
        return SnackbarManager.getInstance().isShown(managerCallback);
    }

    private void show() {
        // Adds the view only when it has no parent, so a repeated show does not add it twice;
        // addView throws for a view that already has a parent.
        if( snackbarView.getParent() == null) {
            ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();
            if (lp instanceof CoordinatorLayout.e_2) {
                final SnackbarSwipeBehavior behavior = new SnackbarSwipeBehavior();
                behavior.a(0.1f);
                behavior.b(0.6f);
                behavior.a(0);
                behavior.a(new SwipeDismissBehavior.a_2() {
                    @Override
                    public void a(View view) {
                        // A completed swipe reports dismiss event 0 to the manager.
                        dispatchDismiss(0);
                    }
                    @Override
                    public void a(int state) {
                        switch (state) {
                        case 1:
                        case 2:
                            // If the view is being dragged or settling, pause the timeout
                            SnackbarManager.getInstance().pauseTimeout(managerCallback);
                            break;
                        case 0:
                            SnackbarManager.getInstance().restoreTimeout(managerCallback);
                            break;
                        default:
                            // Do nothing
                            break;
                        }
                    }
                });
                ((CoordinatorLayout.e_2) lp).a(behavior);
            }
            parent.addView(snackbarView);
        }

        // Replaced on each show. If the view leaves the window while the manager still counts it
        // as shown, dismiss(3) is posted to run after the detach call, so the manager and the
        // callback still learn of it.
        snackbarView.setOnAttachStateChangeListener(new SnackbarLayout.AttachStateListener() {
            @Override
            public void onViewAttached(View v) {
            }

            @Override
            public void onViewDetached(View v) {
                if (isShown()) {
                    handler.post(() -> dismiss(3));
                }
            }
        });
        // If u.w is false, the view waits for its first changed layout; the listener then clears
        // itself so later layouts do not start the animation again.
        if (u.w(snackbarView)) {
            animateIn();
        }
        else {
            snackbarView.setOnLayoutChangeListener((view, left, top, right, bottom) -> {
                animateIn();
                snackbarView.setOnLayoutChangeListener(null);
            });
        }
    }

    private void animateIn() {
        // Starts one full height above its resting place: a 120 px view begins at translation
        // -120, and the chained b(0f) targets 0.
        snackbarView.setTranslationY(-snackbarView.getHeight());
        u.k(snackbarView)
         .b(0f)
         .a(SnackbarAnimation.INTERPOLATOR)
         .a(250L)
         .a(new aa() {
                @Override
                public void b(View view) {
                    // The client hears onShown before the manager is told, and only once the
                    // animation's b callback fires.
                    if (callback != null) {
                        callback.onShown(TopSnackbar.this);
                    }
                    SnackbarManager.getInstance().onShown(managerCallback);
                }

                @Override
                public void a(View view) {
                }
            }).c();
    }

    private void animateOut(final int event) {
        u.k(snackbarView)
         .b((float) -snackbarView.getHeight())
         .a(SnackbarAnimation.INTERPOLATOR)
         .a(250L)
         .a(new aa() {
                @Override
                public void b(View view) {
                    // Dismiss waits for the slide to -height to finish, so the view is removed
                    // only after it has moved out of place.
                    dismiss(event);
                }

                @Override
                public void a(View view) {
                }
            }).c();
    }

    private void hide(final int event) {
        // Animates only when the view is VISIBLE and no swipe is under way; if either test fails,
        // the code goes straight to dismiss.
        if( snackbarView.getVisibility() == View.VISIBLE && !isSwipeDismissing()) {
            animateOut(event);
        }
        else {
            // If the view isn't visible or is being swiped away, remove it
            // without animating and run the callbacks directly
            dismiss(event);
        }
    }

    private void dismiss(int event) {
        // The manager is told first, then the client, and the view is removed last, so onDismissed
        // still finds the view in its parent.
        SnackbarManager.getInstance().onDismissed(managerCallback);
        if(callback!=null) {
            callback.onDismissed(this,event);
        }

        // Remove the view from its parent
        ViewParent parent = snackbarView.getParent();
        if(parent instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) parent;
            group.removeView(snackbarView);
        }
    }

    /**
     * True only when the layout params are e_2 and carry a SwipeDismissBehavior whose a() is
     * non-zero; any other layout params or behavior give false, which lets hide animate.
     */
    private boolean isSwipeDismissing() {
        ViewGroup.LayoutParams lp = snackbarView.getLayoutParams();
        if(lp instanceof CoordinatorLayout.e_2) {
            CoordinatorLayout.b_2 behavior = ((CoordinatorLayout.e_2) lp).b();
            if(behavior instanceof SwipeDismissBehavior) {
                return ((SwipeDismissBehavior) behavior).a() != 0;
            }
        }
        return false;
    }

    /**
     * Both methods default to no-ops, so subclasses override only the events they need.
     */
    public abstract static class LifecycleCallback {
        public void onShown(TopSnackbar topSnackbar) {};

        public void onDismissed(TopSnackbar topSnackbar, int event) {};
    }

    /**
     * Root of the snackbar: it inflates custom_snackbar_view into itself, captures touches, and
     * forwards changed layouts and window attach and detach events to at most one listener each,
     * with a new setter call replacing the old listener.
     */
    public static class SnackbarLayout extends LinearLayout {
        private LayoutChangeListener layoutListener;
        private AttachStateListener attachListener;

        public SnackbarLayout(Context context) {
            this(context, null);
        }

        public SnackbarLayout(Context context, AttributeSet attrs) {
            super(context, attrs);

            TypedArray a = context.obtainStyledAttributes(attrs, StyleResources.Styleable.SnackbarLayout);
            // Style index 1 is applied through u.a only when it is set; the TypedArray is recycled
            // in every case.
            if (a.hasValue(1)) {
                u.a(this, (float) a.getDimensionPixelSize(1, 0));
            }
            a.recycle();

            setClickable(true); // Make sure we capture touch events
            LayoutInflater.from(context).inflate(R.layout.custom_snackbar_view, this);
            u.c(this, 1);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // Layouts with changed false are ignored, so the show listener fires only when the
            // view gets a new size or position.
            if(changed && layoutListener!=null) {
                layoutListener.onLayoutChange(this, l,t,r,b);
            }
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (attachListener != null) {
                attachListener.onViewAttached(this);
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            if (attachListener != null) {
                attachListener.onViewDetached(this);
            }
        }

        void setOnLayoutChangeListener(LayoutChangeListener listener) {
            this.layoutListener = listener;
        }

        void setOnAttachStateChangeListener(AttachStateListener listener) {
            attachListener = listener;
        }

        interface LayoutChangeListener {
            public void onLayoutChange(View view, int left, int top, int right, int bottom);
        }

        interface AttachStateListener {
            void onViewAttached(View v);
            void onViewDetached(View v);
        }

    }

    /**
     * Declared as an inner class so it can reach this snackbar's managerCallback when touches
     * pause or restore the timeout; it accepts only SnackbarLayout views.
     */
    private class SnackbarSwipeBehavior extends SwipeDismissBehavior<SnackbarLayout> {
        @Override
        public boolean a(View v) {
            return v instanceof SnackbarLayout;
        }

        @Override
        public boolean a(CoordinatorLayout parent,
                         SnackbarLayout child, MotionEvent event) {
            // Only touches where parent.a(child, x, y) is true change the timeout: down pauses it,
            // up or cancel restores it, and other actions leave it alone; every event still goes
            // to super.
            if(parent.a(child, (int) event.getX(), (int) event.getY())) {
                switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    SnackbarManager.getInstance().pauseTimeout(managerCallback);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    SnackbarManager.getInstance().restoreTimeout(managerCallback);
                    break;

                }
            }
            return super.a(parent, child, event);
        }
    }

}
