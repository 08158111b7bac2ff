/*
 * Toggles one feature's vote from its row button, updating the model and the row's look before
 * notifying the holder's listener: L0 after removing a vote, T0 after adding one. The clicked view
 * is cast to IbFrRippleView, the type of holder.voteButton that the adapter installs this on.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.graphics.Color;
import android.view.View;

import com.instabug.featuresrequest.ui.custom.IbFrRippleView;

class VoteClickListener implements View.OnClickListener {
    public final FeatureRequestViewHolder holder;
    public final com.instabug.featuresrequest.models.b feature;

    public VoteClickListener(FeatureRequestViewHolder holder, com.instabug.featuresrequest.models.b feature) {

        this.holder = holder;
        this.feature = feature;
    }

    @Override
    public final void onClick(View v) {
        // For example, a voted feature with i() of 7 gets b(6) and a(false); an unvoted one with 7
        // gets a(true) and b(8).
        if (feature.p()) {
            // un vote the feature and reduce the count
            feature.b(feature.i() - 1);
            feature.a(false);
            holder.updateVoteState(feature.p());
            ((IbFrRippleView) v).setRippleColor(Color.parseColor("#888888"));
            // The listener receives the feature after its local state has already changed.
            holder.listener.L0(feature);
        } else {
            // highlight the vote button and increase the count
            feature.a(true);
            feature.b(feature.i() + 1);
            ((IbFrRippleView) v).setRippleColor(Color.parseColor("#ffffff"));
            // update the UI
            holder.updateVoteState(feature.p());
            holder.listener.T0(feature);
        }
    }
}
