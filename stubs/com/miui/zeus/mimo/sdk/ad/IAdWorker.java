// Stand-in for the ad SDK's ad worker: not the ad SDK.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {

    void load(String positionId);

    void loadAndShow(String positionId);

    boolean isReady();

    void show();

    void recycle();
}
