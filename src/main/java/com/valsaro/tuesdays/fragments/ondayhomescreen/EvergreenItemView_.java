/*
 * Subclass that wires up EvergreenItemView. Its constructor injects the app and resources while
 * registering with a notifier that is installed only for that step. build then inflates the row
 * layout into the view and triggers the notifier, which calls onViewChanged to look up the icon
 * and title views. A view made with only the constructor has no children and null view fields
 * until onFinishInflate runs.
 */
package com.valsaro.tuesdays.fragments.ondayhomescreen;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.Resources_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EvergreenItemView_ extends EvergreenItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Makes inflation and view lookup happen once, even when onFinishInflate is called again after
     * build.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EvergreenItemView_(Context context) {
        super(context);
        init_();
    }

    public static EvergreenItemView build(Context context) {
        EvergreenItemView_ instance = new EvergreenItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), 2130968645, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // Installs this view's notifier just for registration, then restores the previous one, so
        // listeners registered later go to that notifier instead.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        kyobiApp = KyobiApp_.getInstance();
        resources = Resources_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: the caller's expected type decides T, and a wrong type fails only where
        // the result is used.
        return ((T) findViewById(id));
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These assignments fill the fields that bind uses. Both ids must exist in the inflated
        // layout, or bind would act on null fields.
        ivEvergreenIcon = ((ImageView) hasViews.internalFindViewById(R.id.ivEvergreenIcon));
        tvEvergreenTitle = ((TextView) hasViews.internalFindViewById(R.id.tvEvergreenTitle));
    }

}
