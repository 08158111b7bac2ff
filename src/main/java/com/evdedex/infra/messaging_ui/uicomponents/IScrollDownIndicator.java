package com.evdedex.infra.messaging_ui.uicomponents;

import android.view.View;

public interface IScrollDownIndicator {

    /**
     * Show the scroll down indicator
     */
    void show();

    /**
     * Hide the scroll down indicator
     */
    void hide();

    /**
     * Set the indicator text
     */
    void setIndicatorText(int number, String participantName);

    /**
     * Set a click listener for the indicator
     */
    void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Every method does nothing, so callers can hold this in place of a real indicator and call it
     * without null checks.
     */
    class NullImplementation implements IScrollDownIndicator {
        @Override
        public final void show() {
            //no-op
        }

        @Override
        public final void hide() {
            //no-op
        }

        @Override
        public final void setIndicatorText(int number, String participantName) {
            //no-op
        }

        @Override
        public final void setOnClickListener(View.OnClickListener onClickListener) {
            //no-op
        }
    }
}
