/*
 * Lists a multiple-choice question's options as rows and tracks which one is selected. The
 * constructor preselects the option equal to the question's stored answer. getView then paints
 * each row as selected or unselected, leaving colours and selector-icon styling to subclass hooks.
 * Tapping a row, its text or its icon sets selectedIndex, requests a full redraw through
 * notifyDataSetChanged, and reports the option text to the OnAnswerListener. Each row also gets an
 * accessibility delegate that announces its position and state.
 */
package com.instabug.survey.ui.survey.mcq;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.AttrResolver;
import com.instabug.library.util.DrawableUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;

public abstract class McqAdapter extends BaseAdapter {

    public static final int INITIAL_INDEX = 0;

    public final Activity activity;
    public final LayoutInflater inflater;
    public final Question question;
    /**
     * Index into question.getOptions(), or -1 when nothing is selected. It is written by the
     * constructor, by the click handlers and directly by McqFragment, and getView compares every
     * position against it.
     */
    public int selectedIndex = -1;

    public final OnAnswerListener listener;

    /**
     * Called with the chosen option text after selectedIndex has already been updated and a redraw
     * requested.
     */
    public interface OnAnswerListener {
        void onAnswerSelected(String answer);
    }

    public McqAdapter(FragmentActivity activity, Question question, OnAnswerListener listener) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.question = question;

        // Picks the first option equal to the existing answer, case-sensitively. For example,
        // answer "B" with options [A, B, C] gives selectedIndex 1, while a null answer or no match
        // leaves -1.
        if (question.getOptions() != null) {

            for (int i = 0; i < question.getOptions().size(); i++) {
                if (question.getAnswer() != null && question.getAnswer().equals(question.getOptions().get(i))) {
                    selectedIndex = i;
                    break;
                }
            }
        }

        this.listener = listener;
    }

    @Override
    public final int getCount() {
        // Returns zero rows when the question or its options are missing, so the grid renders
        // empty.
        return question != null && question.getOptions() != null ? question.getOptions().size() : 0;
    }

    @Override
    public final String getItem(int position) {
        // position is expected to lie within getCount(); the list itself rejects an index outside
        // that range.
        return question.getOptions() != null ? (String) question.getOptions().get(position) : "null";
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Row recycling: a new row inflates the layout and stores its three child views in a
        // ViewHolder tag, while a recycled row reuses that tag. Every styling step below must
        // therefore overwrite whatever the row's previous position left behind.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.instabug_survey_mcq_item, null);

            holder.rowLayout = convertView.findViewById(R.id.mcq_item);
            holder.answerText = convertView.findViewById(R.id.survey_optional_answer_textview);
            holder.selectorIcon = convertView.findViewById(R.id.selector_img);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        if (question.getOptions() != null && holder.answerText != null) {
            holder.answerText.setText((CharSequence) question.getOptions().get(position));
        }

        // Recomputed on every bind. This is why the click handlers call notifyDataSetChanged: it
        // rebinds all rows, so the previously selected row is repainted as unselected.
        final boolean selected = position == selectedIndex;

        if (selected) {
            // The selected background is the subclass's selected colour passed through ColorUtils
            // with 25 on the light theme and 50 on any other theme.
            if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
                if (holder.rowLayout != null)
                    DrawableUtils.setColor(ColorUtils.h(getSelectedColor(), 25), holder.rowLayout);
            } else {
                if (holder.rowLayout != null)
                    DrawableUtils.setColor(ColorUtils.h(getSelectedColor(), 50), holder.rowLayout);
            }

            if (holder.answerText != null)
                holder.answerText.setTextColor(getSelectedTextColor());
            styleSelected(holder);
        } else {
            // Unselected rows take the subclass background and the text colour from the theme
            // attribute, which is resolved against the activity. When activity is null, the text
            // colour is left unchanged.
            if (holder.rowLayout != null)
                DrawableUtils.setColor(getUnselectedBackground(), holder.rowLayout);

            if (activity != null && holder.answerText != null)
                holder.answerText.setTextColor(AttrResolver.resolveAttributeColor(R.attr.instabug_survey_mcq_text_color, activity));
            styleUnselected(holder);
        }

        // The same handler is attached to the row, the text and the icon, so a tap anywhere on the
        // item selects it. position and answer are captured at each bind, so a recycled view gets
        // handlers for its new position.
        if (listener != null && question.getOptions() != null) {
            if (holder.rowLayout != null) {
                final String answer = (String) question.getOptions().get(position);
                holder.rowLayout.setOnClickListener(v -> {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    listener.onAnswerSelected(answer);
                });
                // The delegate captures the selected state at bind time, and every selection
                // change rebinds all rows with a fresh delegate.
                ViewCompat.setAccessibilityDelegate(holder.rowLayout, new McqItemAccessibilityDelegate(this, position, selected));
            }
            if (holder.answerText != null) {
                final String answer = (String) question.getOptions().get(position);
                holder.answerText.setOnClickListener(v -> {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    listener.onAnswerSelected(answer);
                });
                // The text and the icon are excluded from accessibility so the row is announced
                // once, using the description built by the delegate.
                ViewCompat.h0(holder.answerText, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }

            if (holder.selectorIcon != null) {
                final String answer = (String) question.getOptions().get(position);
                holder.selectorIcon.setOnClickListener(v -> {
                    selectedIndex = position;
                    notifyDataSetChanged();
                    listener.onAnswerSelected(answer);
                });
                ViewCompat.h0(holder.selectorIcon, View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }

        return convertView;
    }

    /**
     * Subclass hooks: colours for the selected background, the selected text and the unselected
     * background, plus extra per-state styling of a row's views.
     */
    public abstract int getSelectedColor();

    public abstract int getUnselectedBackground();

    public abstract int getSelectedTextColor();

    public abstract void styleUnselected(ViewHolder viewHolder);

    public abstract void styleSelected(ViewHolder viewHolder);

    /**
     * Caches a row's child views in the row's tag. A field is null if the layout lacks that id,
     * which is why getView checks each one before use.
     */
    public static class ViewHolder {
        public LinearLayout rowLayout;
        public ImageView selectorIcon;
        public TextView answerText;
    }
}
