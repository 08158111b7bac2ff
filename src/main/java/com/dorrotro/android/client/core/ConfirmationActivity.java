/*
 * Shows a confirmation screen with an optional image prompt and an optional text prompt taken from
 * intent extras, and reports the user's answer through ActivityStarter. onCreate branches on the
 * starter state kept on the intent. In the New state it binds this activity, sets up the views and
 * wires both buttons. In the Started state it only rebinds, and in the Completed state it closes
 * at once. Agree, decline, back and pausing each map to an Outcome that is stored on the intent
 * with ActivityStarter.setResult before finish() is called.
 */
package com.dorrotro.android.client.core;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.ShowWhenLocked;

public class ConfirmationActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = "ConfirmationActivity";
    /**
     * Starts false and is set in onAttachedToWindow; onPause checks it to decide whether to report
     * a result when the activity is not already finishing.
     */
    public boolean attachedToWindow = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        final int layoutId = R.layout.custom_agreement;

        setContentView(layoutId);

        // The extra is a boolean put by the UI launchers; when it is absent the default false
        // leaves lock-screen display off.
        if (getIntent().getBooleanExtra("KEY_SHOW_WHEN_LOCKED", false))
            ShowWhenLocked.enable(this);

        final Intent activityIntent = getIntent();
        // The state is read from the launching intent, so a recreated instance sees the state an
        // earlier instance left behind.
        switch (ActivityStarter.getState(activityIntent)) {
            case New:
                ActivityStarter.setActivity(this, activityIntent);
                final Intent intent = getIntent();

                final TextView tv = findViewById(R.id.promptText);
                // Both prompt views start hidden, and each becomes visible only when its own extra
                // is present and usable.
                tv.setVisibility(View.INVISIBLE);

                final ImageView iv = findViewById(R.id.promptImage);
                iv.setVisibility(View.INVISIBLE);

                final Button accept = findViewById(R.id.confirm_agree);
                accept.setOnClickListener(this);
                final Button cancel = findViewById(R.id.confirm_cancel);
                cancel.setOnClickListener(this);

                if (intent.hasExtra("KEY_PROMPT_IMG_64")) {
                    final String promptImg64 = intent.getStringExtra("KEY_PROMPT_IMG_64");
                    if (promptImg64 != null) {
                        // The flags must match how the sender encoded the image: URL-safe
                        // alphabet, no '=' padding and no line breaks. Base64.decode throws
                        // IllegalArgumentException on malformed input.
                        final byte[] promptImg =
                                Base64.decode(promptImg64, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);

                        if (promptImg.length == 0) {
                            Logger.e(TAG, "Nothing to display");
                            // This break leaves the whole switch, not just the if, so an empty
                            // image also skips the text prompt below.
                            break;
                        }

                        // BitmapFactory.decodeByteArray returns null when the bytes are not a
                        // decodable image, and setImageBitmap(null) then shows nothing.
                        iv.setImageBitmap(BitmapFactory.decodeByteArray(promptImg, 0, promptImg.length));
                        iv.setVisibility(View.VISIBLE);

                    }
                }

                if (intent.hasExtra("KEY_PROMPT_TEXT")) {
                    tv.setText(intent.getStringExtra("KEY_PROMPT_TEXT"));
                    tv.setVisibility(View.VISIBLE);
                }
                break;
            case Started:
                // The views are neither looked up nor wired in this branch; only the starter
                // binding is renewed.
                ActivityStarter.setActivity(this, activityIntent);
                break;
            case Completed:
                Logger.e(TAG, "Activity had been recreated in Completed state and will be finished.");
                // The result was already reported, so the recreated instance closes without
                // setting another one.
                finish();
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onPause reports a result only once the window has been attached
        attachedToWindow = true;
    }

    @Override
    public final void onPause() {
        Logger.i(TAG, "onPause called");
        super.onPause();
        // report a result if the activity is finishing or has been attached to a window
        if (isFinishing() || attachedToWindow) {
            // an Inactive starter state means the user did not respond in time

            Outcome outcome = (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Inactive)
                    ? Outcome.USER_NOT_RESPONSIVE : Outcome.SYSTEM_CANCELED;
            // The outcome depends only on the starter state. Inactive gives USER_NOT_RESPONSIVE,
            // and any other state, including Started, gives SYSTEM_CANCELED.
            ActivityStarter.setResult(getIntent(), outcome);
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        Logger.i(TAG, "BACK button is pressed");
        // The back key records CANCELED, the same result as the decline button.
        ActivityStarter.setResult(getIntent(), Outcome.CANCELED);

        //when the user presses the back button, finish this dialog and return to previous screen
        finish();
    }

    @Override
    public void onClick(View v) {
        // In the New state setActivity has not run yet, so a click is rejected with an exception.
        // In Completed, no new result is written and the activity just finishes. In Started, a
        // click on a view with any other ID sets no result.
        switch (ActivityStarter.getState(getIntent())) {
            case New:
                throw new IllegalStateException("Illegal ActivityStarter state, "
                        + "should call ActivityStarter.setActivity first");
            case Completed:
                break;
            case Started:
                if (v.getId() == R.id.confirm_agree) {
                    ActivityStarter.setResult(getIntent(), Outcome.SUCCESS);
                } else if (v.getId() == R.id.confirm_cancel) {
                    Logger.d(TAG, "'Decline' button pressed, canceling");
                    ActivityStarter.setResult(getIntent(), Outcome.CANCELED);
                }
        }
        //when the user presses any button, finish this dialog and return to previous screen
        finish();
    }
}
