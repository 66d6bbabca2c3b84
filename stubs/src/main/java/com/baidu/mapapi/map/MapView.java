// Stand-in for Baidu map SDK's com.baidu.mapapi.map.MapView (not on Maven Central). The map is a
// service this machine lacks: this plain view shows the map centre and "my location" as text, and
// lets the user set a place (latitude and longitude fields and a button). That place is taken as
// the device's position by the location stand-in, and the map then centres on it, as after a drag.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

public class MapView extends FrameLayout {

    private final BaiduMap baiduMap;
    private final TextView centreText;
    private final TextView myLocationText;
    private final EditText latitudeInput;
    private final EditText longitudeInput;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        baiduMap = new BaiduMap(this);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        centreText = new TextView(context);
        centreText.setText("地图中心: 未设置");
        myLocationText = new TextView(context);
        myLocationText.setText("我的位置: 未定位");
        latitudeInput = new EditText(context);
        latitudeInput.setHint("纬度");
        latitudeInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL
                | InputType.TYPE_NUMBER_FLAG_SIGNED);
        longitudeInput = new EditText(context);
        longitudeInput.setHint("经度");
        longitudeInput.setInputType(latitudeInput.getInputType());
        Button moveButton = new Button(context);
        moveButton.setText("移到此处");
        moveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                moveToInput();
            }
        });
        column.addView(centreText);
        column.addView(myLocationText);
        column.addView(latitudeInput);
        column.addView(longitudeInput);
        column.addView(moveButton);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BaiduMap getMap() {
        return baiduMap;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Hands the typed place to the location stand-in, then centres the map on it (after any move
     * that the new fix started); an out-of-range or unreadable number is ignored.
     */
    private void moveToInput() {
        final double latitude;
        final double longitude;
        try {
            latitude = Double.parseDouble(latitudeInput.getText().toString().trim());
            longitude = Double.parseDouble(longitudeInput.getText().toString().trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
            return;
        }
        LocationClient.setUserPosition(latitude, longitude);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                baiduMap.moveByUser(new MapStatus.Builder().target(new LatLng(latitude, longitude))
                        .zoom(baiduMap.getMapStatus().zoom).build());
            }
        });
    }

    void showStatus(MapStatus status) {
        if (status.target != null) {
            centreText.setText(String.format(Locale.US, "地图中心: %.6f, %.6f",
                    status.target.latitude, status.target.longitude));
        }
    }

    void showMyLocation(MyLocationData data) {
        if (data == null) {
            myLocationText.setText("我的位置: 未定位");
        } else {
            myLocationText.setText(String.format(Locale.US, "我的位置: %.6f, %.6f (±%.0f 米)",
                    data.latitude, data.longitude, data.accuracy));
        }
    }
}
