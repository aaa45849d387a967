/*
 * Checks under Robolectric that starting the app from the launcher creates AppActivity and
 * registers it with WeChat, and that a login request goes to WeChat asking for user info while
 * marking a login pending. Each test first resets AppActivity's static WeChat handle and ReqState
 * and installs WeChat, because those statics outlive a single test.
 */
package com.ixrenia.trd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Before
    public void freshDevice() {
        WeChat.installOnFreshDevice();
    }

    @Test
    public void launcherStartsAppActivityWhichRegistersWithWeChat() throws Exception {
        assertTrue(WeChat.launchApp() instanceof AppActivity);
        assertNotNull(AppActivity.wxApi);
        List<Intent> broadcasts =
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Since the fresh device, registerApp's broadcast is expected to be the only one, and its
        // content carries the app id.
        assertEquals(1, broadcasts.size());
        assertEquals(ConstantsAPI.ACTION_HANDLE_APP_REGISTER, broadcasts.get(0).getAction());
        assertTrue(broadcasts.get(0).getStringExtra(ConstantsAPI.CONTENT)
                .contains(AppActivity.WX_APP_ID));
    }

    @Test
    public void loginRequestIsPendingAndAsksWeChatForUserInfo() throws Exception {
        WeChat.launchApp();
        AppActivity.login_weiXin();
        assertEquals(0, AppActivity.ReqState);
        // The SendAuth request reaches WeChat as a started activity whose extras decode back into
        // a SendAuth.Req.
        Intent request = WeChat.nextStarted();
        assertEquals(WeChat.PACKAGE, request.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(request.getExtras()).scope);
    }
}
