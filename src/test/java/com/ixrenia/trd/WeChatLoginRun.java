package com.ixrenia.trd;

import android.app.Activity;
import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Runs the app as the launcher does, logs in as the game's JS does and plays WeChat's reply.
 * Not a test: run it with -Dtest=WeChatLoginRun; wx.errCode, wx.code and wx.entry set the reply.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginRun {

    @Test
    public void run() throws Exception {
        WeChat.installOnFreshDevice();
        Activity app = WeChat.launchApp();
        System.out.println("started: " + app.getComponentName().getClassName());

        AppActivity.login_weiXin();
        Intent request = WeChat.nextStarted();
        System.out.println("to WeChat: " + request.getComponent().flattenToShortString()
                + " SendAuth scope=" + new SendAuth.Req(request.getExtras()).scope);

        Activity entry = WeChat.reply(
                System.getProperty("wx.entry", "com.ixrenia.trd.wxapi.WXEntryActivity"),
                Integer.getInteger("wx.errCode", 0), System.getProperty("wx.code", "CODE"));
        System.out.println("entry: " + entry.getComponentName().getClassName());
        List<String> handed = WeChat.handedToGame();
        System.out.println("handed to the game's JS: "
                + (handed.isEmpty() ? "nothing" : String.join(", ", handed)));
        System.out.println("ReqState: " + AppActivity.ReqState
                + ", entry closed: " + entry.isFinishing());
    }
}
