/*
 * Extends the Unity player activity with public methods that Unity code calls to create and show
 * banner, interstitial, rewarded-video and template ads through the ad SDK's workers. Each Init
 * method builds a worker on the UI thread and stores it in a static field, and the matching Show
 * method reuses that field, so Init must run first. Rewarded-video events are sent back to Unity
 * as messages to the SDKManager object, while the other ad types only log. HyDJ is told of the
 * activity's creation in onCreate, and onDestroy recycles whichever workers exist.
 */
package com.ixtetra.wddgd.mi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

import java.lang.reflect.Field;

public class MiActivity extends UnityPlayerActivity {

    /**
     * Position string for the template worker; its literal matches POSITION_ID, so template and
     * interstitial requests name the same position.
     */
    private static final String TEMPLATE_AD_1 = "INTERSTITIAL_POSITION_ID_PLACEHOLDER";

    /**
     * These workers are static, so they are shared by every MiActivity instance and outlive any
     * one of them. Each stays null until its Init method has run on the UI thread. A Show call
     * made before that throws a NullPointerException, which its try block only logs.
     */
    private static IAdWorker mBannerAd;
    private static IAdWorker mInterstitialAd;
    private static IAdWorker mTemplateAdWorker;

    //BANNER 字符串
    private static final String BANNER_POS_ID = "BANNER_POSITION_ID_PLACEHOLDER";
    //PLASTER_POS_ID 字符串
    private static final String PLASTER_POS_ID = "VIDEO_POSITION_ID_PLACEHOLDER";

    /**
     * Used both for the interstitial's first load in InitInterAD and for the reload in
     * ShowInterAD.
     */
    private static final String POSITION_ID = "INTERSTITIAL_POSITION_ID_PLACEHOLDER";

    /**
     * Given to getRewardVideoAdWorker when the worker is created, so the later load() calls take
     * no position argument.
     */
    private static final String POSITIONVIDEO_ID = "VIDEO_POSITION_ID_PLACEHOLDER";

    public static final String TAG = "MiAds";

    private Activity _unityActivity;
    /**
     * Lazily reads UnityPlayer's static currentActivity by reflection and caches it. On a
     * reflection failure it returns null without caching, so the next call tries again. The
     * banner, interstitial and template workers are built with this activity rather than with
     * this.
     */
    Activity getActivity() {
        /**如果unityActivity
         * 通过反射获取_unityActivity
         */
        if(_unityActivity == null) {
            try {
                /**通过反射*/
                Class classtype = Class.forName("com.unity3d.player.UnityPlayer");
                /**获取unityplayer 当前actvii*/
                Field activity = classtype.getDeclaredField("currentActivity");
                // The field is static, so the object passed to get is ignored and the result is
                // whatever activity UnityPlayer holds at that moment.
                _unityActivity = (Activity) activity.get(classtype);
                /**
                 * 报错的返回空
                 */
            } catch (ClassNotFoundException  | IllegalAccessException | NoSuchFieldException ex) {
                return null;
            }
        }
        return _unityActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // By this point MiApplication.onCreate has already called HyDJ.init, since Android creates
        // the Application before any activity.
        HyDJ.getInstance().onMainActivityCreate(this);
    }



    public void InitBannerAD(){
        // runOnUiThread runs the task at once if already on the UI thread and otherwise posts it
        // there. Views and workers are therefore only touched on the UI thread, and Init and Show
        // calls made from one caller thread keep their order.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A container is laid over the existing Unity view, full width, as tall as its
                // content and pinned to the top centre; the banner worker renders into it.
                FrameLayout layout = new FrameLayout(getActivity());
                FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
                _unityActivity.addContentView(layout,layoutParams);
                try {
                    // This only creates the worker and its logging listener; nothing is requested
                    // until ShowBannerAD calls loadAndShow.
                    mBannerAd = AdWorkerFactory.getAdWorker(getActivity(), layout, new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG,"onAdPresent: ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG,"onAdClick: ");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG,"onAdDismissed: ");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG,"onAdFailed: "+s);

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG,"onAdLoaded: "+i);
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG,"onStimulateSuccess: ");

                        }
                    }, AdType.AD_BANNER);
                }catch (Exception e){
                    Log.d(TAG,"int: catch" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }

    public void ShowBannerAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    Log.d(TAG,"try first");
                    // Loads and displays in one step, so every call requests a fresh banner into
                    // the container made by InitBannerAD.
                    mBannerAd.loadAndShow(BANNER_POS_ID);
                    Log.d(TAG,"try end");

                }catch (Exception e){
                    Log.d(TAG,"pay: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    public void InitInterAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // The window's decor view is given as the parent, so the interstitial draws
                    // over the whole window rather than inside a container.
                    mInterstitialAd = AdWorkerFactory.getAdWorker(getActivity(), (ViewGroup) getWindow().getDecorView(), new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG,"onAdPresent:插屏广告InitInterAD ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG,"onAdClick: 插屏广告InitInterAD");

                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG,"onAdDismissed: 插屏广告InitInterAD");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG,"onAdFailed: 插屏广告InitInterAD");

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG,"onAdLoaded: 插屏广告InitInterAD");


                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG,"onStimulateSuccess: 插屏广告InitInterAD");

                        }
                    }, AdType.AD_INTERSTITIAL);
                    // Loading right after creation lets the first ShowInterAD find the ad ready.
                    // The listener only logs, so Unity is never told when the interstitial loads,
                    // fails or closes.
                    mInterstitialAd.load(POSITION_ID);
                }catch (Exception e){
                    Log.d(TAG,"InitInterAD: catch" + e.toString());
                    e.printStackTrace();
                }

            }
        });
    }

    public void ShowInterAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When the ad is not ready, this call starts another load and shows nothing;
                    // the caller must call ShowInterAD again later to display it.
                    if (!mInterstitialAd.isReady()){
                        Log.e(TAG, "Inter ad is not ready!");
                        mInterstitialAd.load(POSITION_ID);
                    }else {
                        Log.d(TAG, "Inter ad is ready!");
                        mInterstitialAd.show();
                    }
                }catch (Exception e){
                    Log.d(TAG,"ShowInterAD: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    public void InitVideoAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Built with the application context and a position fixed at creation, unlike
                    // the other workers, which take the Unity activity.
                    mVideoAd = AdWorkerFactory.getRewardVideoAdWorker(getApplicationContext(),POSITIONVIDEO_ID, AdType.AD_REWARDED_VIDEO);
                    // Snapshot of the worker this listener belongs to, compared with the static
                    // field when the ad is dismissed.
                    final IRewardVideoAdWorker videoAd = mVideoAd;
                    mVideoAd.setListener(new MimoRewardVideoListener() {
                        @Override
                        public void onVideoStart() {
                            Log.d(TAG,"onVideoStart: 激励视频");
                            Toast.makeText(MiActivity.this,"看完视频才可以获得奖励哦",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onVideoPause() {
                            Log.d(TAG,"onVideoPause:激励视频 ");
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d(TAG,"onVideoComplete: 激励视频");
                            // Playing the video to the end is what sends onAdClick to the
                            // SDKManager object, always with the argument 10000; no other callback
                            // sends it.
                            UnityPlayer.UnitySendMessage("SDKManager","onAdClick","10000");
                        }

                        @Override
                        public void onAdPresent() {
                            Log.d(TAG,"onAdPresent:激励视频 ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG,"onAdClick: 激励视频");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG,"onAdDismissed: 激励视频");
                            // Sent on every dismissal, whether or not the video finished, so Unity
                            // must rely on onAdClick to tell the two apart.
                            UnityPlayer.UnitySendMessage("SDKManager","onAdClose","10000");
                            // ShowVideoAD may have replaced this worker while its ad was on screen.
                            if (videoAd != mVideoAd) videoAd.recycle();

                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG,"onAdFailed:激励视频 ");
                            // Any failure the SDK reports through this callback reaches Unity as
                            // onAdFailed, with the same fixed argument.
                            UnityPlayer.UnitySendMessage("SDKManager","onAdFailed","10000");

                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG,"onAdLoaded:激励视频 ");
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG,"onStimulateSuccess: 激励视频");

                        }
                    });
                    // load is called only after setListener, so the result of this first load
                    // reaches the listener above.
                    mVideoAd.load();
                }catch (Exception e){
                    Log.d(TAG,"激励视频InitPlasterVideoAD: catch" + e.toString());
                    e.printStackTrace();
                }

            }
        });
    }

    public void ShowVideoAD(){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // If InitVideoAD has not run, mVideoAd is null; the exception is caught
                        // and logged, and Unity receives no message.
                        if (!mVideoAd.isReady()) {
                            Log.e(TAG, "ShowVideoAD 激励视频ad is not ready!");
                            // The toast asks the user to tap again, and the reload started on the
                            // next line gives that later call a chance to find the ad ready.
                            Toast.makeText(MiActivity.this,"视频加载失败,请重新点击获取视频",Toast.LENGTH_SHORT).show();
                            mVideoAd.load();
                        } else {
                            Log.d(TAG, "ShowVideoAD 激励视频ad is ready!");
                            mVideoAd.show();
                            // Reloading straight after show prepares the next video on the same
                            // worker.
                            mVideoAd.load();

                            if (!mVideoAd.isReady()) {
                                Log.e(TAG, "没有激励视频ad is not ready!");
                                // If the reload has not made the worker ready at once, the whole
                                // worker and its listener are rebuilt; this can replace mVideoAd
                                // while the shown ad is still on screen, so the old worker is
                                // recycled once that ad is dismissed.
                                InitVideoAD();
                            }
                        }
                    }catch (Exception e){
                        Log.d(TAG,"ShowVideoAD激励视频: catch" + e.getMessage());
                        e.printStackTrace();
                    }

                }
            });

    }

    public void InitTemplateInterAD(){
        // Logged on the caller's thread, before the task is posted to the UI thread.
        Log.d(TAG,"InitTemplateInterAD: 原生插屏广告走到了初始化");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    mTemplateAdWorker=AdWorkerFactory.getAdWorker(getActivity(), (ViewGroup) getWindow().getDecorView(), new MimoAdListener() {
                        @Override
                        public void onAdPresent() {
                            Log.d(TAG,"onAdPresent: 原生插屏广告原生插屏广告原生插屏广告 ");
                        }

                        @Override
                        public void onAdClick() {
                            Log.d(TAG,"onAdClick: 原生插屏广告被点击");
                        }

                        @Override
                        public void onAdDismissed() {
                            Log.d(TAG,"onAdDismissed: 原生插屏广告原生插屏广告原生插屏广告");
                        }

                        @Override
                        public void onAdFailed(String s) {
                            Log.d(TAG,"onAdFailed:原生插屏广告展示失败 "+s);
                        }

                        @Override
                        public void onAdLoaded(int i) {
                            Log.d(TAG,"onAdLoaded: 原生插屏广告加载成功");
                        }

                        @Override
                        public void onStimulateSuccess() {
                            Log.d(TAG,"onStimulateSuccess: 原生插屏广告原生插屏广告原生插屏广告");
                        }
                    },AdType.AD_TEMPLATE);
                    // Loads and displays at once, so calling this Init method already shows a
                    // template ad.
                    mTemplateAdWorker.loadAndShow(TEMPLATE_AD_1);
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    public void ShowTemplateVideoAD(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    // Both branches call loadAndShow; readiness only decides which line is logged.
                    if (!mTemplateAdWorker.isReady()){
                        Log.e(TAG,"ShowTemplateVideoAD原生插屏广告 ad is not ready!");
                        mTemplateAdWorker.loadAndShow(TEMPLATE_AD_1);
                    }else {
                        Log.d(TAG,"ShowTemplateVideoAD原生插屏广告ad is ready!");
                        mTemplateAdWorker.loadAndShow(TEMPLATE_AD_1);
                    }

                }catch (Exception e){
                    Log.d(TAG,"ShowTemplateVideoAD原生插屏广告: catch" + e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        try{
            // Workers are recycled after super.onDestroy, and any exception from these steps is
            // swallowed without logging.
            super.onDestroy();
            // The null checks skip workers whose Init method never ran.
            if (mBannerAd != null) mBannerAd.recycle();
            if (mInterstitialAd != null) mInterstitialAd.recycle();
            if (mVideoAd != null) mVideoAd.recycle();
            if (mTemplateAdWorker != null) mTemplateAdWorker.recycle();
        }catch (Exception e){

        }
    }

    /**
     * Declared last but used like the other static workers; ShowVideoAD can replace it through
     * InitVideoAD while an older worker's ad is still on screen.
     */
    private static IRewardVideoAdWorker mVideoAd;
}
