/*
 * Reacts to focus changes on one of three input fields of the add-comment view by resizing and
 * recoloring the underline view that belongs to that field. The fieldIndex given at construction
 * picks which fields of the view object are read. Index 0 uses p and j, index 1 uses q alone, and
 * any other index uses r together with l and k. On focus gain the underline gets the height from
 * ViewUtils.a(2.0f, ...). Its color is the error color when the layout reports an error, and
 * otherwise the color from SettingsManager.h().l(). On focus loss it returns to the themed
 * underline attribute and ViewUtils.a(1.0f, ...).
 */
package app.callbacks;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.instabug.featuresrequest.R;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.view.ViewUtils;

public final class AddCommentFocusListener implements View.OnFocusChangeListener {
    /**
     * Selects the branch in onFocusChange; 0 and 1 are distinct fields, and every other value
     * falls to the default branch.
     */
    public final int fieldIndex;
    /**
     * Read afresh on every focus event, so underline and layout fields assigned to the view later
     * are still picked up.
     */
    public final com.instabug.featuresrequest.ui.addcomment.b addCommentView;

    public AddCommentFocusListener(com.instabug.featuresrequest.ui.addcomment.b addCommentView, int i) {
        this.fieldIndex = i;
        this.addCommentView = addCommentView;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        com.instabug.featuresrequest.ui.addcomment.b addComment = this.addCommentView;
        switch (this.fieldIndex) {
            case 0:
                View view4 = addComment.p;
                TextInputLayout textInputLayout2 = addComment.j;
                // Nothing happens while the view has no context or its underline has not been set,
                // since the size and color lookups below need the context.
                if (addComment.getContext() != null && view4 != null) {
                    if (hasFocus) {
                        view4.getLayoutParams().height = ViewUtils.a(2.0f, addComment.getContext());
                        int color2;
                        // A null layout is treated like one without an error, so it takes the
                        // settings color path.
                        if (textInputLayout2 == null || !textInputLayout2.isErrorEnabled()) {
                            com.instabug.featuresrequest.utils.i.b(textInputLayout2, SettingsManager.h().l());
                            color2 = SettingsManager.h().l();
                        } else {
                            com.instabug.featuresrequest.utils.i.b(textInputLayout2, ContextCompat.getColor(addComment.getContext(), R.color.ib_fr_add_comment_error));
                            color2 = ContextCompat.getColor(addComment.getContext(), R.color.ib_fr_add_comment_error);
                        }
                        view4.setBackgroundColor(color2);
                    } else {
                        com.instabug.featuresrequest.utils.i.b(textInputLayout2, SettingsManager.h().l());
                        view4.setBackgroundColor(AttrResolver.a(addComment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        view4.getLayoutParams().height = ViewUtils.a(1.0f, addComment.getContext());
                    }
                    // Needed because only the height field of the existing LayoutParams object was
                    // changed, which the view does not pick up on its own.
                    view4.requestLayout();
                    // Writes back the same references read above, so the view's fields keep their
                    // values.
                    addComment.p = view4;
                    addComment.j = textInputLayout2;
                    return;
                }
                return;
            case 1:
                View view3 = addComment.q;
                // This field has no TextInputLayout, so only the underline color and height
                // change.
                if (addComment.getContext() != null && view3 != null) {
                    if (hasFocus) {
                        view3.getLayoutParams().height = ViewUtils.a(2.0f, addComment.getContext());
                        view3.setBackgroundColor(SettingsManager.h().l());
                    } else {
                        view3.setBackgroundColor(AttrResolver.a(addComment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                        view3.getLayoutParams().height = ViewUtils.a(1.0f, addComment.getContext());
                    }
                    view3.requestLayout();
                    addComment.q = view3;
                    return;
                }
                return;
            default:
                View view2 = addComment.r;
                if (addComment.getContext() != null && view2 != null) {
                    TextInputLayout textInputLayout = addComment.l;
                    // This branch needs both layouts; if either is null the event is ignored and
                    // the underline is left as it was.
                    if (textInputLayout != null && addComment.k != null) {
                        if (hasFocus) {
                            view2.getLayoutParams().height = ViewUtils.a(2.0f, addComment.getContext());
                            int color;
                            // The error state of l also drives k: gaining focus copies l's error
                            // flag onto k before the tint is chosen.
                            if (addComment.l.isErrorEnabled()) {
                                addComment.k.setErrorEnabled(true);
                                com.instabug.featuresrequest.utils.i.b(addComment.l, ContextCompat.getColor(addComment.getContext(), R.color.ib_fr_add_comment_error));
                                color = ContextCompat.getColor(addComment.getContext(), R.color.ib_fr_add_comment_error);
                            } else {
                                addComment.k.setErrorEnabled(false);
                                com.instabug.featuresrequest.utils.i.b(addComment.l, SettingsManager.h().l());
                                color = SettingsManager.h().l();
                            }
                            view2.setBackgroundColor(color);
                        } else {
                            // Losing focus resets l's tint to the settings color even while l
                            // still shows an error.
                            com.instabug.featuresrequest.utils.i.b(textInputLayout, SettingsManager.h().l());
                            view2.setBackgroundColor(AttrResolver.a(addComment.getContext(), R.attr.ib_fr_add_comment_edit_text_underline_color));
                            view2.getLayoutParams().height = ViewUtils.a(1.0f, addComment.getContext());
                        }
                        view2.requestLayout();
                        addComment.r = view2;
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
