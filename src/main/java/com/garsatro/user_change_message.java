/*
 * Lets the signed-in user view and edit their profile: name, avatar, gender and birth date.
 * onCreate registers on EventBus, reads Token from the "data" preferences and asks User_Servise
 * for the profile, and onUserMsg fills the fields and views from the reply. Picking an avatar gets
 * a cropped file or a cached copy of the image and uploads it with Common_Servise.ImagePost, and
 * onImagePost keeps the returned path. The base activity's else-click checks the name and sends
 * UserMsgChange, and onUserMsgChange closes the screen on success. All three handlers take
 * JSONObject, so each one receives every JSONObject posted on the bus and filters by "code_name".
 */
package com.garsatro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.common.Common_Servise;
import com.obvidex.lib_base.garsatro.User_Servise;
import com.obvidex.lib_base.tools.CircleTransform;
import com.obvidex.lib_base.tools.MobileUtils;
import com.squareup.picasso.Picasso;
import com.wildma.pictureselector.PictureBean;
import com.wildma.pictureselector.PictureSelector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class user_change_message extends BaseActivity implements View.OnClickListener {
    private ImageView img_avatar;
    private RelativeLayout bt_avatar;
    private EditText et_userName;
    private RelativeLayout bt_userName;
    private ImageView img_genderMen;
    private ImageView img_genderWomen;
    private TextView tv_birth;
    private RelativeLayout br_birth;
    private TextView tv_mobile;
    private RelativeLayout bt_mobile;
    private Uri imageUri;
    private File filePath;
    /**
     * Read once in onCreate from the "data" preferences, and null when no "Token" is stored. Both
     * the profile load and the save send it.
     */
    private String Token;
    /**
     * Set from the profile's "id" in onUserMsg, and stays 0 if a save runs before that reply
     * arrives.
     */
    private int userid;
    private String realname;
    /**
     * Holds the avatar loaded with the profile, then the server "path" from the last successful
     * upload, and the save request sends whatever it holds.
     */
    private String avatar;
    /**
     * Always reset to an empty string just before the save request.
     */
    private String hiredate;
    /**
     * Loaded from the profile, then set to 1 or 2 by the gender icon clicks.
     */
    private int gender;
    /**
     * Read from tv_birth at save time, so it holds a yyyy-MM-dd string from the picker, the loaded
     * value, or an empty string.
     */
    private String birth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_message);
        // Registered before the profile request below, so the reply posted on the bus can reach
        // onUserMsg. onDestroy unregisters.
        EventBus.getDefault().register(this);
        initView();
        setTitle("账号信息");
        isShowRightView("完成", true);
        // The else-click does the save. Nothing is sent unless NotNull passes, and each value is
        // read from the views at that moment.
        setOnElseClickListener(new OnElseClickListener(){
            @Override
            public void onElseClick(){
                if (NotNull()) {
                    realname = et_userName.getText().toString().trim();
                    hiredate = "";
                    birth = tv_birth.getText().toString().trim();
                    // The placeholder shown for a missing birth date is turned back into an empty
                    // string, so the placeholder text is never sent as a date.
                    if ("前往设置".equals(birth)) {
                        birth = "";
                    }
                    // avatar is either the URL loaded with the profile or the path from the last
                    // successful upload. gender is the loaded value unless an icon was tapped.
                    User_Servise.UserMsgChange(user_change_message.this,userid,realname,avatar,hiredate,gender,birth,Token);
                }
            }
        });
        SharedPreferences sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);
        Token = sharedPreferences.getString("Token", null);

        // The reply to this request is handled in onUserMsg, not returned here.
        User_Servise.UserMsg(this, Token);
    }

    private void initView() {
        img_avatar = (ImageView) findViewById(R.id.img_avatar);
        bt_avatar = (RelativeLayout) findViewById(R.id.bt_avatar);
        bt_avatar.setOnClickListener(this);
        et_userName = (EditText) findViewById(R.id.et_userName);
        bt_userName = (RelativeLayout) findViewById(R.id.bt_userName);
        bt_userName.setOnClickListener(this);
        img_genderMen = (ImageView) findViewById(R.id.img_genderMen);
        img_genderMen.setOnClickListener(this);
        img_genderWomen = (ImageView) findViewById(R.id.img_genderWomen);
        img_genderWomen.setOnClickListener(this);
        tv_birth = (TextView) findViewById(R.id.tv_birth);
        br_birth = (RelativeLayout) findViewById(R.id.br_birth);
        br_birth.setOnClickListener(this);
        tv_mobile = (TextView) findViewById(R.id.tv_mobile);
        bt_mobile = (RelativeLayout) findViewById(R.id.bt_mobile);
        bt_mobile.setOnClickListener(this);
        // Warns each time an edit leaves the name blank but does not block it, because NotNull
        // does the blocking at save. setText in onUserMsg also fires this, so an empty loaded name
        // shows the toast at once.
        et_userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(et_userName.getText().toString().trim())) {
                    Toast.makeText(user_change_message.this, "用户名为空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_avatar) {
            // Request code 21 must match the check in onActivityResult. Passing true asks for
            // cropping.
            PictureSelector
                    .create(this, 21)
                    .selectPicture(true); // 是否裁剪
        } else if (id == R.id.img_genderMen) {
            // The two icons are kept mutually exclusive, and gender follows them: 1 for this icon
            // and 2 for the other.
            img_genderMen.setSelected(true);
            img_genderWomen.setSelected(false);
            gender = 1;
        } else if (id == R.id.img_genderWomen) {
            img_genderMen.setSelected(false);
            img_genderWomen.setSelected(true);
            gender = 2;
        } else if (id == R.id.br_birth) {
            // Hides the keyboard, which may still be open from the name field, before the picker
            // appears.
            hideInput();
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            startDate.set(1800, 1, 1);
            endDate.set(2040, 1, 1);

            // The chosen date is only shown in tv_birth. The save reads it back from there.
            TimePickerView pvTime = new TimePickerBuilder(user_change_message.this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tv_birth.setText(getTime(date));
                }
            }).build();
            pvTime.show();
        }
    }

    /**
     * Blank means empty after trim, so a name made only of spaces fails. The toast tells the user
     * why the save did nothing.
     */
    private boolean NotNull() {
        if (TextUtils.isEmpty(et_userName.getText().toString().trim())) {
            Toast.makeText(user_change_message.this, "用户名不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window has no decor view yet, and in that case there
        // is no keyboard to hide.
        View v = this.getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked. A null Intent leaves filePath and avatar unchanged.
        if (requestCode == 21) {
            if (data != null) {
                final PictureBean pictureBean = data.getParcelableExtra("picture_result");
                // A cropped result carries a file path. An uncropped one only has a Uri, whose
                // content is copied to a cache file.
                if (pictureBean.isCut()) { // 裁剪过
                    filePath = new File(pictureBean.getPath());
                } else { // 未裁剪
                    filePath = Common_Servise.copyUriToCache(this, pictureBean.getUri());
                }
                // avatar keeps its old value until onImagePost sees code 1 for this upload.
                Common_Servise.ImagePost(this, filePath);
            }
        }
    }

    /**
     * Uses the default time zone and locale, so a date on 5 March 1990 becomes "1990-03-05". The
     * millis are only logged.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps further bus events away from the views of a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Only events whose "code_name" is "UserMsg" are handled. Code 1 fills the form, 0 shows the
     * reply's "msg", 404 shows a network error, and any other code goes to UserCodeMsgToPage. A
     * missing key throws JSONException, which is only printed, so the views after that key stay
     * unfilled.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onUserMsg(JSONObject user) {
        try {
            if(user.getString("code_name").equals("UserMsg")){
                int code = user.getInt("code");
                if(code == 1) {
                    JSONObject userinfo = user.getJSONObject("data");
                    userid = userinfo.getInt("id");
                    // Stored even when it is neither 1 nor 2. In that case both icons stay
                    // unselected, but the value is still sent back on save.
                    gender = userinfo.getInt("gender");
                    // Kept so that a save without a new upload sends the same avatar back.
                    avatar = userinfo.getString("avatar");
                    Picasso.with(this).load(userinfo.getString("avatar")).transform(new CircleTransform()).into(img_avatar);
                    et_userName.setText(userinfo.getString("realname"));
                    if (userinfo.getInt("gender") == 1) {
                        img_genderMen.setSelected(true);
                        img_genderWomen.setSelected(false);
                    } else if(userinfo.getInt("gender") == 2) {
                        img_genderMen.setSelected(false);
                        img_genderWomen.setSelected(true);
                    }
                    // An empty birth shows the placeholder, which the save turns back into an
                    // empty string.
                    if (userinfo.getString("birth").equals("")) {
                        tv_birth.setText("前往设置");
                    } else {
                        tv_birth.setText(userinfo.getString("birth"));
                    }
                    tv_mobile.setText(MobileUtils.settingphone(userinfo.getString("mobile")));
                }
                else if(code == 0) {
                    Toast.makeText(this,user.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络请求错误",Toast.LENGTH_SHORT).show();
                } else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply's "show" value is loaded into the image, and "path" is stored for the save. Other
     * codes are handled as in onUserMsg.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onImagePost(JSONObject image) {
        try {
            if(image.getString("code_name").equals("ImagePost")){
                int code = image.getInt("code");
                if(code == 1) {
                    Picasso.with(this).load(image.getJSONObject("data").getString("show")).transform(new CircleTransform()).fit().into(img_avatar);
                    avatar = image.getJSONObject("data").getString("path");
                }
                else if(code == 0) {
                    Toast.makeText(this,image.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                } else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * On code 1 the screen closes. On any other code it stays open with the entered values, so the
     * user can try again.
     */
    @Subscribe(threadMode= ThreadMode.MAIN)
    public void onUserMsgChange(JSONObject change) {
        try {
            if(change.getString("code_name").equals("UserMsgChange")){
                int code = change.getInt("code");
                if(code == 1) {
                    Toast.makeText(this,"用户信息修改成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
                else if(code == 0) {
                    Toast.makeText(this,change.getString("msg"),Toast.LENGTH_SHORT).show();
                } else if (code == 404) {
                    Toast.makeText(this,"网络未连接",Toast.LENGTH_SHORT).show();
                } else{
                    User_Servise.UserCodeMsgToPage(this,code,this);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
