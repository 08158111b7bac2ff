/*
 * Focus listener that restyles one View held by the stored fragment, with kind picking which: 0
 * uses field p with layout h, 1 uses q with h, and any other value uses t with layout k. On focus
 * the view's height is recomputed from 2.0f and it takes an error colour when the checked layout
 * shows an error, otherwise SettingsManager.l(), with the same colour passed to utils.i.b for the
 * layout. On blur the height is recomputed from 1.0f and the colour comes from the underline
 * attribute. The view argument is replaced by the fragment's field, so only that stored view
 * changes.
 */
package app.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.view.ViewUtils;

public final class FocusUnderlineListener implements View.OnFocusChangeListener {
    public final int kind;
    public final com.instabug.featuresrequest.ui.newfeature.b fragment;

    public FocusUnderlineListener(com.instabug.featuresrequest.ui.newfeature.b newFeatureFragment, int id) {
        this.kind = id;
        this.fragment = newFeatureFragment;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.kind;
        com.instabug.featuresrequest.ui.newfeature.b fragment = this.fragment;
        switch (i) {
            case 0: {
                int color = com.instabug.featuresrequest.ui.newfeature.b.x;
                // Nothing happens unless the fragment has a context, field p is set and, in this
                // branch only, layout h is set; the view parameter is overwritten here, so the
                // view that gained or lost focus is not the one styled.
                if (fragment.getContext() != null && (view = fragment.p) != null && fragment.h != null) {
                    if (hasFocus) {
                        view.getLayoutParams().height = ViewUtils.a(2.0f, fragment.getContext());
                        // The error state of h decides the colour: ib_fr_add_comment_error when
                        // set, otherwise SettingsManager.l(); the chosen colour goes both to h
                        // through i.b and to the view background.
                        if (fragment.h.isErrorEnabled()) {
                            com.instabug.featuresrequest.utils.i.b(fragment.h, ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error));
                            color = ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error);
                        } else {
                            TextInputLayout focusedLayout = fragment.h;
                            SettingsManager.h().getClass();
                            com.instabug.featuresrequest.utils.i.b(focusedLayout, SettingsManager.l());
                            SettingsManager.h().getClass();
                            color = SettingsManager.l();
                        }
                        view.setBackgroundColor(color);
                    } else {
                        TextInputLayout unfocusedLayout = fragment.h;
                        SettingsManager.h().getClass();
                        com.instabug.featuresrequest.utils.i.b(unfocusedLayout, SettingsManager.l());
                        // On blur h is reset to SettingsManager.l() whatever its error state, and
                        // the view takes the colour AttrResolver.a gives for the underline
                        // attribute.
                        view.setBackgroundColor(AttrResolver.a(fragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        view.getLayoutParams().height = ViewUtils.a(1.0f, fragment.getContext());
                    }
                    // Needed so the height written into the existing LayoutParams is measured and
                    // drawn again.
                    view.requestLayout();
                    fragment.p = view;
                    return;
                }
                return;
            }
            case 1: {
                int color = com.instabug.featuresrequest.ui.newfeature.b.x;
                if (fragment.getContext() != null && (view = fragment.q) != null) {
                    if (hasFocus) {
                        view.getLayoutParams().height = ViewUtils.a(2.0f, fragment.getContext());
                        TextInputLayout checkedLayout = fragment.i_2;
                        // Here the error check reads i_2 while the colour is applied to h; a null
                        // i_2 counts as no error.
                        if (checkedLayout == null || !checkedLayout.isErrorEnabled()) {
                            TextInputLayout focusedLayout = fragment.h;
                            SettingsManager.h().getClass();
                            com.instabug.featuresrequest.utils.i.b(focusedLayout, SettingsManager.l());
                            SettingsManager.h().getClass();
                            color = SettingsManager.l();
                        } else {
                            com.instabug.featuresrequest.utils.i.b(fragment.h, ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error));
                            color = ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error);
                        }
                        view.setBackgroundColor(color);
                    } else {
                        TextInputLayout unfocusedLayout = fragment.h;
                        SettingsManager.h().getClass();
                        com.instabug.featuresrequest.utils.i.b(unfocusedLayout, SettingsManager.l());
                        view.setBackgroundColor(AttrResolver.a(fragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        view.getLayoutParams().height = ViewUtils.a(1.0f, fragment.getContext());
                    }
                    view.requestLayout();
                    fragment.q = view;
                    return;
                }
                return;
            }
            default: {
                int color = com.instabug.featuresrequest.ui.newfeature.b.x;
                // This branch checks only the context and t before going on.
                if (fragment.getContext() != null && (view = fragment.t) != null) {
                    if (hasFocus) {
                        view.getLayoutParams().height = ViewUtils.a(2.0f, fragment.getContext());
                        TextInputLayout checkedLayout = fragment.k;
                        // A null k counts as no error. Layout j mirrors k: its error is cleared
                        // when k has none and enabled when k has one, while blur leaves j as it
                        // is.
                        if (checkedLayout == null || !checkedLayout.isErrorEnabled()) {
                            TextInputLayout pairedLayout = fragment.j;
                            if (pairedLayout != null) {
                                pairedLayout.setErrorEnabled(false);
                            }
                            TextInputLayout focusedLayout = fragment.k;
                            SettingsManager.h().getClass();
                            com.instabug.featuresrequest.utils.i.b(focusedLayout, SettingsManager.l());
                            SettingsManager.h().getClass();
                            color = SettingsManager.l();
                        } else {
                            TextInputLayout pairedLayout = fragment.j;
                            if (pairedLayout != null) {
                                pairedLayout.setErrorEnabled(true);
                            }
                            com.instabug.featuresrequest.utils.i.b(fragment.k, ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error));
                            color = ContextCompat.getColor(fragment.getContext(), R.color.ib_fr_add_comment_error);
                        }
                        view.setBackgroundColor(color);
                    } else {
                        // In this branch blur resets k rather than h.
                        TextInputLayout unfocusedLayout = fragment.k;
                        SettingsManager.h().getClass();
                        com.instabug.featuresrequest.utils.i.b(unfocusedLayout, SettingsManager.l());
                        view.setBackgroundColor(AttrResolver.a(fragment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        view.getLayoutParams().height = ViewUtils.a(1.0f, fragment.getContext());
                    }
                    view.requestLayout();
                    fragment.t = view;
                    return;
                }
                return;
            }
        }
    }
}
