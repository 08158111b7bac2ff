/*
 * Supplies McqAdapter's colour and icon hooks from the Instabug theme. The selected state uses the
 * primary colour for the background tint and the selector icon, while the selected text colour,
 * the unselected background and the unselected icon tint come from theme attributes resolved
 * against the activity. The selector image switches between a selected and an unselected drawable.
 */
package com.instabug.survey.ui.survey.mcq;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;

public class ThemedMcqAdapter extends McqAdapter {

    @Override
    public final int getSelectedColor() {
        return InstabugCore.getPrimaryColor();
    }

    @Override
    public final int getSelectedTextColor() {
        // Resolved against activity, which is null for instances made through the protected
        // no-argument constructor.
        return AttrResolver.resolveAttributeColor(R.attr.instabug_survey_mcq_text_color_selected, activity);
    }

    @Override
    public final int getUnselectedBackground() {
        return AttrResolver.resolveAttributeColor(R.attr.instabug_survey_mcq_unselected_bg, activity);
    }

    @Override
    public final void styleSelected(McqAdapter.ViewHolder holder) {
        if (holder.selectorIcon != null) {
            // Each hook sets both the tint and the image, so a recycled row never keeps the other
            // state's icon.
            holder.selectorIcon.setColorFilter(InstabugCore.getPrimaryColor());
            holder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_selected);
        }
    }

    @Override
    public final void styleUnselected(McqAdapter.ViewHolder holder) {
        if (holder.selectorIcon != null) {
            holder.selectorIcon.setColorFilter(AttrResolver.resolveAttributeColor(R.attr.instabug_survey_mcq_radio_icon_color, activity));
            holder.selectorIcon.setImageResource(R.drawable.ibg_survey_ic_mcq_unselected);
        }
    }

    public ThemedMcqAdapter(FragmentActivity activity, Question question, OnAnswerListener listener) {
        super(activity, question, listener);
    }

    protected ThemedMcqAdapter() {
        super(null, null, null);
    }
}
