package com.torvetec.inside.map;

import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.route.TransitRouteLine;

/**
 * 换乘方案中的一段：步行或乘车，含起止站、说明、长度和所乘线路
 */
public class RouteLineInfo {
    private TransitRouteLine.TransitStep.TransitRouteStepType lineType; //段类型
    private String instructions; //说明，如“乘坐12路,经过6站,到达XX站”
    private String startStation; //上车站 / 步行起点
    private String endStation; //下车站 / 步行终点
    private int lineLength; //长度（米）
    private int stationNum; //乘车经过的站数
    private String busName; //线路名称
    private VehicleInfo vehicleInfo; //所乘线路，步行段为 null

    public TransitRouteLine.TransitStep.TransitRouteStepType getLineType() {
        return lineType;
    }

    public void setLineType(TransitRouteLine.TransitStep.TransitRouteStepType lineType) {
        this.lineType = lineType;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getStartStation() {
        return startStation;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public String getEndStation() {
        return endStation;
    }

    public void setEndStation(String endStation) {
        this.endStation = endStation;
    }

    public int getLineLength() {
        return lineLength;
    }

    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
    }

    public int getStationNum() {
        return stationNum;
    }

    public void setStationNum(int stationNum) {
        this.stationNum = stationNum;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public VehicleInfo getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(VehicleInfo vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
