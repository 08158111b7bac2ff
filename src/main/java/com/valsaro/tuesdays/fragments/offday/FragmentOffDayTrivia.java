/*
 * Runs a one-question trivia page: four answer lines, a headline and a result text come from CMS,
 * and the line containing the correct answer is remembered. Pressing the answer button reports a
 * tracking event, hides the button, shows the result text, highlights that line in the accent
 * color and tells the parent countdown fragment that the end state is showing. When the parent
 * reports that the end was already shown, the end state is restored while the views are set up.
 * Going back resets the parent's timer layout and trivia-end flag.
 */
package com.valsaro.tuesdays.fragments.offday;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_offday_trivia)
public class FragmentOffDayTrivia extends FragmentOffDayBaseSubpage {
    @ViewById
    protected TextView bigTextview, textViewLine0, textViewLine1, textViewLine2, textViewLine3, smallTextView;

    @ViewById
    protected Button amIrightButton;

    private boolean isTriviaComplete;
    /**
     * The line that is highlighted when the trivia ends. It stays null when no CMS content is
     * present, and the highlight is then skipped.
     */
    private TextView answerTextView;

    @AfterViews
    protected void init() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setBoxBackground();
        }

        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayTriviaStart");

        // The page always starts incomplete, and the end state is only re-applied below when the
        // parent says it was shown.
        isTriviaComplete = false;

        if (cms != null) {
            cms.applyTextWithoutMarkdown(bigTextview, R.string.offday_quiz_big_text, R.string.offday_quiz_big_text_default);
            cms.applyTextWithoutMarkdown(textViewLine0, R.string.offday_quiz_line0, R.string.offday_quiz_line0_default);
            cms.applyTextWithoutMarkdown(textViewLine1, R.string.offday_quiz_line1, R.string.offday_quiz_line1_default);
            cms.applyTextWithoutMarkdown(textViewLine2, R.string.offday_quiz_line2, R.string.offday_quiz_line2_default);
            cms.applyTextWithoutMarkdown(textViewLine3, R.string.offday_quiz_line3, R.string.offday_quiz_line3_default);
            cms.applyTextWithoutMarkdown(smallTextView, R.string.offday_quiz_small_text, R.string.offday_quiz_small_text_default);

            // The answer is compared against the raw CMS line texts, with "" as the default for
            // each line.
            String correctAnswer = cms.getText(getString(R.string.offday_quiz_answer), getString(R.string.offday_quiz_answer_default));

            String line0 = cms.getText(getString(R.string.offday_quiz_line0), "");
            String line1 = cms.getText(getString(R.string.offday_quiz_line1), "");
            String line2 = cms.getText(getString(R.string.offday_quiz_line2), "");
            String line3 = cms.getText(getString(R.string.offday_quiz_line3), "");

            if (line0.contains(correctAnswer)) {
                answerTextView = textViewLine0;
            } else if (line1.contains(correctAnswer)) {
                answerTextView = textViewLine1;
            } else if (line2.contains(correctAnswer)) {
                answerTextView = textViewLine2;
            } else if (line3.contains(correctAnswer)) {
                answerTextView = textViewLine3;
            } else {
                answerTextView = textViewLine0;
            }
        }

        // This restores the completed state when the page is rebuilt after the end was already
        // shown.
        if (fragmentOffDayCountDown != null && fragmentOffDayCountDown.wasTriviaEndShown()) {
            showTriviaEndElements();
        }
    }

    @Click(R.id.fragment_off_day_trivia_btn)
    protected void fragment_off_day_trivia_btn() {

        // The event carries a TriviaID key with a null value.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("OffDayTriviaStart",
                "TriviaAnswerClick", "App_OffDayTriviaStart_TriviaID_TriviaAnswerClick", "TriviaID", null);

        showTriviaEndElements();
    }

    @UiThread
    public void showTriviaEndElements() {

        TrackingSystem_.getInstance_(getContext()).setScreen("OffDayTriviaComplete");

        // Calling this again simply repeats the same visibility, color and parent updates.
        isTriviaComplete = true;
        amIrightButton.setVisibility(View.GONE);
        smallTextView.setVisibility(View.VISIBLE);

        if (answerTextView != null) {
            answerTextView.setTextColor(getResources().getColor(R.color.tmobile_magenta));
        }

        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.showTriviaEndElements();
        }
    }

    public boolean isTriviaComplete() {
        return isTriviaComplete;
    }

    @Override
    public void onBackToMainOffday() {
        if (fragmentOffDayCountDown != null) {
            fragmentOffDayCountDown.setTileBackground();
            fragmentOffDayCountDown.getMyFragmentManager().popBackStack();
            // Besides popping, this shows the countdown timer again and clears the end flag, so
            // the next trivia visit starts fresh.
            fragmentOffDayCountDown.showCountDownTimerLayout();
            fragmentOffDayCountDown.setTriviaEndWasShown(false);
        } else {
            super.onBackToMainOffday();
        }
    }
}
