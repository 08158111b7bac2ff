package com.valsaro.tmte;

import androidx.work.e_2;
import androidx.work.n_2;
import androidx.work.v;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.valsaro.tmte.controller.welcome.splash.DownloadWorker;
import com.valsaro.tmte.util.RemoteConfigManager;

import o.a.a;

public class TMTAppMessagingService extends FirebaseMessagingService {

    public static String alertAction = "com.urbanairship.push.ALERT";

    @Override
    public void q(com.google.firebase.messaging.s0 remoteMessage) {
        super.q(remoteMessage);
        a.a(remoteMessage.p().toString());
        //Forward alert push notification to UrbanAirship
        //Messages without alertAction in data payload won't be forwarded
        if (remoteMessage.p().containsKey(alertAction)) {
            com.urbanairship.push.fcm.a.a(TMTApp.getAppContext(), remoteMessage);
        }
        if(remoteMessage.p().containsKey("config")){
            n_2 workRequest = new n_2.a(DownloadWorker.class).b();
            RemoteConfigManager.getInstance().fetchConfig(true, () -> v.f(TMTApp.getAppContext()).b(workRequest));
        } else if (remoteMessage.p().containsKey("clipboard")) {
            e_2 inputData = new e_2.a()
                    .e("kill_clipboard_listener", true)
                    .a();
            n_2 workRequest = new n_2.a(DownloadWorker.class)
                    .h(inputData)
                    .b();

            v.f(TMTApp.getAppContext()).b(workRequest);
        }
    }

    @Override
    public void s(String token) {
        super.s(token);
        com.urbanairship.push.fcm.a.b(TMTApp.getAppContext());
    }
}
