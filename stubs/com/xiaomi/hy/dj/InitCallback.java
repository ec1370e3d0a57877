// Stand-in for the pay SDK's set-up callback: not the pay SDK.
package com.xiaomi.hy.dj;

public interface InitCallback {

    void onInitCompleted();

    void onInitFail(String message);
}
