/*
 * Displays one unit-split record read entirely from the Intent extras it was routed with, without
 * making any request of its own. onCreate inflates the layout, lets ARouter fill the @Autowired
 * fields and looks up the views. It then writes each field once into its view: numbers through
 * String.valueOf, the two prices through Count_Servise.LongToDoubleDivisionHundred, the creation
 * time through DataUtils.timedate, and the image through Picasso with a CircleCornerForm
 * transform. Nothing on the screen changes after onCreate.
 */
package com.example.moudle_kucun;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obvidex.lib_base.BaseActivity;
import com.obvidex.lib_base.Units_Count.Count_Servise;
import com.obvidex.lib_base.tools.CircleCornerForm;
import com.obvidex.lib_base.tools.DataUtils;
import com.squareup.picasso.Picasso;

/**
 * Must equal the path chaifen_main builds when a row is tapped, because ARouter resolves
 * navigation to this activity by that string.
 */
@Route(path = "/kucun/chaifen/msg")
public class chaifen_msg extends BaseActivity {
    /***** 拆分记录ID *****/
    @Autowired
    int id;
    /***** 商品ID *****/
    @Autowired
    int goods_id;
    /***** 拆分前单位数量 *****/
    @Autowired
    int split_num;
    /***** 拆分后单位数量 *****/
    @Autowired
    int split_after_num;
    /***** 商品图片 *****/
    @Autowired
    String image;
    /***** 商品名称 *****/
    @Autowired
    String name;
    /***** 拆分前单位名称 *****/
    @Autowired
    String split_unit;
    /***** 操作人 *****/
    @Autowired
    String username;
    /***** 拆分前规格单位 *****/
    @Autowired
    String split_norm_name;
    /***** 拆分后规格单位 *****/
    @Autowired
    String split_after_norm_name;
    /***** 拆分后单位名称 *****/
    @Autowired
    String split_after_unit;
    /***** 当前库存 *****/
    @Autowired
    int stock;
    /***** 拆分前单位规格值 *****/
    @Autowired
    double split_norm_value;
    /***** 拆分后单位规格值 *****/
    @Autowired
    double split_after_norm_value;
    /***** 拆分后单位预警库存 *****/
    @Autowired
    int split_after_warning;
    /***** 拆分前单位单价 *****/
    @Autowired
    long price;
    /***** 拆分后单位单价 *****/
    @Autowired
    long split_after_price;
    /***** 创建时间 *****/
    @Autowired
    long created_at;
    /***** 商品图片/名称 *****/
    private ImageView img_image;
    /**
     * All view fields are assigned in initView and read only in onCreate after it.
     */
    private TextView tv_goodstitle;
    /***** 当前库存/单价/拆分前数量/单位/规格值/规格单位 *****/
    private TextView tv_stock, tv_price, tv_split_num, tv_split_unit, tv_split_normvalue, tv_split_norm;
    /***** 拆分后数量/单位/规格值/规格单位/预警库存/单位/单价 *****/
    private TextView tv_split_after_num, tv_split_after_unit, tv_split_after_normvalue,
            tv_split_after_norm, tv_split_after_warning, tv_split_after_unit2, tv_split_after_price;
    /***** 操作人/创建时间 *****/
    private TextView tv_realname, tv_created_at;

    /**
     * Doubles are shown with String.valueOf, so a split_norm_value of 2.5 reads "2.5" and 2 reads
     * "2.0". An absent int extra shows "0", and a missing string extra leaves its view empty.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView, whose findViewById calls would otherwise find
        // nothing. Injection must also run before any field is displayed.
        setContentView(R.layout.activity_chaifen_msg);

        /***** ARouter注入轨迹 *****/
        ARouter.getInstance().inject(this);

        /***** 获取组件 *****/
        initView();

        /***** 设置标题 *****/
        setTitle("单位拆分详情");

        /***** 商品图片 *****/
        Picasso.with(this).load(image).transform(new CircleCornerForm()).fit().into(img_image);
        /***** 商品标题 *****/
        tv_goodstitle.setText(name);
        /***** 库存 *****/
        tv_stock.setText(String.valueOf(stock));
        /***** 拆分前单价 *****/
        tv_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(price)));
        /***** 拆分前数量 *****/
        tv_split_num.setText(String.valueOf(split_num));
        /***** 拆分前单位 *****/
        tv_split_unit.setText(split_unit);
        /***** 拆分前规格值 *****/
        tv_split_normvalue.setText(String.valueOf(split_norm_value));
        /***** 拆分前单位规格 *****/
        tv_split_norm.setText(split_norm_name);
        /***** 拆分后数量 *****/
        tv_split_after_num.setText(String.valueOf(split_after_num));
        /***** 拆分后单位 *****/
        tv_split_after_unit.setText(split_after_unit);
        /***** 拆分后规格值 *****/
        tv_split_after_normvalue.setText(String.valueOf(split_after_norm_value));
        /***** 拆分后规格名称 *****/
        tv_split_after_norm.setText(split_after_norm_name);
        /***** 拆分后预警库存 *****/
        tv_split_after_warning.setText(String.valueOf(split_after_warning));
        /***** 拆分后单位 *****/
        tv_split_after_unit2.setText(split_after_unit);
        /***** 拆分后单价 *****/
        tv_split_after_price.setText(String.valueOf(Count_Servise.LongToDoubleDivisionHundred(split_after_price)));
        /***** 操作人 *****/
        tv_realname.setText(username);
        /***** 创建时间 *****/
        tv_created_at.setText(DataUtils.timedate(String.valueOf(created_at)));
    }

    /***** 获取组件 *****/
    private void initView() {
        /***** 商品图片/名称 *****/
        img_image = findViewById(R.id.img_image);
        // Each id must exist in activity_chaifen_msg, because onCreate calls setText on every one
        // of these views.
        tv_goodstitle = findViewById(R.id.tv_goodstitle);
        /***** 当前库存/单价/拆分前数量/单位/规格值/规格单位 *****/
        tv_stock = findViewById(R.id.tv_stock);
        tv_price = findViewById(R.id.tv_price);
        tv_split_num = findViewById(R.id.tv_split_num);
        tv_split_unit = findViewById(R.id.tv_split_unit);
        tv_split_normvalue = findViewById(R.id.tv_split_normvalue);
        tv_split_norm = findViewById(R.id.tv_split_norm);
        /***** 拆分后数量/单位/规格值/规格单位/预警库存/单位/单价 *****/
        tv_split_after_num = findViewById(R.id.tv_split_after_num);
        tv_split_after_unit = findViewById(R.id.tv_split_after_unit);
        tv_split_after_normvalue = findViewById(R.id.tv_split_after_normvalue);
        tv_split_after_norm = findViewById(R.id.tv_split_after_norm);
        tv_split_after_warning = findViewById(R.id.tv_split_after_warning);
        // A second view for split_after_unit; onCreate writes the same unit string into both.
        tv_split_after_unit2 = findViewById(R.id.tv_split_after_unit2);
        tv_split_after_price = findViewById(R.id.tv_split_after_price);
        /***** 操作人/创建时间 *****/
        tv_realname = findViewById(R.id.tv_realname);
        // tv_realname is filled from the username extra; there is no separate name field.
        tv_created_at = findViewById(R.id.tv_created_at);
    }
}
