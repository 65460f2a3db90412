package com.brivomex.imaster.exhibit.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.AppTestCase;
import com.brivomex.imaster.exhibit.SignedIn;
import com.brivomex.imaster.exhibit.main.activity.MainActivity;
import com.brivomex.imaster.exhibit.main.utils.Mapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** With the debug switch on, the Mine tab logs its page start when shown and its end when another tab hides it. */
public class PageStatTest extends AppTestCase {

    @Test
    public void theMineTabLogsItsStartAndEnd() throws Exception {
        SignedIn.visitor(server);
        ClickUtils.toggleDebug();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowLog.clear();
            main.switchToTab(Mapper.TAG_MINE);
            shadowOf(Looper.getMainLooper()).idle();
            main.switchToTab(Mapper.TAG_INDEX);
            shadowOf(Looper.getMainLooper()).idle();
            List<String> stats = new ArrayList<>();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("stat111111")) {
                if (item.msg.startsWith("me----")) {
                    stats.add(item.msg);
                }
            }
            assertEquals("[me----页面开始, me----页面结束]", stats.toString());
        } finally {
            ClickUtils.toggleDebug();
        }
    }
}
