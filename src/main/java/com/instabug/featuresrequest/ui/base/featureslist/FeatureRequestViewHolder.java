/*
 * Caches the views of one feature-request list row and restyles them. The constructor looks each
 * view up once by id, and any of them may be null, so the adapter checks them before binding.
 * applyStatusColor tints the status text from the feature's own color or a fallback resource.
 * updateVoteState recolors the vote icon, button and texts for the voted or not-voted state, with
 * the not-voted colors chosen by the Instabug.g() theme.
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.instabug.featuresrequest.R;
import com.instabug.featuresrequest.ui.custom.IbFrRippleView;
import com.instabug.library.Instabug;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.AttrResolver;

public class FeatureRequestViewHolder {
    /**
     * Same listener object the adapter holds; VoteClickListener calls its L0 and T0 through this
     * field.
     */
    public final com.instabug.featuresrequest.listeners.a_2 listener;
    public final View itemView;

    // the vote button; its color indicates whether it was voted on or not yet.
    public final IbFrRippleView voteButton;

    // vote button views
    public final TextView voteText;
    public final ImageView voteIcon;

    // the title
    public final TextView titleText;

    // the votes count
    public final TextView voteCountText;

    // the comments count
    public final TextView commentCountText;

    // the status of the feature request
    public final TextView statusText;

    // the date of the feature request
    public final TextView dateText;

    public FeatureRequestViewHolder(View view, com.instabug.featuresrequest.listeners.a_2 listener) {
        this.itemView = view;
        this.listener = listener;

        // findViewById returns null when the inflated layout lacks an id, so every field set here
        // can be null.
        this.voteText = view.findViewById(R.id.instabug_txt_feature_request_vote_txt);
        this.voteIcon = view.findViewById(R.id.instabug_txt_feature_request_vote_icon);

        this.titleText = view.findViewById(R.id.instabug_txt_feature_request_title);

        this.voteCountText = view.findViewById(R.id.instabug_txt_feature_request_vote_count);

        this.commentCountText = view.findViewById(R.id.instabug_txt_feature_request_comment_count);

        this.statusText = view.findViewById(R.id.instabug_txt_feature_request_status);

        this.dateText = view.findViewById(R.id.instabug_txt_feature_request_date);

        this.voteButton = view.findViewById(R.id.ib_btn_fr_vote);
    }


    /**
     * A non-null feature.a() goes through Color.parseColor, which throws IllegalArgumentException
     * for an unparsable string; otherwise defaultColor is resolved as a color resource id. Only
     * the holder's statusText is used.
     */
    public static void applyStatusColor(
      com.instabug.featuresrequest.models.b feature,
      FeatureRequestViewHolder viewHolder,
      Context context,
      int defaultColor
    ) {
        com.instabug.featuresrequest.utils.b.a((feature.a() != null) ? Color.parseColor(feature.a()) : ContextCompat.getColor(context, defaultColor), viewHolder.statusText);
    }

    /**
     * voted is unboxed, so it must not be null; the whole method does nothing unless the icon,
     * vote text and count views all exist.
     */
    public final void updateVoteState(Boolean voted) {
        if (voteIcon != null && voteText != null && voteCountText != null) {
            View itemView = this.itemView;
            voteIcon.setImageDrawable(
              AppCompatResources.getDrawable(itemView.getContext(), R.drawable.ibg_fr_ic_vote_arrow)
            );

            if (voted) {
                // highlight
                voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_white));
                SettingsManager.h().getClass();
                // When voted, the button gets the SettingsManager.l() color while the icon and
                // both texts go white.
                com.instabug.featuresrequest.utils.b.a(SettingsManager.l(), voteButton);

                this.voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
                this.voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), android.R.color.white));
            } else {
                // normal color
                com.instabug.featuresrequest.utils.b.a(ContextCompat.getColor(itemView.getContext(), android.R.color.white), voteButton);
                // Not voted: the button goes white, and the remaining colors depend on whether
                // Instabug.g() is the light theme; any other theme takes the icon color from a
                // resource and the texts from the instabug_fr_text_color attribute.
                if (Instabug.g() == InstabugColorTheme.InstabugColorThemeLight) {
                    voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
                    this.voteCountText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
                    this.voteText.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_color_ptr_loading_txt));
                } else {
                    voteIcon.setColorFilter(ContextCompat.getColor(itemView.getContext(), R.color.ib_fr_vote_text_dark));
                    this.voteCountText.setTextColor(AttrResolver.a(itemView.getContext(), R.attr.instabug_fr_text_color));
                    this.voteText.setTextColor(AttrResolver.a(itemView.getContext(), R.attr.instabug_fr_text_color));
                }
            }
        }
    }
}
