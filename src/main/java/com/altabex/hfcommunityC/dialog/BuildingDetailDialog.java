/*
 * Bottom-sheet picker with three wheels for unit, floor and house, cascading down the building
 * tree in the bean. Picking a unit rebuilds the floor wheel, which in turn rebuilds the house
 * wheel; picking a floor rebuilds only the house wheel. The units, floors and houses fields always
 * hold the lists currently shown, never null, and the confirm handler reads them by wheel
 * position.
 */
package com.altabex.hfcommunityC.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.altabex.hfcommunityC.R;
import com.altabex.hfcommunityC.bean.BuildingDetailBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean.BuildingUnitInfoListBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean.BuildingUnitInfoListBean.BuildingFloorsInfoListBean;
import com.altabex.hfcommunityC.bean.BuildingDetailBean.BuildingUnitInfoListBean.BuildingFloorsInfoListBean.BuildingHouseInfoListBean;
import com.altabex.hfcommunityC.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择单元和户号: 单元 / 楼层 / 房屋 三级联动滚轮. 确定后回调 "单元楼层房屋" 文字和 buildingHouseCode.
 */
public class BuildingDetailDialog extends Dialog {

    public interface IcallBack {
        void callBack(String whole, String buildingHouseCode);
    }

    private IcallBack callBack;
    private final WheelView wvUnit, wvFloor, wvHouse;
    private List<BuildingUnitInfoListBean> units;
    /**
     * updateFloors and updateHouses replace these lists rather than changing them; a node with a
     * null child list becomes an empty list.
     */
    private List<BuildingFloorsInfoListBean> floors = new ArrayList<>();
    private List<BuildingHouseInfoListBean> houses = new ArrayList<>();

    public BuildingDetailDialog(Context context, BuildingDetailBean bean) {
        super(context, R.style.ActionSheetDialogStyle);
        // A null unit list is treated as empty, so later isEmpty checks need no null test.
        units = bean.buildingUnitInfoList == null ? new ArrayList<BuildingUnitInfoListBean>() : bean.buildingUnitInfoList;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_wheel, null);
        LinearLayout llWheels = view.findViewById(R.id.ll_wheels);
        // The wheels must exist before updateFloors runs, because it reads wvUnit and fills
        // wvFloor and wvHouse.
        wvUnit = addWheel(llWheels);
        wvFloor = addWheel(llWheels);
        wvHouse = addWheel(llWheels);
        List<String> names = new ArrayList<>();
        for (BuildingUnitInfoListBean unit : units) names.add(unit.unitName);
        wvUnit.setItems(names);
        wvUnit.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateFloors();
            }
        });
        wvFloor.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateHouses();
            }
        });
        // Fills the floor and house wheels for the unit shown at start; without it only the unit
        // wheel would have items until the user scrolled.
        updateFloors();

        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有房屋可选时只关闭
                if (callBack != null && !houses.isEmpty()) {
                    // houses is non-empty only when floors and units are too, so the unit and
                    // floor lookups below never index an empty list.
                    BuildingHouseInfoListBean house = houses.get(wvHouse.getCurrentItem());
                    // The names are joined with no separator: unitName A, floorsName B and
                    // buildingHouseName C give "ABC".
                    callBack.callBack(units.get(wvUnit.getCurrentItem()).unitName
                            + floors.get(wvFloor.getCurrentItem()).floorsName
                            + house.buildingHouseName, house.buildingHouseCode);
                }
                dismiss();
            }
        });
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = WheelView.addTo(parent);
        wheel.setCyclic(false);
        return wheel;
    }

    private void updateFloors() {
        // Reads the unit at the unit wheel's current position. An empty unit list, or a unit
        // without floors, yields an empty floor list.
        floors = units.isEmpty() || units.get(wvUnit.getCurrentItem()).buildingFloorsInfoList == null
                ? new ArrayList<BuildingFloorsInfoListBean>() : units.get(wvUnit.getCurrentItem()).buildingFloorsInfoList;
        List<String> names = new ArrayList<>();
        for (BuildingFloorsInfoListBean floor : floors) names.add(floor.floorsName);
        wvFloor.setItems(names);
        // Always cascades, since the house list depends on the new floors.
        updateHouses();
    }

    private void updateHouses() {
        // The same rule one level down: no floors, or a floor without houses, leaves houses empty,
        // and then confirm reports nothing.
        houses = floors.isEmpty() || floors.get(wvFloor.getCurrentItem()).buildingHouseInfoList == null
                ? new ArrayList<BuildingHouseInfoListBean>() : floors.get(wvFloor.getCurrentItem()).buildingHouseInfoList;
        List<String> names = new ArrayList<>();
        for (BuildingHouseInfoListBean house : houses) names.add(house.buildingHouseName);
        wvHouse.setItems(names);
    }

    public void setCallBack(IcallBack callBack) {
        this.callBack = callBack;
    }
}
