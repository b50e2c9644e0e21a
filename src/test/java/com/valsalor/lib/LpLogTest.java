/*
 * Sends myLog messages to LpLog through the native bridge and collects the log lines whose tag
 * starts with cocos2d-x.
 */
package com.valsalor.lib;

import static org.junit.Assert.assertEquals;

import com.valsalor.example.Game;
import com.valsalor.ndkwrapper.AndroidNDKHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LpLogTest {

    @Test
    public void myLogWritesKnownTypesOnlyWhileDebugged() throws Exception {
        Game.start();
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"myLog\",\"params\":{\"logType\":\"d\",\"logMessage\":\"shown\"}}");
        // Type x is not a known type, so it is expected to write nothing.
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"myLog\",\"params\":{\"logType\":\"x\",\"logMessage\":\"unknown\"}}");
        // Game.start() turns debugging on; with it off, even a d line is dropped.
        ValsaLor.isDebbuged = false;
        AndroidNDKHelper.ReceiveCppMessage("{\"method\":\"myLog\",\"params\":{\"logType\":\"d\",\"logMessage\":\"quiet\"}}");
        List<String> logged = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith("cocos2d-x")) {
                logged.add(item.tag + ": " + item.msg);
            }
        }
        // Only the first message survives, and type d gives the tag cocos2d-x debug.
        assertEquals(Arrays.asList("cocos2d-x debug: shown"), logged);
    }
}
