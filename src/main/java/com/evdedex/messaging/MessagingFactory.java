/*
 * Holds a lazily created process-wide factory and the one Messaging object shared by init and
 * logout. Each of these synchronized methods creates Messaging on first use, then hands Infra a
 * callback bound to it. As a result, init and logout act on the same instance whichever is called
 * first.
 */
package com.evdedex.messaging;

import android.content.Context;

import com.evdedex.infra.Infra;
import com.evdedex.infra.statemachine.InitProcess;
import com.evdedex.infra.statemachine.LogoutProcess;

public class MessagingFactory {

    public static MessagingFactory instance;

    public Messaging messaging;


    public static MessagingFactory getInstance() {

        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (MessagingFactory.class) {
                if (instance == null) {
                    instance = new MessagingFactory();
                }
            }
        }
        return instance;
    }



    public final synchronized void init(Context context, MessagingInitData initData, final InitProcess initProcess) {

        if (messaging == null) {
            messaging = new Messaging();
        }

        Infra.instance.init(context, initData, new Messaging$2(messaging, initProcess, context, initData));
    }


    public final synchronized void logout(Context context, MessagingInitData initData, final LogoutProcess logoutProcess) {

        if (messaging == null) {
            messaging = new Messaging();
        }

        Infra.instance.logout(context, initData, new Messaging$14(messaging, context, initData, logoutProcess));
    }


}
