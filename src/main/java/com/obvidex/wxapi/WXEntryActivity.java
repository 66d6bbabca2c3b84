/*
 * Receives WeChat SDK results for this app: onCreate builds the API object with WX_APP_ID and
 * passes it the launching intent, which leads to onReq or onResp. onResp shows a toast for the
 * error code, keeps a successful login's code when its state matches the stored one, and adds a
 * payment toast for pay results. Every path ends by finishing the activity.
 */
package com.obvidex.wxapi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.obvidex.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public static String WX_APP_ID = "YOUR_WX_APP_ID";
    private IWXAPI api;//微信
    private BaseResp resp = null;

    //获取第一步的code后，请求以下链接获取access_token
    private String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
    //获取用户个人信息
    private String GetUserInfo = "https://api.weixin.qq.com/sns/userinfo?access_token=ACCESS_TOKEN&openid=OPENID";


    private String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_w_x_entry);

        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);

        // handleIntent reads the launching intent and calls back onReq or onResp on this activity.
        api.handleIntent(this.getIntent(), this);


    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen only closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.e("第三方应用调用微信请求处理后的结果回调", resp.errCode + "");
        // This switch runs for every response type, so a pay result also gets one of these toasts
        // and a finish before the pay switch below; for a pay with ERR_OK both the sent and the
        // paid toasts show.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Toast.makeText(this, "发送成功", Toast.LENGTH_LONG).show();
                // On success a login auth result carries the code that
                // GetCodeRequest trades for an access token.
                if (resp instanceof SendAuth.Resp) {
                String code=((SendAuth.Resp) resp).code; //即为所需的code

                // Stored under "code" in the shared "data" preferences file, the same file the
                // other screens here use, only when the reply carries the state that weixin stored
                // for its request; that state is then used up.
                SharedPreferences share = getSharedPreferences("data", MODE_PRIVATE);
                String state = share.getString("wx_state", null);
                // Calling equals on the stored value means a response with a null state simply
                // fails the match; with no stored state, nothing is saved.
                if (state != null && state.equals(((SendAuth.Resp) resp).state)) {
                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("code", code);
                    editor.remove("wx_state");
                    // commit writes synchronously, before finish closes the screen.
                    editor.commit();
                }
                }

                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "发送取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "发送被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            default:
                Toast.makeText(this, "发送返回", Toast.LENGTH_LONG).show();
                finish();
                break;
        }


        // Only pay responses reach this switch; ERR_COMM, which the first switch leaves to its
        // default, gets its own failure toast here.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_COMM:
                    Toast.makeText(this, "支付失败", Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
                    break;
                default:
                    break;
            }
            finish();
        }

    }
}
