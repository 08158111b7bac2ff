/*
 * Shows one multiple-choice question in a grid, using a ThemedMcqAdapter built from the Question
 * passed in the "question" argument. Taps flow from the adapter back to onAnswerSelected, which
 * stores the answer on the question and notifies the survey listener. getAnswer reads the
 * adapter's current selection when the survey asks for it. onViewCreated needs question, an
 * activity and questionText already present; otherwise no adapter is built and the grid stays
 * empty.
 */
package com.instabug.survey.ui.survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.survey.BaseSurveyFragment;

public abstract class McqFragment extends BaseSurveyFragment implements McqAdapter.OnAnswerListener {

    public GridView gridView;

    public ThemedMcqAdapter adapter;

    @Override
    public final int getLayoutRes() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        questionText = (TextView) view.findViewById(R.id.instabug_text_view_question);
        gridView = (GridView) view.findViewById(R.id.instabug_survey_mcq_grid_view);

        // In landscape, the question text is capped at three lines.
        if (getActivity() != null && questionText != null && OrientationUtils.isInLandscape(getActivity())) {
            questionText.setMaxLines(3);
        }
    }

    @Override
    public void onAnswerSelected(String answer) {
        if (question == null)
            return;

        question.setAnswer(answer);

        if (surveyListener != null) {
            surveyListener.onAnswerChanged(question);
        }
    }

    @Override
    public final String getAnswer() {
        // Returns the selected option's text. With no adapter or no selection (index -1), it shows
        // a localized toast asking for an answer and returns null.
        if (adapter != null && adapter.selectedIndex != -1 && adapter.getItem(adapter.selectedIndex) != null) {
            return adapter.getItem(adapter.selectedIndex);
        }

        if (getContext() != null) {
            Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
        }

        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance survives configuration changes, so the question and its answer are
        // kept across rotation.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.setFocusableInTouchMode(true);

        if (question == null || getActivity() == null || questionText == null) return;

        if (question.getTitle() != null) {
            questionText.setText(question.getTitle());
        }

        adapter = new ThemedMcqAdapter(getActivity(), question, this);
        if (gridView != null) {
            gridView.setAdapter(adapter);
        }

        // restore the previously given answer as the selected option
        String answer = question.getAnswer();
        // Matches the stored answer against the options ignoring case; for example, answer "yes"
        // selects option "Yes". An empty or null answer leaves the selection as the adapter's
        // constructor set it.
        if (answer != null && !answer.isEmpty()) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (answer.equalsIgnoreCase(adapter.getItem(i))) {
                    adapter.selectedIndex = i;
                    break;
                }
            }
        }
    }
}
