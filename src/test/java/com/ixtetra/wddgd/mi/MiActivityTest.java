package com.ixtetra.wddgd.mi;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MiActivityTest {

    private static List<String> logged(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void startSetsUpBothSdksAndLaunchesMiActivity() {
        Application application = RuntimeEnvironment.getApplication();
        assertTrue(application instanceof MiApplication);
        assertTrue(logged("Mi").contains("onInitCompleted: "));
        assertTrue(logged("Mi").contains("onSdkInitSuccess: 初始化成功"));

        MiActivity activity = Robolectric.setupActivity(MiActivity.class);
        assertSame(activity, activity.getActivity());
    }
}
