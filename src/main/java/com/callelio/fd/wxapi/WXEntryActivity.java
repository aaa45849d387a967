/*
 * Receives results of WeChat OpenSDK calls: onCreate hands the launching intent to the shared
 * AppActivity.wxApi, which calls onReq or onResp here. onResp picks its branch from errCode and,
 * on success, from the static AppActivity.ReqState; a login passes its code to
 * AppActivity.listener_weiXin. Both callbacks finish the activity, and onResp resets ReqState to
 * -1.
 */
package com.callelio.fd.wxapi;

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
        // Needs wxApi set by AppActivity; any exception, a null wxApi included, is printed and the
        // activity closed.
        try {
            AppActivity.wxApi.handleIntent(this.getIntent(),this);
        }
        catch (Exception e){
            e.printStackTrace();
            finish();
        }
    }
    @Override
    public void onReq(BaseReq req) {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        // Requests coming from WeChat get no handling; the activity only closes.
        finish();
    }
    @Override
    public void onResp(BaseResp resp) {
        Log.d("AD_TAG", "微信回调"+resp.errCode);
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // A cancel falls through to the denied log as well, so it writes two error lines.
                if(resp.errCode==BaseResp.ErrCode.ERR_USER_CANCEL){
                    Log.e("AD_TAG", "发送取消");
                }
                Log.e("AD_TAG", "请求被拒绝");
                break;
            case BaseResp.ErrCode.ERR_OK:
                // 0 is the login request
                switch (AppActivity.ReqState) {
                    case 0:
                        // The login result carries its authorization code in SendAuth.Resp.code.
                        SendAuth.Resp  sendResp = (SendAuth.Resp) resp;
                        String code = sendResp.code;

                        AppActivity.listener_weiXin(code);
                        break;
                }
                break;
            default:
                Log.e("AD_TAG", "发送返回");

                break;
        }
        // The reset runs for every errCode, so a later response skips the login branch unless
        // ReqState is set to 0 again.
        AppActivity.ReqState = -1;
        finish();
    }
}
