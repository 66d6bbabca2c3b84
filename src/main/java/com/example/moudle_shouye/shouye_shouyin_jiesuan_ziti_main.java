/*
 * Runs a checkout screen for one order, driven by EventBus replies that each handler tells apart
 * by their "code_name" field. onCreate reads the saved token and asks for the current store and
 * the order's details. The details reply fills the goods list, the customer's balances and contact
 * data, and the shown total. The user picks mode 0 (address and shipping rows hidden, freight 0)
 * or mode 1 (freight and address required) and toggles balance plus at most one of cash, Alipay or
 * WeChat. The settle button folds those toggles into a paytype code and posts the payment request,
 * whose reply opens a payment or a success page. Amounts are long values that Count_Servise
 * converts to and from the typed or shown text.
 */
package com.example.moudle_shouye;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.example.moudle_shouye.Cash_Register_RecycleView_Adapter.ShouYinJieSuanGoodsAdapter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.moudle.mendian.Mendian_Servise;
import com.obvidex.lib_base.moudle_home.Home_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.MobileUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class shouye_shouyin_jiesuan_ziti_main extends BaseActivity implements View.OnClickListener {

    private String Token;
    /**
     * Set by ARouter injection from the "orderId" extra before the details request uses it; stays
     * 0 when the extra is absent. It is sent as "id" when paying and passed to the address list
     * screen.
     */
    int orderId=0;
    private String order_no;
    /**
     * total0, total, balance and handsel_balance are copied from the details reply and echoed back
     * unchanged in the payment request; a negative total blocks settling.
     */
    private long total0;
    private long total;
    private long balance;
    private long handsel_balance;
    /**
     * One map per order line, with keys price0, price, num, real_total_amount, image, title, unit
     * and type. The adapter gets this same list object, so clearing, refilling and notifying it
     * refreshes the rows.
     */
    private ArrayList<HashMap<String, Object>> list = new ArrayList<>();
    private RecyclerView recycleview_goods;
    private ShouYinJieSuanGoodsAdapter mShouYinJieSuanGoodsAdapter = new ShouYinJieSuanGoodsAdapter(this,list);

    private TextView text_ziti,text_kuaidi;
    private RelativeLayout bt_ziti,bt_kuaidi,layout_re3,layout_re5,layout_re6,layout_re7;
    private TextView tv_address,tv_contactInformation,tv_storeName;
    private ImageView img_balancePayment,img_cashPayment, img_alipayPayment, img_wechatPayment;
    /**
     * Sum of every line's real_total_amount, rebuilt on each details reply; the shown total adds
     * the converted freight text to it.
     */
    private long goods_amount = 0;
    /**
     * 0 means the order has no customer; it decides which address screen opens and is sent as
     * "customer_id".
     */
    private int customer_id = 0 ;
    /**
     * Only set during settling: forced to 0 in mode 0, converted from the freight text in mode 1.
     */
    private long freight_fee = 0;
    private RelativeLayout bt_balancePayment,bt_cashPayment,bt_alipayPayment,bt_wechatPayment;
    private TextView tv_balance;
    private Button bt_jiesuan;
    /**
     * address, name and phone come from the customer record or from an address screen's result.
     * phone is kept as a long, so any mobile string stored in it must parse with Long.parseLong.
     */
    private String address;
    private String name;
    private long phone;
    /**
     * 0 or 1, set by the two mode buttons and read only by the settle branch to choose freight
     * rules.
     */
    private int mode;
    private TextView tv_goodsAmount;
    private EditText et_freight_fee;


    /**
     * 0	未选择支付类型
     * 1	通用余额支付
     * 2	零售现金支付
     * 3	零售支付宝支付
     * 4	零售微信支付
     * 5	通用~零售现金支付
     * 6	通用~零售支付宝支付
     * 7	通用~零售微信支付
     */

    private int paytype=0;

    private long balance_send;
    private TextView tv_handselBalance;
    private RelativeLayout layout_shipping;
    private int platform;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shouye_shouyin_jiesuan_ziti_main);
        // Registration comes before both requests so their replies, delivered on the main thread,
        // reach the handlers below.
        EventBus.getDefault().register(this);
        // Injection must run before ChekOut_Order_Details so the request carries the passed
        // orderId instead of 0.
        ARouter.getInstance().inject(this);
        this.setTitle("结算订单");
        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
        // Token is null when no "Token" entry was saved.
        Token = sp.getString("Token", null);
        // Views are bound before the requests go out because the reply handlers write into them.
        initView();
        Mendian_Servise.DangQianMendian(this,Token);
        Home_Servise.ChekOut_Order_Details(this,orderId);
    }

    /**
     * Binds the views, wires every button to onClick, starts in mode 0 with freight "0", and
     * attaches the adapter and the freight watcher.
     */
    private void initView() {
        bt_ziti = (RelativeLayout) findViewById(R.id.bt_ziti);
        bt_ziti.setOnClickListener(this);
        bt_kuaidi = (RelativeLayout) findViewById(R.id.bt_kuaidi);
        bt_kuaidi.setOnClickListener(this);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_freight_fee = (EditText) findViewById(R.id.et_freight_fee);
        tv_contactInformation = (TextView) findViewById(R.id.tv_contactInformation);
        layout_re3 = (RelativeLayout) findViewById(R.id.layout_re3);
        layout_re3.setOnClickListener(this);

        layout_shipping =(RelativeLayout)findViewById(R.id.layout_shipping);
        tv_storeName = (TextView)findViewById(R.id.tv_storeName);
        recycleview_goods = (RecyclerView) findViewById(R.id.recycleview_goods);
        tv_goodsAmount = (TextView) findViewById(R.id.tv_goodsAmount);
        tv_balance = (TextView)findViewById(R.id.tv_balance);
        tv_balance.setOnClickListener(this);
        img_balancePayment = (ImageView)findViewById(R.id.img_balancePayment);
        bt_balancePayment =(RelativeLayout)findViewById(R.id.bt_balancePayment);
        bt_balancePayment.setOnClickListener(this);
        img_cashPayment = (ImageView)findViewById(R.id.img_cashPayment);
        bt_cashPayment =(RelativeLayout) findViewById(R.id.bt_cashPayment);
        bt_cashPayment.setOnClickListener(this);
        img_alipayPayment = (ImageView)findViewById(R.id.img_alipayPayment);
        bt_alipayPayment =(RelativeLayout) findViewById(R.id.bt_alipayPayment);
        bt_alipayPayment.setOnClickListener(this);
        img_wechatPayment = (ImageView)findViewById(R.id.img_wechatPayment);
        bt_wechatPayment =(RelativeLayout) findViewById(R.id.bt_wechatPayment);
        bt_wechatPayment.setOnClickListener(this);

        layout_re6 = (RelativeLayout)findViewById(R.id.layout_re6);
        bt_jiesuan = (Button) findViewById(R.id.bt_jiesuan);
        bt_jiesuan.setOnClickListener(this);
        text_ziti = (TextView)findViewById(R.id.text_ziti);
        text_kuaidi =(TextView)findViewById(R.id.text_kuaidi);
        tv_handselBalance =(TextView)findViewById(R.id.tv_handselBalance);
        layout_re5 = (RelativeLayout)findViewById(R.id.layout_re5);


        layout_re7 = (RelativeLayout)findViewById(R.id.layout_re7);
        // Marks the mode 0 option as chosen; the address and shipping rows keep the visibility the
        // layout gives them until a mode button is clicked.
        text_ziti.setSelected(true);
        text_kuaidi.setSelected(false);

         // Set before the watcher is added below, so this first "0" does not trigger a total
         // recalculation.
         et_freight_fee.setText("0");

         et_freight_fee.setFilters(new InputFilter[]{lengthFilter});

        mode = 0;
        recycleview_goods.setAdapter(mShouYinJieSuanGoodsAdapter);
        recycleview_goods.setLayoutManager(new LinearLayoutManager(this));

        // Recomputes the shown total on every freight edit, including the "0" written by each mode
        // button.
        et_freight_fee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Cleared text shows the goods amount alone; otherwise the freight text is
                // converted with StringToLongMultiplyHundred and added, so a goods_amount of 1550
                // and a converted freight of 500 display the value for 2050.
                if (TextUtils.isEmpty(et_freight_fee.getText().toString().trim())) {

                    tv_goodsAmount.setText("¥ "+Count_Servise.LongToDoubleDivisionHundred(goods_amount));

                } else {

                    long goods_amount0 =goods_amount+Count_Servise.StringToLongMultiplyHundred(et_freight_fee.getText().toString().trim());
                    tv_goodsAmount.setText("¥ "+Count_Servise.LongToDoubleDivisionHundred(goods_amount0));
                }


            }
        });
    }


    /**
     * One click handler for all wired views, dispatched on the view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Switches to mode 0: hides the address row and shipping layout and resets freight to "0",
        // which makes the watcher drop the shown total back to the goods amount.
        if (id == R.id.bt_ziti) {

            text_ziti.setSelected(true);
            text_kuaidi.setSelected(false);
            layout_re3.setVisibility(View.GONE);
            layout_shipping.setVisibility(View.GONE);

            et_freight_fee.setText("0");

            mode=0;
        } else if (id == R.id.bt_kuaidi) {
            text_ziti.setSelected(false);
            text_kuaidi.setSelected(true);
            layout_re3.setVisibility(View.VISIBLE);
            layout_shipping.setVisibility(View.VISIBLE);
            et_freight_fee.setText("0");
            mode = 1;

        } else if (id == R.id.bt_balancePayment) {
            if (img_balancePayment.isSelected()) {
                img_balancePayment.setSelected(false);
            } else {
                img_balancePayment.setSelected(true);
            }
        } else if (id == R.id.bt_cashPayment) {
            if (img_cashPayment.isSelected()) {
                img_cashPayment.setSelected(false);
            } else {
                img_cashPayment.setSelected(true);

            }
            img_alipayPayment.setSelected(false);
            img_wechatPayment.setSelected(false);
        } else if (id == R.id.bt_alipayPayment) {
            if (img_alipayPayment.isSelected()) {
                img_alipayPayment.setSelected(false);
            } else {
                img_alipayPayment.setSelected(true);
            }
            img_cashPayment.setSelected(false);
            img_wechatPayment.setSelected(false);
        } else if (id == R.id.bt_wechatPayment) {
            if (img_wechatPayment.isSelected()) {
                img_wechatPayment.setSelected(false);
            } else {
                img_wechatPayment.setSelected(true);
            }
            img_cashPayment.setSelected(false);
            img_alipayPayment.setSelected(false);

        } else if (id == R.id.bt_jiesuan) {

            JSONObject object= new JSONObject();
            if(img_balancePayment.isSelected()){
                if(img_cashPayment.isSelected()){
                    paytype = 5;
                }else if(img_alipayPayment.isSelected()){
                    paytype = 6;
                }else if(img_wechatPayment.isSelected()){
                    paytype = 7;
                }else{
                    paytype = 1;
                }
            }else {
                if(img_cashPayment.isSelected()){
                    paytype = 2;
                }else if(img_alipayPayment.isSelected()){
                    paytype = 3;
                }else if(img_wechatPayment.isSelected()){
                    paytype = 4;
                }else{
                    paytype=0;
                }
            }

            // With nothing selected only a toast is shown and no request is sent.
            if (paytype == 0){

                Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"请选择支付类型",Toast.LENGTH_SHORT).show();
            }else{

                try {

                    // The order number, totals and balances sent here come from the last details
                    // reply; before it arrives they are null or 0.
                    object.put("id",orderId);
                    object.put("order_no",order_no);
                    object.put("total0",total0);
                    object.put("total",total);
                    object.put("balance",balance);
                    object.put("handsel_balance",handsel_balance);
                    object.put("type",paytype);
                    object.put("customer_id",customer_id);
                    // platform is sent as the literal 1, not from the platform field.
                    object.put("platform",1);
                    object.put("name",name);
                    object.put("phone",phone);
                    object.put("address",address);

                    // In mode 0 the freight text is ignored and 0 is sent.
                    if (mode == 0){
                        freight_fee =0;
                        object.put("freight_fee",freight_fee);
                        object.put("mode",mode);


                        // Checks the server-side total from the details reply, not the shown
                        // amount that includes freight.
                        if (total<0){
                            Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"金额不能小于0",Toast.LENGTH_SHORT).show();
                        }else {
                            Home_Servise.CheckOut_Order_Pay(this,object);
                        }

                    }else if (mode ==1){

                        // Mode 1 requires, in this order, non-empty freight text and then a
                        // non-empty address. address is "" when the order has no customer or the
                        // customer's address is empty, until an address screen returns one.
                        if (TextUtils.isEmpty(et_freight_fee.getText().toString().trim())){
                            Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"请输入运费",Toast.LENGTH_SHORT).show();

                        }else{
                            if(TextUtils.isEmpty(address)){
                                Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"选择快递地址",Toast.LENGTH_SHORT).show();
                            }else {

                                // Uses the same conversion as the shown total, so the sent freight
                                // matches what the watcher added.
                                freight_fee =Count_Servise.StringToLongMultiplyHundred(et_freight_fee.getText().toString().trim());
                                object.put("freight_fee",freight_fee);
                                object.put("mode",mode);

                                if (total<0){
                                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"金额不能小于0",Toast.LENGTH_SHORT).show();
                                }else{
                                    Home_Servise.CheckOut_Order_Pay(this,object);

                                }


                            }
                        }
                    }

                } catch (JSONException e) {
                    // A failed put is only logged; the payment post comes after all puts, so it is
                    // skipped.
                    e.printStackTrace();
                }

            }

        } else if (id == R.id.layout_re3) {

                // Without a customer the other address screen opens with an empty bundle under
                // request 101; with one, the address list gets orderId and customer_id under
                // request 100. onActivityResult handles both.
                if (customer_id == 0){
                    Intent intent = new Intent(shouye_shouyin_jiesuan_ziti_main.this,shouye_shouyin_jiesuan_ziti_dizhi_nocustmer.class);
                    Bundle bundle = new Bundle();
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 101);

                }else{
                    Intent intent = new Intent(shouye_shouyin_jiesuan_ziti_main.this,  shouye_shouyin_jiesuan_kuaidi_dizhi.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("orderId",orderId);
                    bundle.putInt("customer_id",customer_id);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }

        }
    }

    // 返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Both codes fill address, name and phone and show them with the mobile formatted by
        // MobileUtils.settingphone. They differ only in how the address text is built.
        switch(requestCode){
            case 100:
                // A cancelled screen leaves the previous address in place.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // City and address are joined with no separator, so a city "A" and address
                        // "B" become "AB".
                        address =data.getExtras().getString("deliveryCity")+data.getExtras().getString("deliveryAddress");
                        name = data.getExtras().getString("deliveryName");
                        // deliveryMobile must be a digit string that fits a long.
                        phone = Long.parseLong(data.getExtras().getString("deliveryMobile"));

                        tv_address.setText(address);
                        tv_contactInformation.setText(name+"  "+ MobileUtils.settingphone(String.valueOf(phone)));

                    }

                }

                break;

            case 101:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // Request 101 takes deliveryAddress alone, with no city prefix.
                        address =data.getExtras().getString("deliveryAddress");
                        name = data.getExtras().getString("deliveryName");
                        phone = Long.parseLong(data.getExtras().getString("deliveryMobile"));

                        tv_address.setText(String.valueOf(address));
                        tv_contactInformation.setText(name+"  "+ MobileUtils.settingphone(String.valueOf(phone)));

                    }

                }


                break;
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops event delivery while the screen is hidden, including while an address screen
        // opened from here is on top; replies posted in that time are not delivered to this
        // screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-registers on return; onRestart only follows onStop, so registration is never doubled.
        EventBus.getDefault().register(this);
    }



    //当前门店
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDangQianMendian(JSONObject object) {
        try {
            // Each handler receives every JSONObject posted and acts only on its own code_name.
            // Code 1 shows the store name, 0 and 404 show toasts, and any other code is passed to
            // User_Servise.UserCodeMsgToPage.
            if (object.getString("code_name").equals("DangQianMendian")){
                int code = object.getInt("code");
                if(code == 1){
                    JSONObject jsonData = object.getJSONObject("data");
                    tv_storeName.setText(jsonData.getString("storeName"));
                }else if(code ==0){
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"获取当前门店失败",Toast.LENGTH_SHORT).show();
                } else if(code==404){
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChekOut_Order_Details(JSONObject object){
        try {
            // Code 1 rebuilds the screen from "data"; other codes are handled as in the store
            // reply.
            if (object.getString("code_name").equals("ChekOut_Order_Details")){
                int code = object.getInt("code");
                if(code == 1){
                    // Cleared first so a repeated reply replaces the rows instead of appending
                    // duplicates.
                    list.clear();
                    JSONObject jsonObject0 = object.getJSONObject("data");
                    order_no = jsonObject0.getString("order_no");
                    total0 = jsonObject0.getLong("total0");
                    total =jsonObject0.getLong("total");

                    // A JSON null customer comes back as JSONObject.NULL, whose string form is
                    // "null"; that is how a missing customer is detected.
                    String customer = String.valueOf(jsonObject0.get("customer"));
                    if(customer.equals("null")){

                        // With no customer, balances and contact fields are zeroed or emptied, the
                        // balance button stops taking clicks, and layout_re5 is hidden.
                        tv_balance.setText("通用余额：¥ 0");
                        tv_handselBalance.setText("赠送余额：¥ 0");
                        img_balancePayment.setSelected(false);
                        bt_balancePayment.setClickable(false);
                        balance =0;
                        handsel_balance = 0;
                        customer_id=0;
                        name = "";
                        phone = 0;
                        address = "";
                        layout_re5.setVisibility(View.GONE);


                    }else {

                        // Re-enabled for a customer, then disabled again below when both balances
                        // are 0.
                        bt_balancePayment.setClickable(true);

                        JSONObject jsonObject1 = jsonObject0.getJSONObject("customer");
                        tv_balance.setText("通用余额：¥ "+Count_Servise.LongToDoubleDivisionHundred(jsonObject1.getLong("balance")));
                        tv_handselBalance.setText("赠送余额：¥ "+Count_Servise.LongToDoubleDivisionHundred(jsonObject1.getLong("handsel_balance")));
                        balance =  jsonObject1.getLong("balance");
                        handsel_balance = jsonObject1.getLong("handsel_balance");
                        customer_id= jsonObject1.getInt("id");

                        boolean T_B= jsonObject1.getLong("balance")==0;
                        boolean T_H= jsonObject1.getLong("handsel_balance")==0;

                        // Non-short-circuit & on two booleans gives the same result as && here, as
                        // both sides are plain comparisons.
                        if (T_B&T_H){
                            img_balancePayment.setSelected(false);
                            bt_balancePayment.setClickable(false);
                        }

                        // "mobile" must parse as a long. An empty address clears both text views;
                        // otherwise the raw phone number is shown, without the formatting the
                        // address screens' results get.
                        address = jsonObject1.getString("address");
                        name = jsonObject1.getString("name");
                        phone = Long.parseLong(jsonObject1.getString("mobile"));

                        if (address.equals("")){

                            tv_address.setText("");
                            tv_contactInformation.setText("");

                        }else {

                            tv_address.setText(String.valueOf(address));
                            tv_contactInformation.setText(name+"  "+ String.valueOf(phone));

                        }
                    }

                    // Flattens each order_info entry with its nested goods fields into one map for
                    // the adapter.
                    JSONArray jsonArray = jsonObject0.getJSONArray("order_info");
                    for(int i=0;i<jsonArray.length();i++){
                        HashMap<String,Object> hashap = new HashMap<>();
                        JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                        hashap.put("price0",jsonObject2.getLong("price0"));
                        hashap.put("price",jsonObject2.getLong("price"));
                        hashap.put("num",jsonObject2.getInt("num"));
                        hashap.put("real_total_amount",jsonObject2.getLong("real_total_amount"));
                        hashap.put("image",jsonObject2.getJSONObject("goods").getString("image"));
                        hashap.put("title",jsonObject2.getJSONObject("goods").getString("title"));
                        hashap.put("unit",jsonObject2.getJSONObject("goods").getString("unit"));
                        hashap.put("type",jsonObject2.getJSONObject("goods").getInt("type"));
                        list.add(hashap);
                    }
                    // Notified only after the whole list is refilled.
                    mShouYinJieSuanGoodsAdapter.notifyDataSetChanged();
                    // 商品金额
                    goods_amount = 0;
                    for(int i =0;i<list.size();i++){
                       // Amounts are stored as Long objects; String.valueOf gives parseLong a
                       // string to read. Example: lines of 1200 and 350 give a goods_amount of
                       // 1550, on every reply.
                       goods_amount = goods_amount +Long.parseLong(String.valueOf(list.get(i).get("real_total_amount")));
                    }

                    // Same calculation as the freight watcher, since freight text may already be
                    // set when the reply arrives.
                    if (TextUtils.isEmpty(et_freight_fee.getText().toString().trim())){

                        tv_goodsAmount.setText("¥ "+Count_Servise.LongToDoubleDivisionHundred(goods_amount));

                    }else{

                        long goods_amount0 =goods_amount+Count_Servise.StringToLongMultiplyHundred(et_freight_fee.getText().toString().trim());
                        tv_goodsAmount.setText("¥ "+Count_Servise.LongToDoubleDivisionHundred(goods_amount0));
                    }

                }else if(code==0){
                    // Code 0 means the details could not be fetched; the screen keeps its previous
                    // content.
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"获取订单失败",Toast.LENGTH_SHORT).show();
                } else if(code==404){
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    //提交订单支付
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckOut_Order_Pay(JSONObject object){
        try {
            // The toast and the navigation only run for code 1; code 0 shows the server's "msg".
            if (object.getString("code_name").equals("CheckOut_Order_Pay")){
                int code = object.getInt("code");
                if(code == 1){

                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"订单提交成功",Toast.LENGTH_SHORT).show();

                    // Payment time is formatted as date and 24-hour time with this pattern, taken
                    // when the reply arrives.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

                    // "url" 1 opens the payment page with the amount, paytype and the link carried
                    // in "msg"; "url" 0 opens the success page only when "msg" equals this exact
                    // text. Any other combination leaves the screen as it is after the toast.
                    if(object.getInt("url")==1){
                        Date date = new Date(System.currentTimeMillis());
                        ARouter.getInstance().build("/shouye/shouyin/pay/main")
                                .withString("payNum",String.valueOf(object.getLong("amount")))// 需要支付的金额
                                .withString("payTime",simpleDateFormat.format(date))// 支付的时间
                                .withString("ReservationId",String.valueOf(orderId)) // 交易单号
                                .withInt("payType",paytype)  //支付类型
                                .withString("payUrl",object.getString("msg"))// 支付的链接
                                .withString("order_no",order_no) // 真正的订单号
                                .withString("WhereCome","shouye_shouyin_jiesuan_ziti_main")
                                .navigation();
                    }else if (object.getInt("url")==0&&object.getString("msg").equals("支付成功，请尽快处理该笔订单（发货或联系商家等）")){
                        Date date = new Date(System.currentTimeMillis());
                        ARouter.getInstance().build("/shouye/shouyin/pay/success")
                                .withString("payNum",String.valueOf(object.getLong("amount")))// 需要支付的金额
                                .withString("payTime",simpleDateFormat.format(date))// 支付的时间
                                .withString("ReservationId",String.valueOf(orderId)) // 交易单号
                                .withString("WhereCome","shouye_shouyin_jiesuan_ziti_main")
                                .navigation();
                    }

                }else if(code==0){
                    // Shows the server's own message for a rejected payment.
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if(code==404){
                    Toast.makeText(shouye_shouyin_jiesuan_ziti_main.this,"网络未连接",Toast.LENGTH_SHORT).show();
                }else {
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
