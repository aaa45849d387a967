/*
 * Receives WeChat Open SDK callbacks as a short-lived screen. onCreate hands its launching intent
 * to the shared AppActivity.wxApi, which calls onReq or onResp on this object. A successful login
 * response forwards its authorization code to AppActivity.listener_weiXin, and the shared static
 * AppActivity.ReqState is reset after every response.
 */
package com.lorvotra.htfd.wxapi;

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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Any exception while dispatching the intent closes the screen at once instead of leaving
        // it open; this includes a NullPointerException when wxApi is still null.
        try {
            AppActivity.wxApi.handleIntent(getIntent(), this);
        }catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        Log.d("AD_TAG", "onPayFinish, errCode = " );
        // Incoming requests are not acted on; the screen just closes.
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调" + resp.errCode);

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // ReqState 0 marks a pending login (SendAuth) request
                if (AppActivity.ReqState == 0) {
                    SendAuth.Resp authResp = (SendAuth.Resp) resp;

                    String code = authResp.code;
                    AppActivity.listener_weiXin(code);
                }
                break;
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // ReqState is reset after every outcome, errors included. A later ERR_OK is then read as a
        // login only if ReqState has been set back to 0.
        AppActivity.ReqState = -1;
        finish();
    }

}
