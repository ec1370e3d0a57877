// Stand-in for the pay SDK: not the pay SDK. It only keeps what it is given; it answers nothing
// about payment.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;

public class HyDJ {

    private static HyDJ instance;

    private Application application;
    private Activity mainActivity;

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        instance = new HyDJ();
        instance.application = application;
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        mainActivity = activity;
    }

    public void onTerminate(Application application) {
        mainActivity = null;
        this.application = null;
    }
}
