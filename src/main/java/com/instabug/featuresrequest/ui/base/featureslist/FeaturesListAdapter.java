/*
 * Adapts the feature-request list to an Android BaseAdapter. The row count comes from
 * presenter.v(), while each row's model is read by position from presenter.d.dataSource. getView
 * recycles rows through a FeatureRequestViewHolder stored as the view tag. It then rebinds title,
 * status, counts, date and vote state and installs fresh click listeners bound to the current
 * position and feature.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.instabug.featuresrequest.R;

public class FeaturesListAdapter extends BaseAdapter {

    public final e presenter;
    public final com.instabug.featuresrequest.listeners.a_2 listener;

    public FeaturesListAdapter(e presenter, com.instabug.featuresrequest.listeners.a_2 listener) {

        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public final int getCount() {

        return presenter.v();
    }

    /**
     * Returns the boxed position, not the feature; callers needing the model read it from the data
     * source by the same position.
     */
    @Override
    public final Object getItem(int position) {

        return position;
    }

    @Override
    public final long getItemId(int position) {

        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        FeatureRequestViewHolder viewHolder;

        // A fresh row is inflated without attaching to parent and gets its holder as tag; a
        // recycled row reuses the tag, so each field below must be reset on every bind.
        if (convertView == null) {

            // inflate the layout and view holder
            convertView = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.ib_fr_feature_request_item, parent, false);

            viewHolder = new FeatureRequestViewHolder(convertView, listener);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (FeatureRequestViewHolder) convertView.getTag();
        }

        // get the feature object from the data source
        com.instabug.featuresrequest.models.b feature = presenter.d.dataSource.getFeature(position);

        // now binding data

        // title
        String title = feature.m();
        // The title is parsed as HTML in compact mode, so markup in it is rendered rather than
        // shown as text.
        if (viewHolder.titleText != null) {
            viewHolder.titleText.setText(
                    Html.fromHtml(title, Html.FROM_HTML_MODE_COMPACT)
            );
        }

        // status
        View view = viewHolder.itemView;
        View voteButton = viewHolder.voteButton;

        TextView statusTxt = viewHolder.statusText;
        // Each known status sets its text and color, and only Completed disables voting; any other
        // value leaves the recycled row's status text, color and button state unchanged.
        if (statusTxt != null && voteButton != null) {
            switch (feature.l()) {
                case Open:
                    statusTxt.setText(R.string.ib_feature_rq_status_open);
                    FeatureRequestViewHolder.applyStatusColor(feature, viewHolder, view.getContext(), R.color.ib_fr_color_opened);
                    voteButton.setEnabled(true);
                    break;
                case Planned:
                    statusTxt.setText(R.string.ib_feature_rq_status_planned);
                    FeatureRequestViewHolder.applyStatusColor(feature, viewHolder, view.getContext(), R.color.ib_fr_color_planned);
                    voteButton.setEnabled(true);
                    break;
                case InProgress:
                    statusTxt.setText(R.string.ib_feature_rq_status_inprogress);
                    FeatureRequestViewHolder.applyStatusColor(feature, viewHolder, view.getContext(), R.color.ib_fr_color_in_progress);
                    voteButton.setEnabled(true);
                    break;
                case Completed:
                    statusTxt.setText(R.string.ib_feature_rq_status_completed);
                    FeatureRequestViewHolder.applyStatusColor(feature, viewHolder, view.getContext(), R.color.ib_fr_color_completed);
                    // no voting on completed features
                    voteButton.setEnabled(false);
                    break;
                case MaybeLater:
                    statusTxt.setText(R.string.ib_feature_rq_status_maybe_later);
                    FeatureRequestViewHolder.applyStatusColor(feature, viewHolder, view.getContext(),
                      R.color.ib_fr_color_maybe_later
                    );
                    voteButton.setEnabled(true);
                    break;
                default:
                    break;
            }
        }

        // comment count
        int comments = feature.b();
        // Comment and vote counts are converted to strings and passed through
        // com.instabug.featuresrequest.utils.e.a before being set on their views.
        if (viewHolder.commentCountText != null) {
            viewHolder.commentCountText.setText(
                    com.instabug.featuresrequest.utils.e.a(String.valueOf(comments))
            );
        }

        // votes count
        int votes = feature.i();
        if (viewHolder.voteCountText != null) {
            viewHolder.voteCountText.setText(
                    com.instabug.featuresrequest.utils.e.a(String.valueOf(votes))
            );
        }

        // feature post date
        long date = feature.d();
        // The raw long from feature.d() is passed with the row context to utils.a_2.a, whose
        // result becomes the date text.
        if (viewHolder.dateText != null) {
            viewHolder.dateText.setText(
                    com.instabug.featuresrequest.utils.a_2.a(view.getContext(), date)
            );
        }


        // vote state
        viewHolder.updateVoteState(feature.p());


        // listeners
        if (voteButton != null) {
            // New listeners are attached on each bind, for the vote button and the whole row, so a
            // recycled view acts on this row's feature and position, not the ones it showed
            // before.
            voteButton.setOnClickListener(new VoteClickListener(viewHolder, feature));
        }

        // the whole view listener
        convertView.setOnClickListener(new ItemClickListener(this, position));


        return convertView;
    }
}
