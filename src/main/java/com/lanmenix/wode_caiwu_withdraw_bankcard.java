/*
 * Withdraw-to-bank-card screen. onCreate reads the stored Token, injects bankcardId and sends two
 * requests: the financial home summary, which supplies the balance, and the details of the chosen
 * card. Replies come back as JSONObject events on EventBus, and each handler keeps only the events
 * whose "code_name" matches its own request. The card-details reply stores the account number,
 * holder name and bank_id, then asks for the bank list so the matching logo can be loaded. The
 * withdraw button checks the typed amount against the stored balance before sending
 * BalanceWithdraw, and a successful reply closes the screen.
 */
package com.lanmenix;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.lanmenix.Wode_Servise;
import com.obvidex.lib_base.tools.div;
import com.squareup.picasso.Picasso;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class wode_caiwu_withdraw_bankcard  extends BaseActivity  implements  View.OnClickListener {

    /**
     * Filled by the generated injector from the "bankcardId" Intent extra. It stays 0 when the
     * extra is missing, and that 0 is then sent to FinancialManagement_Bank_Single.
     */
    @Autowired
    int bankcardId;


    private RelativeLayout bt_bankChoose;
    private EditText tv_moenyNum;
    private Button bt_withdraw;
    private ImageView img_bankLogo;
    private TextView tv_bankName,tv_bankCardNum;
    private TextView tv_withdrawalBalance;

    /**
     * Read from the "data" preferences in onCreate. It is null when no token has been stored, and
     * it is passed unchanged to every request.
     */
    private String Token;

   /**
    * Id of the card's bank, taken from the card-details reply. It is matched against the "id" of
    * the entries in the bank-list reply to pick the logo.
    */
   private int bank_id;
   /**
    * Raw integer "balance" from the home-summary reply. onCheck compares it directly with the
    * value Count_Servise.StringToLongMultiplyHundred returns for the typed text. It stays 0 until
    * that reply arrives, so any positive amount is rejected before then.
    */
   private long balance;

   /**
    * Recomputed from the input field on every withdraw tap, just before the request is sent.
    */
   private long amount;
    /**
     * Card number ("bank_num") and holder name ("name") from the card-details reply. Both stay
     * null until that reply has been handled.
     */
    private String account;
    private String name;
   /**
    * Set to 2 on each withdraw tap and passed to BalanceWithdraw.
    */
   private int type;
   private String remark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wode_caiwu_withdraw_bankcard);
        // Registers before any request is sent, so the replies to the requests below can reach the
        // @Subscribe handlers. onDestroy undoes this.
        EventBus.getDefault().register(this);
        // Must run before FinancialManagement_Bank_Single, because that call reads bankcardId,
        // which is filled in here.
        ARouter.getInstance().inject(this);


        setTitle("提现到银行卡");

        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        // Uses null as the default, so a missing token reaches the requests as null.
        Token = sharedPreferences.getString("Token",null);

        Wode_Servise.FinancialManagement_Home_Msg(this,Token);

        // The reply is handled in onFinancialManagement_Bank_Single, which in turn sends the
        // bank-list request.
        Wode_Servise.FinancialManagement_Bank_Single(this,bankcardId,Token);
        initView();
    }

    private void initView() {

        /***
         * 从服务器获取
         */
        img_bankLogo=findViewById(R.id.img_bankLogo);
        tv_bankName=findViewById(R.id.tv_bankName);
        tv_bankCardNum=findViewById(R.id.tv_bankCardNum);
        bt_bankChoose=findViewById(R.id.bt_bankChoose);
        bt_bankChoose.setOnClickListener(this);

        tv_moenyNum=findViewById(R.id.tv_moenyNum);
        tv_withdrawalBalance=findViewById(R.id.tv_withdrawalBalance);
        bt_withdraw=findViewById(R.id.bt_withdraw);
        bt_withdraw.setOnClickListener(this);


        // setFilters replaces any filters declared in the layout, so lengthFilter becomes the
        // field's only input filter.
        tv_moenyNum.setFilters(new InputFilter[]{lengthFilter});

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_bankChoose) {
                // Opens the card list without closing this screen. Picking a card there starts a
                // new instance of this screen with a new bankcardId and closes the list.
                ARouter.getInstance()
                        .build("/wode/caiwu/withdraw/bankcardchoose")
                        .navigation();
        } else if (id == R.id.bt_withdraw) {
                // onCheck can stop the request, either on the balance rule or on the superclass
                // check.
                if (onCheck()){
                    amount = Count_Servise.StringToLongMultiplyHundred(tv_moenyNum.getText().toString().trim());
                    type = 2;
                    remark = "";
                    // Sends the card number and holder name stored from the card-details reply,
                    // with an empty string in the fifth argument. The reply arrives in
                    // onBalanceWithdraw.
                    Wode_Servise.BalanceWithdraw(this,amount,type,account,"",name,Token);
                }
        }
    }

    /**
     * Rejects the withdrawal only when the converted amount is strictly greater than balance, so
     * an amount equal to the balance passes. Otherwise the superclass check decides.
     */
    @Override
    public boolean onCheck() {
        if (Count_Servise.StringToLongMultiplyHundred(tv_moenyNum.getText().toString().trim())>balance){
            ShowToast("体现金额不能大于可提现金额");
            return false;
        }
        return super.onCheck();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, pairing with the register call in onCreate so the
        // bus stops posting to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Every JSONObject posted on the bus reaches all four handlers on the main thread. Each one
     * filters on "code_name", and shares the same code scheme: 1 means success, 0 shows the
     * server's "msg", 404 shows a no-network toast, and any other code goes to
     * User_Servise.UserCodeMsgToPage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBalanceWithdraw(JSONObject jsonObject){
        try {
            // A missing "code_name" or any other missing key throws JSONException. The catch below
            // only prints it, so the event is dropped and the screen is left unchanged.
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("BalanceWithdraw")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {

                    Toast.makeText(this, "提现申请成功,1-3个工作日到账", Toast.LENGTH_SHORT).show();

                    // Closes the screen after the toast, so the user returns to the previous
                    // activity.
                    finish();

                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Home_Msg(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_Home_Msg")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    // The int from the reply widens to long here. The label below gets the same
                    // value after it passes through div.div with 100.0 and 2.
                    balance = data.getInt("balance");
                    tv_withdrawalBalance.setText(String.valueOf(div.div(data.getInt("balance"),100.0,2)));

                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_Single(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_Bank_Single")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONObject data = jsonObject.getJSONObject("data");

                    // The bank name is nested under "bank", while the card number, bank_id and
                    // holder name are read from the top-level "data" object.
                    JSONObject bank = data.getJSONObject("bank");

                    tv_bankName.setText(bank.getString("name"));
                    tv_bankCardNum.setText(data.getString("bank_num"));
                    bank_id=data.getInt("bank_id");
                    account=data.getString("bank_num");
                    name=data.getString("name");
                    // Sent only after bank_id has been set above, because the bank-list handler
                    // needs it to find the logo.
                    Wode_Servise.FinancialManagement_Bank_List(this,Token);
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinancialManagement_Bank_List(JSONObject jsonObject){
        try {
            String code_name = jsonObject.getString("code_name");
            if (code_name.equals("FinancialManagement_Bank_List")) {
                int code = jsonObject.getInt("code");
                if (code == 1) {
                    JSONArray data = jsonObject.getJSONArray("data");
                    for (int i = 0;i<data.length();i++){

                        // Looks for the bank-list entry whose "id" equals bank_id and loads its
                        // "logo" URL into img_bankLogo with Picasso, fitted to the view. If
                        // nothing matches, the logo is left unchanged.
                        for (int j=0;j<data.length();j++){
                            if (bank_id==data.getJSONObject(j).getInt("id")){
                                Picasso.with(this)
                                        .load(data.getJSONObject(j).getString("logo"))
                                        .fit()
                                        .into(img_bankLogo);
                                break;

                            }
                        }

                    }
                } else if (code == 0) {
                    String msg = jsonObject.getString("msg");
                    Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this, "网络未连接", Toast.LENGTH_SHORT).show();
                } else {
                    User_Servise.UserCodeMsgToPage(this, code, this);
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
