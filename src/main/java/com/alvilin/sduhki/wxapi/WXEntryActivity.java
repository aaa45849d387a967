/*
 * Handles callbacks from the WeChat Open SDK. onCreate passes the launching intent to the shared
 * AppActivity.wxApi, which calls onReq or onResp on this activity. onResp uses the static
 * AppActivity.ReqState to decide whether a successful response carries a login code to pass to
 * AppActivity.listener_weiXin, and then resets that state. onReq and onResp both end by finishing
 * the activity.
 */
package com.alvilin.sduhki.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // This dispatches to onReq or onResp. If it throws, the error is printed and the
            // activity is finished.
            AppActivity.wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }




    /**
     * Incoming requests from WeChat are not inspected; the activity only logs a fixed message and
     * closes.
     */
    @Override
    public void onReq(BaseReq req) {

        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }
    //当微信发送了处理结果，就会调用此方法，在此方法可以获取到一些信息，如resp.errCode
    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调"+ resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // ReqState 0 marks a pending login. Only in that case is the response cast to
                // SendAuth.Resp and its code forwarded to AppActivity.listener_weiXin.
                if(AppActivity.ReqState== 0){
                    SendAuth.Resp sendResp  = (SendAuth.Resp) resp;
                    String code = sendResp.code;
                    AppActivity.listener_weiXin(code);
                }

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.e("AD_TAG", "发送取消");
                switch (AppActivity.ReqState) {
                    case 0:
                        Log.e("AD_TAG", "请求被拒绝");
                        break;
                    default:
                        Log.e("AD_TAG", "请求被拒绝");
                        break;
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                switch (AppActivity.ReqState) {
                    case 0:
                        Log.e("AD_TAG", "请求被拒绝");
                        break;
                    default:
                        Log.e("AD_TAG", "请求被拒绝");
                        break;
                }
                break;

            default:
                Log.e("AD_TAG", "发送返回");
                break;
        }
        // ReqState is reset after every response, so a later success is forwarded only if ReqState
        // is set back to 0 before it arrives.
        AppActivity.ReqState = -1;
        finish();
    }
}
