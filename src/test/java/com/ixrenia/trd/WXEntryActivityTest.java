/*
 * Plays WeChat's reply to a login through every wxapi.WXEntryActivity found in the main sources,
 * one run per class. A successful reply to a pending login must hand the code to the game's JS as
 * a listener_weiXin call, reset ReqState to -1 and close the entry. Error replies, or a success
 * with no login pending, must hand nothing on. An entry opened before the app started must hand
 * nothing on and close.
 */
package com.ixrenia.trd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameter;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/** WeChat's replies through each of the app's wxapi.WXEntryActivity classes. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Class names come from walking src/main/java relative to the working directory; for example
     * src/main/java/com/ixrenia/trd/wxapi/WXEntryActivity.java becomes
     * com.ixrenia.trd.wxapi.WXEntryActivity. Sorting keeps the run order and the test names
     * stable.
     */
    @Parameters(name = "{0}")
    public static List<String> entries() throws Exception {
        Path sources = Paths.get("src/main/java");
        try (Stream<Path> files = Files.walk(sources)) {
            return files.filter(file -> file.endsWith(Paths.get("wxapi", "WXEntryActivity.java")))
                    .map(file -> sources.relativize(file).toString()
                            .replace(".java", "").replace('/', '.'))
                    .sorted().collect(Collectors.toList());
        }
    }

    @Parameter
    public String entry;

    @Before
    public void freshDevice() {
        WeChat.installOnFreshDevice();
    }

    @Test
    public void loginCodeIsHandedToTheGame() throws Exception {
        WeChat.launchApp();
        AppActivity.login_weiXin();
        // The code carries the entry's name, so the expected script shows which entry handed it
        // on.
        Activity activity = WeChat.reply(entry, BaseResp.ErrCode.ERR_OK, "code-" + entry);
        assertEquals(List.of("listener_weiXin(\"code-" + entry + "\")"), WeChat.handedToGame());
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherResultsHandNothingOn() throws Exception {
        WeChat.launchApp();
        for (int errCode : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_SENT_FAILED}) {
            // Each error reply follows its own login, so ReqState is 0 going in and the reset to
            // -1 is the entry's doing.
            AppActivity.login_weiXin();
            assertClosedWithReqStateReset(WeChat.reply(entry, errCode, "code"));
        }
        // a success with no login pending
        assertClosedWithReqStateReset(WeChat.reply(entry, BaseResp.ErrCode.ERR_OK, "code"));
        // This one check covers all four replies.
        assertEquals(List.of(), WeChat.handedToGame());
    }

    @Test
    public void entryOpenedBeforeTheAppStartedHandsNothingOnAndCloses() throws Exception {
        // There is no launchApp here, so AppActivity.wxApi is still null from freshDevice.
        Activity activity = WeChat.reply(entry, BaseResp.ErrCode.ERR_OK, "code");
        assertEquals(List.of(), WeChat.handedToGame());
        assertTrue(activity.isFinishing());
    }

    private static void assertClosedWithReqStateReset(Activity activity) {
        assertEquals(-1, AppActivity.ReqState);
        assertTrue(activity.isFinishing());
    }
}
