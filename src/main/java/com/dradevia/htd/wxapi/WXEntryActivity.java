/*
 * Passes WeChat SDK callbacks to the game's AppActivity. onCreate gives the launching intent to
 * the shared AppActivity.wxApi, which calls back onReq or onResp here. A successful response while
 * the static AppActivity.ReqState is 0 has its auth code forwarded to AppActivity.listener_weiXin.
 * Every response then resets ReqState to -1 and closes the activity.
 */
package com.dradevia.htd.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

/**
 * Receives WeChat SDK callbacks and closes after the first request or response.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the catch path finishes here; after a normal dispatch, onReq or onResp calls finish
        // itself.
        try {
            // Dispatches to onReq or onResp; failures, including a null wxApi, are logged and
            // close it.
            AppActivity.wxApi.handleIntent(this.getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.d("AD_TAG", "onPayFinish, errCode = " );
        // The request is not inspected; any request simply closes this activity.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Log.d("AD_TAG", "微信回调" + baseResp.errCode);
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK: // 发送成功
                // ReqState 0 marks a pending login. The cast assumes the response is then a
                // SendAuth.Resp and would throw ClassCastException otherwise.
                if (AppActivity.ReqState == 0) // 登陆
                {
                    SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                    String code = resp.code;
                    AppActivity.listener_weiXin(code);
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL: // 发送取消
                Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED: // 发送被拒绝
                Log.e("AD_TAG", "请求被拒绝");
                break;
            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }

        // Runs after every branch. For example, state 0 with ERR_OK forwards the code once, and a
        // repeated response finds -1 and forwards nothing.
        AppActivity.ReqState = -1;
        finish();
    }
}
