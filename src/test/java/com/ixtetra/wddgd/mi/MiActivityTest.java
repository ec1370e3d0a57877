/*
 * Drives MiActivity under Robolectric and checks its ad flows through the log lines under
 * MiActivity.TAG, the toasts shown and the messages the game receives under tag "Unity". Workers
 * from AdWorkerFactory post each load and a video's end to the main looper, so they are not ready
 * until finishLoads runs those posts.
 */
package com.ixtetra.wddgd.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {

    /**
     * Returns the messages only, in logged order, so tests can compare exact strings and counts.
     */
    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static int timesLogged(String message) {
        return Collections.frequency(logged(MiActivity.TAG), message);
    }

    /**
     * Runs every task posted to the main looper so far. This includes loads, the show that follows
     * loadAndShow, and a video's completion callbacks.
     */
    private static void finishLoads() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The application exists before the test body, and both SDK entry points call their set-up
     * callbacks at once, so the "Mi" lines are already logged.
     */
    @Test
    public void startSetsUpBothSdksAndLaunchesMiActivity() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MiApplication);
        assertTrue(logged("Mi").contains("onInitCompleted: "));
        assertTrue(logged("Mi").contains("onSdkInitSuccess: 初始化成功"));

        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        assertSame(activity, activity.getActivity());
    }

    /**
     * Init only posts loads, so none has finished at destroy. Recycle removes a worker's pending
     * posts, so any onAdLoaded after idling means some worker was not recycled.
     */
    @Test
    public void destroyRecyclesEveryWorkerThatWasMade() {
        ActivityController<MiActivity> controller = Robolectric.buildActivity(MiActivity.class).setup();
        MiActivity activity = controller.get();
        activity.InitBannerAD();
        activity.ShowBannerAD();
        activity.InitInterAD();
        activity.InitVideoAD();
        activity.InitTemplateInterAD();
        controller.destroy();
        finishLoads();
        assertTrue(logged(MiActivity.TAG).stream().noneMatch(message -> message.startsWith("onAdLoaded")));
    }

    /**
     * The container must be content's only child right after InitBannerAD, before any load has
     * run.
     */
    @Test
    public void bannerContainerSitsTopCentreOverTheGameAndShowsTheBanner() {
        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        activity.InitBannerAD();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) content.getChildAt(0).getLayoutParams();
        assertEquals(1, content.getChildCount());
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(FrameLayout.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);

        activity.ShowBannerAD();
        finishLoads();
        assertEquals(1, timesLogged("onAdPresent: "));
    }

    /**
     * The first show finds the worker not ready, logs once and starts a second load. Idling runs
     * both posted loads, giving two onAdLoaded, and the next show presents.
     */
    @Test
    public void interstitialNotReadyReloadsThenShowsOnceLoaded() {
        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        activity.InitInterAD();
        activity.ShowInterAD();
        assertEquals(1, timesLogged("Inter ad is not ready!"));
        finishLoads();
        assertEquals(2, timesLogged("onAdLoaded: 插屏广告InitInterAD"));

        activity.ShowInterAD();
        assertEquals(1, timesLogged("onAdPresent:插屏广告InitInterAD "));
    }

    /**
     * The first show toasts because nothing has loaded. After both loads run, the second show
     * presents and starts the video, and since completion and dismissal are posted, the game hears
     * click then close only after idling.
     */
    @Test
    public void videoNotReadyAsksToTapAgainThenRewardsTheGame() {
        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        activity.InitVideoAD();
        activity.ShowVideoAD();
        assertEquals("视频加载失败,请重新点击获取视频", ShadowToast.getTextOfLatestToast());
        finishLoads();
        assertEquals(2, timesLogged("onAdLoaded:激励视频 "));

        activity.ShowVideoAD();
        assertEquals("看完视频才可以获得奖励哦", ShadowToast.getTextOfLatestToast());
        finishLoads();
        assertEquals(Arrays.asList("SDKManager.onAdClick(10000)", "SDKManager.onAdClose(10000)"), logged("Unity"));
    }

    /**
     * A show uses up readiness, so the second present needs a fresh posted load and is counted
     * only after idling.
     */
    @Test
    public void templateShowsOnceLoadedAndAgainOnEachShow() {
        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        String presented = "onAdPresent: 原生插屏广告原生插屏广告原生插屏广告 ";
        activity.InitTemplateInterAD();
        finishLoads();
        assertEquals(1, timesLogged(presented));

        activity.ShowTemplateVideoAD();
        finishLoads();
        assertEquals(2, timesLogged(presented));
    }
}
