/*
 * Lets the user pick a place on a map. Each time the camera stops moving, a nearby POI search
 * around the new center refills the list. The confirm button posts the chosen POI's point and
 * address as an event and then closes the page. The map view needs each activity lifecycle call
 * forwarded to it, which the overrides at the end do.
 */
package com.dravator.yuncai.mvp.ui.work.activity;

import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.CoordinateConverter;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.dravator.xinhuasdk.base.activity.HBaseTitleActivity;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.yuncai.R;
import com.dravator.yuncai.app.YCApp;
import com.dravator.yuncai.event.LocationChoiceEvent;
import com.dravator.yuncai.mvp.ui.work.adapter.LocationAdapter;

import org.simple.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 地图选点: 地图中心附近的地点列表, 拖动地图换一个中心; 选中一个地点后点"确定", 以事件
 * {@link LocationChoiceEvent} 交出它的坐标(高德坐标)和地址并关闭页面
 */
@Route(path = "/work/LocationChoiceActivity")
public class LocationChoiceActivity extends HBaseTitleActivity implements AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener {
    /**
     * 搜索半径(米)
     */
    private static final int SEARCH_RADIUS = 1000;

    private MapView mMapView;
    private LocationAdapter mAdapter;

    /**
     * Left empty: this page sets up no injection.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_location_choice;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(R.string.location_choice_title);
        mTitleBar.setTitleBarBackgroundColor(Color.WHITE);
        mTitleBar.setTitleColor(Color.BLACK);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back, v -> finish());
        mTitleBar.setRightBtn(R.string.confirm, 0, v -> confirm());

        mAdapter = new LocationAdapter();
        // A tap only moves the selection; the whole list is redrawn so the row that was selected
        // before is updated too.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            mAdapter.setSelectPosition(position);
            mAdapter.notifyDataSetChanged();
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        mMapView = findViewById(R.id.map_view);
        // The map view must receive onCreate with the saved state before getMap is used.
        mMapView.onCreate(savedInstanceState);
        AMap map = mMapView.getMap();
        map.setOnCameraChangeListener(this);
        // 从当前位置开始(定位得到的是 GPS 坐标, 地图用高德坐标); 没有定位时用地图默认的中心
        Location location = YCApp.getInstance().getLocation();
        if (location != null) {
            LatLng center = new CoordinateConverter().from(CoordinateConverter.CoordType.GPS)
                    .coord(new LatLng(location.getLatitude(), location.getLongitude())).convert();
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, 16));
        }
        // Searches once at the starting center; later searches come from onCameraChangeFinish.
        searchNearby(map.getCameraPosition().target);
    }

    private void searchNearby(LatLng center) {
        // An empty keyword, category and city leave the bound around the center as the only
        // filter, with up to 20 results per page.
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageSize(20);
        PoiSearch search = new PoiSearch(this, query);
        // The center comes from the map camera, so it is already in the map's coordinates and
        // needs no conversion.
        search.setBound(new PoiSearch.SearchBound(new LatLonPoint(center.latitude, center.longitude), SEARCH_RADIUS));
        search.setOnPoiSearchListener(this);
        search.searchPOIAsyn();
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        searchNearby(position.target);
    }

    @Override
    public void onPoiSearched(PoiResult result, int code) {
        // The selection goes back to the first row before the data changes, so an index from the
        // previous list is not kept.
        mAdapter.setSelectPosition(0);
        // 1000 is the code treated as success here; any other code, a null result or an empty list
        // clears the list and shows a toast.
        if (code == 1000 && result != null && result.getPois() != null && !result.getPois().isEmpty()) {
            mAdapter.replaceData(result.getPois());
        } else {
            mAdapter.replaceData(new ArrayList<>());
            HToast.showShort(R.string.location_search_empty);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int code) {
    }

    private void confirm() {
        // The null check covers an empty list, where the selected position 0 has no item.
        PoiItem poi = mAdapter.getItem(mAdapter.getSelectPosition());
        if (poi == null) {
            HToast.showShort(R.string.location_search_empty);
            return;
        }
        StringBuilder address = new StringBuilder();
        // Joins province, city, area name, snippet and title in that order with no separators;
        // empty parts are skipped, so a missing snippet simply drops out of the string.
        for (String part : new String[]{poi.getProvinceName(), poi.getCityName(), poi.getAdName(), poi.getSnippet(), poi.getTitle()}) {
            if (!TextUtils.isEmpty(part)) {
                address.append(part);
            }
        }
        // The point is the POI's own LatLonPoint, in the map's coordinates, and is not converted
        // back to GPS.
        EventBus.getDefault().post(new LocationChoiceEvent(LocationChoiceEvent.CHOICE_EVENT_TYPE_CONFIRM,
                poi.getLatLonPoint(), address.toString()));
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override forwards to the map view after the activity's own call, so the
        // map's state moves in step with the activity.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }
}
