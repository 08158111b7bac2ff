/*
 * Reacts to the option grid's scrolling for McqFadeFragment: when the user begins a touch drag, it
 * calls refreshSurvey on the fragment's current survey, and does nothing if that survey is null.
 */
package com.instabug.survey.ui.survey.mcq.partial;

import android.widget.AbsListView;

class McqScrollListener implements AbsListView.OnScrollListener {
    public final McqFadeFragment fragment;

    public McqScrollListener(McqFadeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (fragment.survey != null)
            if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                fragment.refreshSurvey(fragment.survey, false);
            }
    }
}
