package org.cocos2dx.javascript;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The game's main activity. It talks to WeChat for the game's JS: the login request goes out from
 * here and each wxapi.WXEntryActivity hands WeChat's reply back through listener_weiXin.
 */
public class AppActivity extends Cocos2dxActivity {

    /** The app's WeChat app id; no real one is known. */
    public static final String WX_APP_ID = "wx0000000000000000";

    public static IWXAPI wxApi;
    /** 0: a login is pending; -1: none. */
    public static int ReqState = -1;

    private static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
        // false: WeChat's own app signature is not checked.
        wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
        wxApi.registerApp(WX_APP_ID);
    }

    /** Called from the game's JS to log in with WeChat. */
    public static void login_weiXin() {
        ReqState = 0;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        wxApi.sendReq(req);
    }

    /** Hands the login code to the game's JS. */
    public static void listener_weiXin(final String code) {
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("listener_weiXin(\"" + code + "\")");
            }
        });
    }
}
