/*
 * Variant of the multiple-choice question screen that shows the toolbar and footer, keeps the
 * option grid enabled without a scrollbar, and overlays a fade drawable chosen by the colour
 * theme. The Survey comes from the "survey" argument. Choosing an option writes it into the
 * survey's first question and calls refreshSurvey, and the scroll listener also calls
 * refreshSurvey when the user starts dragging the grid.
 */
package com.instabug.survey.ui.survey.mcq.partial;

import android.os.Bundle;
import android.view.View;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.survey.mcq.McqBaseFragment;

public class McqFadeFragment extends McqBaseFragment {

    public static final int DEFAULT_INDEX = 0;

    public View fadeView;

    @Override
    public final void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        fadeView = findViewById(R.id.survey_mcq_fade);

        // Without an activity, the toolbar, footer, grid and fade setup below are all skipped.
        if (getActivity() == null)
            return;

        ((SurveyActivity) getActivity()).setToolbarVisible(true);

        // The footer is shown only when it exists.
        if (footerView != null)
            footerView.setVisibility(View.VISIBLE);

        if (gridView != null) {
            gridView.setEnabled(true);
            gridView.setVerticalScrollBarEnabled(false);
        }

        // When no fade view exists, the grid-container setup below is skipped as well.
        if (fadeView == null)
            return;

        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_light);
        } else {
            fadeView.setBackgroundResource(R.drawable.ibg_survey_mcq_fade_dark);
        }

        fadeView.setVisibility(View.VISIBLE);

        applyGridContainer(R.id.instabug_survey_mcq_grid_container);
    }

    @Override
    public final void onAnswerSelected(String answer) {
        // Only the first question receives the answer; a missing or empty question list leaves the
        // survey untouched.
        if (survey != null && survey.getQuestions() != null && survey.getQuestions().size() != 0) {

            ((Question) survey.getQuestions().get(0)).setAnswer(answer);
            refreshSurvey(survey, false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            survey = (Survey) getArguments().getSerializable("survey");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (gridView == null)
            return;

        // The listener keeps this fragment and reads its survey field at scroll time, so it always
        // uses the current survey.
        gridView.setOnScrollListener(new McqScrollListener(this));
    }
}
