// Stand-in for citypickerview's com.lljjcoder.style.citypickerview.CityPickerView (not on Maven
// Central): a province / city / district picker in a dialog (three NumberPicker wheels) over a
// small list held in code. Confirm calls onSelected(province, city, district); cancel calls onCancel().
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

public class CityPickerView {

    /** Each province: its name, then each city as { city, district, district, ... }. */
    private static final String[][][] AREAS = {
            {{"北京市"}, {"北京市", "东城区", "西城区", "朝阳区", "海淀区"}},
            {{"上海市"}, {"上海市", "黄浦区", "徐汇区", "浦东新区"}},
            {{"广东省"}, {"广州市", "天河区", "越秀区", "海珠区"}, {"深圳市", "福田区", "南山区", "罗湖区"}},
            {{"浙江省"}, {"杭州市", "西湖区", "上城区", "拱墅区"}, {"宁波市", "海曙区", "鄞州区"}},
            {{"福建省"}, {"福州市", "鼓楼区", "台江区"}, {"泉州市", "鲤城区", "安溪县"}},
            {{"云南省"}, {"昆明市", "五华区", "盘龙区"}, {"普洱市", "思茅区", "宁洱哈尼族彝族自治县"}},
    };

    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        final NumberPicker province = wheel();
        final NumberPicker city = wheel();
        final NumberPicker district = wheel();
        // Only the six provinces held in AREAS can be picked, unlike the library, which lists all
        // of China's areas from its bundled data.
        String[] provinces = new String[AREAS.length];
        for (int i = 0; i < AREAS.length; i++) {
            provinces[i] = AREAS[i][0][0];
        }
        fill(province, provinces);
        fillCities(city, district, 0);
        province.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(city, district, newVal);
            }
        });
        city.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(district, province.getValue(), newVal);
            }
        });
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
        wheels.addView(province, lp);
        wheels.addView(city, new LinearLayout.LayoutParams(lp));
        wheels.addView(district, new LinearLayout.LayoutParams(lp));
        // A plain AlertDialog with three NumberPicker wheels stands in for the library's own wheel
        // popup.
        new AlertDialog.Builder(context)
                .setTitle(config.getTitle())
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[][] area = AREAS[province.getValue()];
                        String[] cityRow = area[city.getValue() + 1];
                        if (listener != null) {
                            listener.onSelected(new ProvinceBean(area[0][0]), new CityBean(cityRow[0]),
                                    new DistrictBean(cityRow[district.getValue() + 1]));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(context);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private void fillCities(NumberPicker city, NumberPicker district, int provinceIndex) {
        String[][] area = AREAS[provinceIndex];
        String[] cities = new String[area.length - 1];
        for (int i = 1; i < area.length; i++) {
            cities[i - 1] = area[i][0];
        }
        fill(city, cities);
        fillDistricts(district, provinceIndex, 0);
    }

    private void fillDistricts(NumberPicker district, int provinceIndex, int cityIndex) {
        String[] cityRow = AREAS[provinceIndex][cityIndex + 1];
        String[] districts = new String[cityRow.length - 1];
        System.arraycopy(cityRow, 1, districts, 0, districts.length);
        fill(district, districts);
    }

    /** Swaps a wheel's entries, resetting it to the first (the old array may be longer). */
    private static void fill(NumberPicker picker, String[] values) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        picker.setValue(0);
    }
}
