// Stand-in for the ad SDK's worker factory: not the ad SDK, and it fetches no ad. A load finishes
// later on the main thread, as a download would; a shown ad is used up until the next load, and a
// rewarded video plays to its end on a later turn of the main thread.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public class AdWorkerFactory {

    public static IAdWorker getAdWorker(Context context, ViewGroup container, MimoAdListener listener, AdType type) {
        Worker worker = new Worker();
        worker.listener = listener;
        return worker;
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String positionId, AdType type) {
        return new Worker();
    }

    private static class Worker implements IAdWorker, IRewardVideoAdWorker {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private MimoAdListener listener;
        private boolean ready;

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void load() {
            load(false);
        }

        @Override
        public void load(String positionId) {
            load(false);
        }

        @Override
        public void loadAndShow(String positionId) {
            load(true);
        }

        private void load(boolean showWhenLoaded) {
            handler.post(() -> {
                ready = true;
                listener.onAdLoaded(1);
                if (showWhenLoaded) {
                    show();
                }
            });
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void show() {
            if (!ready) {
                listener.onAdFailed("ad is not ready");
                return;
            }
            ready = false;
            listener.onAdPresent();
            if (listener instanceof MimoRewardVideoListener) {
                MimoRewardVideoListener video = (MimoRewardVideoListener) listener;
                video.onVideoStart();
                handler.post(() -> {
                    video.onVideoComplete();
                    listener.onAdDismissed();
                });
            }
        }

        @Override
        public void recycle() {
            handler.removeCallbacksAndMessages(null);
            ready = false;
        }
    }
}
