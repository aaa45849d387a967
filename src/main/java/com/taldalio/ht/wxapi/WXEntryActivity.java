/*
 * Handles WeChat open SDK callbacks. onCreate passes the launching intent to the shared
 * AppActivity.wxApi, which calls back onReq or onResp here. A successful response while
 * AppActivity.ReqState is 0 yields a SendAuth code for AppActivity.listener_weiXin, and every
 * response resets ReqState to -1 and closes the activity.
 */
package com.taldalio.ht.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            AppActivity.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            // Closes only when handling fails; otherwise onReq or onResp calls finish.
            finish();
        }
    }


    @Override
    public void onReq(BaseReq req) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (AppActivity.ReqState) {
                    case 0:
                    // Reads the response as SendAuth only when ReqState is 0; any other state
                    // passes through unused.
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;
                    String code = authResp.code;
                    AppActivity.listener_weiXin(code);
                    break;
                }
                break;
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // Resets on every outcome, so a later response is never read under a stale state.
        AppActivity.ReqState = -1;
        finish();
    }
}
