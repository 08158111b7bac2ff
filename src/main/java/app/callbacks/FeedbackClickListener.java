/*
 * Click listener for a FeedbackFragment that acts by kind. Kind 0 submits the rating and the
 * yes/no answer. Kind 1 selects j and clears i, and any other kind selects i and clears j, and
 * both of those toggle branches then call N1. Kind 0 reads back the selection state that the
 * toggle kinds write.
 */
package app.callbacks;

import android.view.View;

import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.messaging_ui.fragment.FeedbackFragment;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int kind;
    public final FeedbackFragment fragment;

    public FeedbackClickListener(FeedbackFragment feedbackFragment, int i) {
        this.kind = i;
        this.fragment = feedbackFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        FeedbackFragment feedbackFragment = this.fragment;
        switch (i) {
            case 0:
                // j selected gives 0, otherwise i selected gives 1, and neither gives -1; j is
                // checked first, so if both were selected the answer would be 0.
                int intValue = feedbackFragment.j.isSelected() ? 0 : feedbackFragment.i.isSelected() ? 1 : -1;
                LPLog.j("FeedbackFragment", "Submit button presses. rate: " + feedbackFragment.p + ", yesNoQuestionValue = " + intValue);
                // The rating p goes to v1 with the answer and then to r0 with m, and only after
                // both calls does P1 run.
                feedbackFragment.k.v1(feedbackFragment.p, intValue);
                feedbackFragment.k.r0(feedbackFragment.p, feedbackFragment.m);
                LPLog.b("FeedbackFragment", "CSAT_FLOW: setSubmitListener");
                feedbackFragment.P1();
                return;
            case 1:
                // Clearing i before selecting j keeps at most one of the two selected, which the
                // answer check above relies on.
                feedbackFragment.i.setSelected(false);
                feedbackFragment.j.setSelected(true);
                feedbackFragment.N1();
                return;
            default:
                feedbackFragment.j.setSelected(false);
                feedbackFragment.i.setSelected(true);
                feedbackFragment.N1();
                return;
        }
    }
}
