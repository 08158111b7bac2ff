/*
 * Shows the share dialog for a won prize as soon as the screen initialises, and leaves the screen
 * once sharing ends or is cancelled. init calls showShareDialog, which dismisses the progress
 * dialog and calls actionShowShareDialog. In the dialog listener, choosing a method maps it to a
 * tracking label, reports events with the prize's content key, registers a result listener on the
 * main activity and then starts the share intent. A cancelled dialog, an OK result and a cancelled
 * result all end in popBackStack. onDestroy unregisters the result listener from the activity.
 */
package com.valsaro.tuesdays.fragments;

import android.os.Handler;
import android.os.Looper;

import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.sharing.ShareHelper;
import com.valsaro.tuesdays.components.sharing.ShareHelperResultListener;
import com.valsaro.tuesdays.prizelogic.model.InstantWinResultResponse;

public class FragmentShareDialogBackgroundForGloat extends FragmentBean {

    /**
     * When this response and its prize are non-null, the prize's content key is used as the
     * tracking value and as the message passed to the share intent; otherwise both are null.
     */
    InstantWinResultResponse instantWinResultResponse;

    /**
     * Held in a field so that the same instance is registered with the main activity before the
     * intent starts; onDestroy clears the activity's reference to it.
     */
    private ShareHelperResultListener shareHelperResultListener;

    protected void init() {
        showShareDialog("");
    }

    protected void actionShowShareDialog() {
        getMainActivity().showShareDialog(false, new ShareHelper.ShareItemSelectedListener() {
            @Override
            public void onItemSelected(ShareHelper.ShareMethod shareMethod, ShareHelper shareHelper) {

                String shareMethodEventLabel = null;
                if (shareMethod != null) {
                    switch (shareMethod) {
                        case EMAIL:
                            shareMethodEventLabel = "App_GloatOSShare_PrizeId_ShareMethodClick_Email";
                            break;
                        case SMS:
                            shareMethodEventLabel = "App_GloatOSShare_PrizeId_ShareMethodClick_Sms";
                            break;
                        case TWITTER:
                            shareMethodEventLabel = "App_GloatOSShare_PrizeId_ShareMethodClick_Twitter";
                            break;
                        case FACEBOOK:
                            shareMethodEventLabel = "App_GloatOSShare_PrizeId_ShareMethodClick_Facebook";
                            break;
                    }
                }
                // A null method, or any method other than the four above, leaves the label null,
                // so the generic click label is used instead.
                if (shareMethodEventLabel == null) {
                    shareMethodEventLabel = "App_GloatOSShare_PrizeId_ShareMethodClick";
                }

                String prizeNameKey = null;
                if (getKyobiApp() != null) {
                    if (instantWinResultResponse != null && instantWinResultResponse.getPrize() != null) {
                        prizeNameKey = instantWinResultResponse.getPrize().getContentKey();
                    }

                    getKyobiApp().getTrackingSystem().reportNewEvent("GloatOSShare", "ShareMethodClick", shareMethodEventLabel, "PrizeId", prizeNameKey);
                    getKyobiApp().getTrackingSystem().reportKochavaEvent("Gloat");
                }

                // Leave this screen once the share intent returns, whatever the result
                shareHelperResultListener = new ShareHelperResultListener() {
                    @Override
                    public void onOKResult() {
                        popBackStack();
                    }

                    @Override
                    public void onCancelResult() {
                        popBackStack();
                    }
                };
                // The result listener is registered before the intent is started, so a result
                // coming back can reach it; if there is no activity, neither step happens.
                if (getMainActivity() != null) {
                    getMainActivity().setShareHelperResultListener(shareHelperResultListener);

                    shareHelper.actionStartIntentWithMessage(prizeNameKey, null);
                }
            }

            @Override
            public void onDialogCancelled() {
                popBackStack();
            }
        });
    }

    protected void popBackStack() {
        // The pop runs on the main looper 200 ms later. It is skipped if, by then, there is no
        // change-fragment handle or activity, or the activity reports itself destroyed.
        Handler handler = new Handler(Looper.getMainLooper());

        handler.postDelayed(() -> {
            if (changeFragment() != null && getMainActivity() != null && !getMainActivity().isActivityDestroyed()) {
                changeFragment().popBackStack();
            }
        }, 200);
    }

    public void showShareDialog(String message) {
        getMainActivity().dismissProgressDialog();
        actionShowShareDialog();
    }

    @Override
    public void onDestroy() {
        if (getMainActivity() != null) {
            getMainActivity().setShareHelperResultListener(null);
        }
        super.onDestroy();
    }
}
