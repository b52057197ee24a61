/*
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.search.route): one public-transport route,
 * made of walking and vehicle steps.
 */
package com.baidu.mapapi.search.route;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.VehicleInfo;

import java.util.List;

public class TransitRouteLine {

    private RouteNode starting;
    private RouteNode terminal;
    private int distance;
    private int duration;
    private List<TransitStep> steps;

    public RouteNode getStarting() {
        return starting;
    }

    public RouteNode getTerminal() {
        return terminal;
    }

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public List<TransitStep> getAllStep() {
        return steps;
    }

    public static class TransitStep implements Parcelable {

        public enum TransitRouteStepType {
            BUSLINE,
            SUBWAY,
            WAKLING
        }

        private TransitRouteStepType stepType;
        private String instructions;
        private VehicleInfo vehicleInfo;
        private RouteNode entrance;
        private RouteNode exit;
        private List<LatLng> wayPoints;
        private int distance;
        private int duration;

        public TransitStep() {
        }

        protected TransitStep(Parcel in) {
            int type = in.readInt();
            stepType = type < 0 ? null : TransitRouteStepType.values()[type];
            instructions = in.readString();
            vehicleInfo = in.readParcelable(VehicleInfo.class.getClassLoader());
            entrance = in.readParcelable(RouteNode.class.getClassLoader());
            exit = in.readParcelable(RouteNode.class.getClassLoader());
            wayPoints = in.createTypedArrayList(LatLng.CREATOR);
            distance = in.readInt();
            duration = in.readInt();
        }

        public TransitRouteStepType getStepType() {
            return stepType;
        }

        public String getInstructions() {
            return instructions;
        }

        /** The line taken, or null for a walking step. */
        public VehicleInfo getVehicleInfo() {
            return vehicleInfo;
        }

        public RouteNode getEntrance() {
            return entrance;
        }

        public RouteNode getExit() {
            return exit;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(stepType == null ? -1 : stepType.ordinal());
            dest.writeString(instructions);
            dest.writeParcelable(vehicleInfo, flags);
            dest.writeParcelable(entrance, flags);
            dest.writeParcelable(exit, flags);
            dest.writeTypedList(wayPoints);
            dest.writeInt(distance);
            dest.writeInt(duration);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<TransitStep> CREATOR = new Creator<TransitStep>() {
            @Override
            public TransitStep createFromParcel(Parcel in) {
                return new TransitStep(in);
            }

            @Override
            public TransitStep[] newArray(int size) {
                return new TransitStep[size];
            }
        };
    }
}
