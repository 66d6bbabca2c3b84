/*
 * Lets the user pick a place on a Baidu map and hands it back to the calling activity. The device
 * location centers the map once. Each time the map stops moving, its center is reverse-geocoded on
 * a background thread through the shared GeoCoder. The callback rebuilds parallel arrays and the
 * listitem rows, with row 0 as the center itself, and installs a click handler that returns the
 * chosen row's text, coordinates and city code through setResult and then finishes. onDestroy
 * stops location updates and releases the map and the GeoCoder.
 */
package com.garsatro;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.obvidex.lib_base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class user_register_step2_dingwei_activity extends BaseActivity {

    private MapView mapView;
    private BaiduMap baiduMap;

    private LocationClient locationClient;
    private GeoCoder mCoder;
    /**
     * Registered with locationClient in onCreate; receives every location fix.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first fix, so only that fix recenters the map; later fixes, about one a
     * second, only update the location marker.
     */
    boolean isFirstLoc = true;

    private LatLng latLng;
    private String address;
    private Double Lat,Lng;
    /**
     * name, LatNi, LngNi and ListItemMsg have one slot more than the POI count, with slot 0 for
     * the looked-up center, while adress and city start POIs at slot 0. So POI i is at index i in
     * adress and city but at i+1 in the others; with 3 POIs name has 4 entries and adress has 3.
     */
    String[] name;
    String[] adress;
    String[] city;
    Double LatNi[];
    Double LngNi[];
    String[] ListItemMsg;
    private RecyclerView mRecyclerView;
    Double LatZhen, LngZhen;
    /**
     * City code from the latest successful reverse geocode, returned as AdCode whichever row is
     * picked.
     */
    String ADcode;
    /**
     * Each row map holds a name and an itemmsg string, and a row's position here matches its index
     * in LatNi and LngNi.
     */
    private ArrayList<HashMap<String, Object>> listitem = new ArrayList<HashMap<String, Object>>();
    /**
     * Built with this same listitem instance, so refilling listitem and calling
     * notifyDataSetChanged updates the shown rows.
     */
    private DingWeiAdapter mDingWeiAdapter = new DingWeiAdapter(this,listitem);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_register_step2_dingwei_activity);
        // Runs right after setContentView so the RecyclerView exists when the adapter is attached.
        initView();
        isShowTitleLayout(false);
        mapView = (MapView) findViewById(R.id.bmapView);
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Required for the setMyLocationData calls in the listener to draw the location marker.
        baiduMap.setMyLocationEnabled(true);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // Asks for a fix about every 1000 milliseconds until onDestroy stops the client.
        option.setScanSpan(1000);
        locationClient.setLocOption(option);
        locationClient.start();
        // Only the finish callback does work, so a lookup starts once per completed pan or zoom,
        // including the animated move made for the first fix.
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // latLng is a field that the thread reads after its 500 ms sleep, so the lookup
                // uses whichever center was stored last by then.
                latLng = mapStatus.target;
                Lat = latLng.latitude;
                Lng = latLng.longitude;
                // Each finished move starts its own thread; one GeoCoder is created on the first
                // move and reused from mCoder.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(500);
                            if (mCoder == null) mCoder = GeoCoder.newInstance();
                            OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
                                public void onGetGeoCodeResult(GeoCodeResult result) {
                                }
                                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                    // A null or failed result leaves the previous address, arrays
                                    // and rows unchanged.
                                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                        return;
                                    }
                                    address = result.getAddress();
                                    ADcode=String.valueOf(result.getCityCode());
                                    // New arrays are made for each result so their sizes match
                                    // this result's POI list.
                                    name = new String[result.getPoiList().size() + 1];
                                    adress = new String[result.getPoiList().size()];
                                    city = new String[result.getPoiList().size()];
                                    LatNi = new Double[result.getPoiList().size() + 1];
                                    LngNi = new Double[result.getPoiList().size() + 1];
                                    ListItemMsg = new String[result.getPoiList().size() + 1];
                                    ListItemMsg[0] = address;
                                    name[0] = address;
                                    // Row 0 carries the map center that was looked up.
                                    LatNi[0] = result.getLocation().latitude;
                                    LngNi[0] = result.getLocation().longitude;

                                    for (int i = 0; i < result.getPoiList().size(); i++) {
                                        name[i+1] = result.getPoiList().get(i).name;
                                        adress[i] = result.getPoiList().get(i).address;
                                        city[i] = result.getPoiList().get(i).city;
                                        LatNi[i+1] = result.getPoiList().get(i).getLocation().latitude;
                                        LngNi[i+1] = result.getPoiList().get(i).getLocation().longitude;
                                        // City, address and name are joined with no separator; for
                                        // example city A, address B and name C give ABC.
                                        ListItemMsg[i+1] = city[i] + adress[i] + name[i+1];
                                    }

                                    // Emptied and refilled in place rather than replaced, because
                                    // the adapter holds this same list instance.
                                    listitem.clear();
                                    mDingWeiAdapter.notifyDataSetChanged();//数据集变化后,通知adapter
                                    // Looping to name.length yields POI count plus one rows, so
                                    // row p lines up with index p of LatNi, LngNi and ListItemMsg.
                                    for (int i = 0; i < name.length; i++) {
                                        HashMap itemmap = new HashMap();
                                        itemmap.put("name", name[i]);
                                        itemmap.put("itemmsg", ListItemMsg[i]);
                                        listitem.add(itemmap);
                                    }
                                    mDingWeiAdapter.notifyDataSetChanged();  //数据集变化后,通知adapter
                                    // The handler reads LatNi, LngNi and ADcode from the fields
                                    // when tapped, so it uses the most recent result's values.
                                    mDingWeiAdapter.setOnItemClickListener(new DingWeiAdapter.OnItemClickListener() {
                                        @Override
                                        public void onClick(int position) {
                                            Intent intent = new Intent();
                                            Bundle bundle = new Bundle();
                                            // Row 0 sends the center's address; row p above 0
                                            // sends the joined city, address and name of POI p-1.
                                            bundle.putString("DingWeiAddress", String.valueOf(listitem.get(position).get("itemmsg")));
                                            bundle.putDouble("LAT", LatNi[position]);
                                            bundle.putDouble("LNG", LngNi[position]);
                                            bundle.putString("AdCode", ADcode);
                                            intent.putExtras(bundle);
                                            // The starting activity receives RESULT_OK with these
                                            // extras, and finish closes this screen straight
                                            // after.
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    });
                                }
                            };
                            // A new listener is set on the shared GeoCoder for every move,
                            // replacing the one set before.
                            mCoder.setOnGetGeoCodeResultListener(listener);
                            // Reverse lookup of latLng with a radius of 500; the answer arrives in
                            // the listener just set.
                            mCoder.reverseGeoCode(new ReverseGeoCodeOption()
                                    .location(latLng).newVersion(1).radius(500));
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        });
    }


    private void initView() {
        mRecyclerView = findViewById(R.id.mRecyclerView);
        mRecyclerView.setAdapter(mDingWeiAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }


    @Override
    protected void onPause() {
        // The map view's lifecycle is forwarded from the activity's pause and resume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop before the map is torn down, and mapView is then nulled so any fix
        // still delivered returns early in onReceiveLocation.
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        mapView = null;
        // mCoder exists only once a map move has finished and its thread has run, hence the null
        // check.
        if (mCoder != null) mCoder.destroy();
        super.onDestroy();
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // mapView is null after onDestroy, so a fix arriving then is ignored.
            if (bdLocation == null || mapView == null) {
                return;
            }

            //设置定位数据
            MyLocationData myLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius()).direction(100).latitude(bdLocation.getLatitude()).longitude(bdLocation.getLongitude()).build();
            baiduMap.setMyLocationData(myLocationData);
            if (isFirstLoc) {
                isFirstLoc = false;
                //获取经纬度
                LatLng ll = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // LatZhen and LngZhen keep the coordinates of the first fix only.
                LatZhen = bdLocation.getLatitude();
                LngZhen = bdLocation.getLongitude();
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(18.0f);
                //改变地图
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }
        /**
         * Left empty; only onReceiveLocation acts on fixes.
         */
        public void onReceivePoi(BDLocation bdLocation) {
        }
    }
}
