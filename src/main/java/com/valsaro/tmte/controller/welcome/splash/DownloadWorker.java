/*
 * Runs as a background job with two modes chosen by its input data. If the
 * "kill_clipboard_listener" key is present, its boolean is stored in AppConfig and nothing is
 * downloaded. Otherwise the on-day and off-day launch animation URLs from remote config are
 * downloaded to fixed JSON file names. It returns success after either branch without checking any
 * download result.
 */
package com.valsaro.tmte.controller.welcome.splash;

import android.content.Context;
import android.text.TextUtils;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.valsaro.tmte.models.splash.LaunchAnimation;
import com.valsaro.tmte.utils.AppConfig;
import com.valsaro.tmte.utils.LaunchUtils;
import com.valsaro.tmte.utils.RemoteConfigManager;

public class DownloadWorker extends Worker {

    public DownloadWorker(Context context, WorkerParameters params) { super(context, params); }

    @Override
    public ListenableWorker.Result doWork() {
        // The key's presence, not its value, selects this branch. An input of false still skips
        // the downloads and stores false.
        if (getInputData().getKeyValueMap().containsKey("kill_clipboard_listener")){
            AppConfig.setKillClipboardListener(getInputData().getBoolean("kill_clipboard_listener", false));
        } else {
            LaunchAnimation animation = RemoteConfigManager.getInstance().getLaunchAnimation();

            String onDayUrl = "";
            String offDayUrl = "";

            if (animation != null) {

                // Each URL stays empty unless remote config has that animation with a non-empty
                // URL. A missing or partial config therefore skips only the affected download.
                if (animation.getOnDayAnimation() != null && !TextUtils.isEmpty(
                        animation.getOnDayAnimation().getUrl())) {
                    onDayUrl = animation.getOnDayAnimation().getUrl();
                }

                if (animation.getOffDayAnimation() != null && !TextUtils.isEmpty(
                        animation.getOffDayAnimation().getUrl())) {
                    offDayUrl = animation.getOffDayAnimation().getUrl();
                }
            }

            if(!TextUtils.isEmpty(onDayUrl)){
                LaunchUtils.downloadFile(onDayUrl, "on_day_1.json");
            }

            if(!TextUtils.isEmpty(offDayUrl)){
                LaunchUtils.downloadFile(offDayUrl, "off_day_1.json");
            }
        }
        return ListenableWorker.Result.success();
    }
}
