package com.ixrenia.trd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/**
 * WeChat's side, played under Robolectric: installed WeChat, what the app sent it, and its reply
 * through the SDK's own channel, started as the system starts the entry it names; also the app's
 * start from the launcher and what the game's JS was handed.
 */
final class WeChat {

    static final String PACKAGE = "com.tencent.mm";

    private WeChat() {
    }

    /** A device with WeChat installed, so that the SDK finds it, and the app not yet started. */
    static void installOnFreshDevice() {
        AppActivity.wxApi = null;
        AppActivity.ReqState = -1;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** The next activity intent the app started, which is what went to WeChat after a request. */
    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** WeChat's reply to a login, sent to the entry class named, which is started with it. */
    static Activity reply(String entryClass, int errCode, String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entryClass;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        shadowOf(app()).clearNextStartedActivities();
        MMessageActV2.send(new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return PACKAGE;
            }
        }, args);
        Intent intent = nextStarted();
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        return start(intent);
    }

    /** Starts the activity an intent names, as the system does: only one the manifest declares. */
    private static Activity start(Intent intent) throws Exception {
        if (app().getPackageManager().resolveActivity(intent, 0) == null) {
            throw new ActivityNotFoundException(intent.toString());
        }
        Class<? extends Activity> activity =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Starts the app as the launcher does. */
    static Activity launchApp() throws Exception {
        return start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    /** The scripts the game's JS was handed, read from the Cocos engine stand-in's log. */
    static List<String> handedToGame() {
        return ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG).stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
