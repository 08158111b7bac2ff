/*
 * Row click handler created per bind in getView; it captures that bind's position and on click
 * passes it to the adapter listener's l(int).
 */
package com.instabug.featuresrequest.ui.base.featureslist;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    public final FeaturesListAdapter adapter;
    public final int position;

    public ItemClickListener(FeaturesListAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.listener.l(position);
    }
}
