/*
 * Handles WeChat's return to the app. The incoming intent goes to the wxApi object shared through
 * AppActivity, which calls back onReq or onResp here, and the activity then finishes. A login code
 * is produced only when a response succeeds while AppActivity.ReqState is 0.
 */
package com.drademex.xzjcbkv.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{

///将IWXAPIEventHandler接口实现


    @Override
   public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
 // If wxApi is missing or handleIntent throws, the activity closes rather than staying open with
 // nothing to show.
 try    { AppActivity.wxApi.handleIntent(this.getIntent(), this); }
    catch (Exception e) { e.printStackTrace(); finish(); }

    }

    //接收到微信终端发送过来的请求

    @Override
  public void onReq(BaseReq req)
    {
        Log.d("AD_TAG", "onPayFinish, errCode = ");
        finish();
    }

    //从微信终端接收返回信息

    @Override
   public void onResp(BaseResp resp) {
       Log.d("AD_TAG", "微信回调" + resp.errCode);

    switch (resp.errCode) {
                                //发送或授权成功
       case BaseResp.ErrCode.ERR_OK:
         // 0: authorization request
         if ( AppActivity.ReqState == 0) {
             // ReqState 0 marks the pending call as a login, so the response is read as
             // SendAuth.Resp to reach its authorization code.
             SendAuth.Resp authResp = (SendAuth.Resp) resp;
             String code = authResp.code;

            AppActivity.listener_weiXin(code);

  }
  break;
                                //发送或授权取消
       case BaseResp.ErrCode.ERR_USER_CANCEL:
          Log.e("AD_TAG", "发送取消");
                Log.e("AD_TAG", "请求被拒绝");

                            break;
                                //发送或授权被拒绝
       case BaseResp.ErrCode.ERR_AUTH_DENIED:
                            Log.e("AD_TAG", "请求被拒绝");

                            break;
            default:
                Log.e("AD_TAG", "发送返回");

                            break;
        }
        // This reset runs after every outcome, so a later errCode 0 arriving with ReqState -1
        // forwards nothing until AppActivity sets 0 again.
        AppActivity.ReqState = -1;
        finish();
    }

}
