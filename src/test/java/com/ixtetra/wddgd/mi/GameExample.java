package com.ixtetra.wddgd.mi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/**
 * The game's part: launches MiActivity and, as the game's scripts do, calls its public methods by
 * name, from -Dcalls= (comma-separated), printing what the plug-in and the game logged and the toasts shown after each call.
 * Run: mvn -q test -Dtest=GameExample -Dcalls=InitVideoAD,ShowVideoAD
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    private static final String EVERY_CALL = "InitBannerAD,ShowBannerAD,InitInterAD,ShowInterAD,"
            + "InitVideoAD,ShowVideoAD,InitTemplateInterAD,ShowTemplateVideoAD";

    /**
     * Count of logs and toasts already printed, so each step prints only what is new.
     */
    private int printedLogs;
    private int printedToasts;

    @Test
    public void play() throws Exception {
        String calls = System.getProperty("calls", "");
        ActivityController<MiActivity> controller = Robolectric.buildActivity(MiActivity.class).setup();
        print("start");
        // An empty -Dcalls runs every entry point once, in the order EVERY_CALL lists them.
        for (String call : (calls.isEmpty() ? EVERY_CALL : calls).split(",")) {
            // getMethod finds only public methods with no parameters, so a misspelt or
            // parameterised name stops the run with NoSuchMethodException.
            MiActivity.class.getMethod(call.trim()).invoke(controller.get());
            // Ad loads finish on later main-looper turns, so the queue is drained before printing.
            shadowOf(Looper.getMainLooper()).idle();
            print(call.trim());
        }
        controller.destroy();
        print("destroy");
    }

    private void print(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            if (Arrays.asList("Mi", MiActivity.TAG, "Unity").contains(item.tag)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        // Only the latest toast's text is printed, so if a step shows two toasts, the first is not
        // printed.
        if (ShadowToast.shownToastCount() > printedToasts) {
            printedToasts = ShadowToast.shownToastCount();
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
