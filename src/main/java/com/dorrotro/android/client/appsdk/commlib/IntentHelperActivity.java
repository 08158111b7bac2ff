/*
 * Forwards a UAF request intent and turns the outcome into a FidoOut that is recorded through
 * ActivityStarter. onCreate branches on the ActivityStarter state of the launching intent. A new
 * request registers this activity and passes a copy of the intent's extras to UafAppSdkIntent; a
 * started one only registers again; a completed one just finishes. The answer arrives in
 * onActivityResult, which maps the result code and response intent to a FidoOut, and onDestroy
 * records a CANCELED result every time.
 */
package com.dorrotro.android.client.appsdk.commlib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.FidoOut;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.uaf.UafIntentParser;
import com.dorrotro.android.client.utils.ActivityStarter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.uaf.framework.agent.UafAppSdkIntent;

public class IntentHelperActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        switch (ActivityStarter.getState(intent)) {
            case New:
                // Set it as current Activity and forward the UAF message
                ActivityStarter.setActivity(this, intent);

                Logger.d("IntentHelperActivity", "IntentHelperActivity onCreate" );
                UafAppSdkIntent uafAppSdkIntent = UafAppSdkIntent.instance();
                Intent uafIntent = new Intent();
                // Only the extras are copied, so the component and flags of the launching intent
                // are not passed on.
                uafIntent.putExtras(intent);

                Outcome outcome = uafAppSdkIntent.processUAFMessage(this, uafIntent);
                // Only NOT_INSTALLED is answered here; every other outcome waits for
                // onActivityResult.
                if (outcome == Outcome.NOT_INSTALLED) {
                    Logger.i("IntentHelperActivity", "Return not installed error" );
                    finish();
                    FidoOut res = new FidoOut();
                    res.fidoResponse = null;
                    // The status comes from the outcome through ResultType.fromOutcome, with no
                    // response payload.
                    res.fidoStatus = ResultType.fromOutcome(outcome);
                    ActivityStarter.setResult(getIntent(), res);
                }
                break;
            case Started:
                // Set it as current Activity again
                ActivityStarter.setActivity(this, intent);
                break;
            // Completed means a result was already delivered, so nothing is forwarded again.
            case Completed:
                Logger.e("IntentHelperActivity", "Activity had been recreated in Completed state and will be finished.");
                // Just finish it
                finish();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.d("IntentHelperActivity", "IntentHelperActivity onConfigurationChanged");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.d("IntentHelperActivity", "IntentHelperActivity onActivityResult(" +
                "requestCode=" + requestCode +
                ", resultCode=" + resultCode +
                ")");
        FidoOut res;
        //Finish IntentHelperActivity
        finish();

        // Results are recorded only in the Started state; Completed is ignored, and New throws
        // below.
        if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.Started) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                res = UafIntentParser.parseUafResponseIntent(data);
                // A cancelled result whose parsed status is plain FAILURE is reported as CANCELED;
                // every other parsed status is kept as it is.
                if (res.fidoStatus.equals(ResultType.FAILURE) && resultCode == Activity.RESULT_CANCELED) {
                    res.fidoStatus = ResultType.CANCELED;
                }
            } else {
                //Unexpected case
                res = new FidoOut();
                // Any result code other than OK or CANCELED becomes PROTOCOL_ERROR with no
                // response.
                res.fidoStatus = ResultType.PROTOCOL_ERROR;
            }

            Logger.i("IntentHelperActivity", "return from onActivity Result");
            ActivityStarter.setResult(getIntent(), res);

        } else if (ActivityStarter.getState(getIntent()) == ActivityStarter.State.New) {
            // In the New state no request was ever forwarded, so a result arriving here means
            // setActivity was skipped.
            throw new IllegalStateException("Illegal AsctivityStarter state, should call AsctivityStarter.setActivity first");
        }
    }

    /**
     * Not calling super keeps the back key from closing this activity.
     */
    @Override
    public void onBackPressed() {
        //Back presses are ignored
    }

    @Override
    public void onDestroy() {
        //Report a canceled result when the activity is destroyed
        FidoOut res = new FidoOut();
        res.fidoStatus = ResultType.CANCELED;

        // Recorded on every destroy, so a request that ends without reaching onActivityResult
        // still gets a CANCELED result.
        ActivityStarter.setResult(getIntent(), res);

        super.onDestroy();
    }
}
