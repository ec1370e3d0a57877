// Stand-in for the pay SDK: not the pay SDK. It takes what it is given and keeps none of it; it
// answers nothing about payment.
package com.xiaomi.hy.dj;

import android.app.Activity;
import android.app.Application;

public class HyDJ {

    private static HyDJ instance;

    public static void init(Application application, String appId, String appKey, InitCallback callback) {
        instance = new HyDJ();
        callback.onInitCompleted();
    }

    public static HyDJ getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
    }

    public void onTerminate(Application application) {
    }
}
