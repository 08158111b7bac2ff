/*
 * Decides at launch whether to show the location primer, skip the dialog and report an accept, or
 * go straight home. It keeps show and hide actions in static fields so that later calls can hide,
 * restore or drop the dialog. run must come first, because it stores the primer that
 * savePrimerShowTime and the analytics methods read. The first-load check rests on
 * TMTPrimerFragment.showCount, which only newInstance raises. Once a dialog has been built in the
 * process, later run calls go home instead.
 */
package com.valsaro.tmte.models.primermodal;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.apptentive.android.sdk.util.StringUtils;
import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.analytics.events.AnalyticsEventBuilder;
import com.valsaro.tmte.utils.AppConfig;
import com.valsaro.tmte.utils.LaunchUtils;
import com.valsaro.tmte.utils.RemoteConfigManager;

public class TMTPrimerStarter {
    /**
     * Kept so restorePrimer can build and add a fresh dialog. When null, after cleanupRunnalbes or
     * before run reaches the dialog branch, restore and hide do nothing.
     */
    private static Runnable showPrimerRunnable;
    private static Runnable hidePrimerRunnable;
    private static TMTPrimerFragment tmtPrimerFragment;
    private static Primer primer;

    public static void run(FragmentActivity activity, TMTPrimerDialogCallback tmtPrimerDialogCallback, BaseFragment2 baseFragment2) {
        primer = RemoteConfigManager.getInstance().getPrimer();
        // Every condition must hold for the primer path; if any one fails, control goes home. The
        // config value is read on each call, so the primer can change between runs.
        if (isFirstLoadInSession() && !StringUtils.isNullOrEmpty(AppConfig.getPrimerKey())
                && primer != null && primer.isEnabled()
                && !LaunchUtils.hasShownLaunchScreen(activity)) {
            // Even with all the checks above passed, the primer path needs one of these two config
            // flags; otherwise the app goes home.
            if (AppConfig.isPrimerEnabled()
                    || AppConfig.isPrimerDismissed(primer)) {
                // The variant type is lowercased first, so "Control" or "CONTROL" also take the
                // no-dialog path. That path sends no presented event.
                if (primer.getVariantType().toLowerCase().equals("control")) {// the control variant shows no dialog and accepts directly
                    tmtPrimerDialogCallback.onPrimerDialogCtaClick(true);
                } else {
                    showPrimerRunnable = () -> {
                        tmtPrimerFragment = TMTPrimerFragment.newInstance(primer, tmtPrimerDialogCallback, activity, baseFragment2);
                        if (!tmtPrimerFragment.isAdded()) {
                            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                            fragmentTransaction.add(tmtPrimerFragment, "dialog_tag");
                            fragmentTransaction.commit();
                        }
                    };

                    hidePrimerRunnable = () -> {
                        if (tmtPrimerFragment != null) tmtPrimerFragment.dismiss();
                    };

                    // Runs right away. Each run builds a new fragment and raises showCount, so
                    // isFirstLoadInSession is false from then on.
                    showPrimerRunnable.run();
                    analyticsPrimerPresented();
                }
            } else {
                LaunchUtils.proceedToHome(activity);
            }
        } else {
            LaunchUtils.proceedToHome(activity);
        }
    }

    public static void savePrimerShowTime() {
        AppConfig.setPrimerShownTime(primer);
    }

    public static void hidePrimer() {
        if (hidePrimerRunnable != null)
            hidePrimerRunnable.run();
    }

    private static boolean isFirstLoadInSession(){
        // True only while no primer fragment has been created in this process, because the static
        // counter is never reset.
        return TMTPrimerFragment.showCount == 0;
    }

    public static void restorePrimer() {
        if (showPrimerRunnable != null)
            showPrimerRunnable.run();
    }

    public static void cleanupRunnalbes() {
        showPrimerRunnable = null;
        hidePrimerRunnable = null;
    }

    public static void analyticsCTAClick(boolean userClickedAccept, String preStatus) {
        // Hides before clearing, so the dialog closes now and restorePrimer cannot bring it back
        // afterward.
        hidePrimer();
        cleanupRunnalbes();
        if(userClickedAccept) {
            AnalyticsEventBuilder.Builder action = AnalyticsEventBuilder.builder();
            action.setAction("location_primer_accept");
            action.addProperty("variant", primer.getVariant());
            action.addProperty("attribute", primer.getCtaTitle(userClickedAccept));
            // pre_status is sent as "denied" in every event here. Only the accept event also
            // carries the caller's preStatus, as destination_type.
            action.addProperty("pre_status", "denied");
            action.addProperty("destination_type", preStatus);
            action.track();
        } else {
            AnalyticsEventBuilder.Builder action = AnalyticsEventBuilder.builder();
            action.setAction("location_primer_denied");
            action.addProperty("variant", primer.getVariant());
            action.addProperty("attribute", primer.getCtaTitle(userClickedAccept));
            action.addProperty("pre_status", "denied");
            action.track();
        }
        // Sent after either choice, setting the location_primer target to the current variant.
        AnalyticsEventBuilder.Builder state = AnalyticsEventBuilder.builder();
        state.addTarget("location_primer", primer.getVariant());
        state.track();
    }

    public static void analyticsPrimerPresented() {
        AnalyticsEventBuilder.Builder action = AnalyticsEventBuilder.builder();
        action.setAction("location_primer_presented");
        action.addProperty("variant", primer.getVariant());
        action.addProperty("pre_status", "denied");
        action.track();

        AnalyticsEventBuilder.Builder state = AnalyticsEventBuilder.builder();
        state.addTarget("location_primer", primer.getVariant());
        state.track();
    }
}
