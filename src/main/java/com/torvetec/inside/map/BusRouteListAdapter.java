/*
 * Supplies the rows of a list of transit route options and opens the map screen for a tapped row.
 * The constructor totals each route's bus stations and walking length and stores those totals on
 * the RouteLines objects. It also records the smallest travel time and the smallest walking length
 * across the list. getView marks a row's fastest, least-walking and direct labels by comparing
 * against those minimums and counting bus steps. Its click handler repeats the same tests and
 * passes the flags to BusRouteExhibitionDemo, along with the row's summary strings and the route
 * serialised as JSON.
 */
package com.torvetec.inside.map;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.route.TransitRouteLine;
import com.google.gson.Gson;
import com.torvetec.inside.R;
import com.torvetec.inside.myutils.Logger;

import java.util.List;

public class BusRouteListAdapter extends BaseAdapter {

    private String TAG = "BusRouteListAdapter";
    LinearLayout map_test;
    /**
     * Static, so the most recently tapped row index is shared by every adapter instance.
     */
    static int clickPosition;
    /**
     * minTime and minWalking hold the smallest getNeedTime2 and the smallest walking total across
     * the list; both stay 0 when the list is empty.
     */
    int minTime;
    List<RouteLines> routeLinesList;
    int minWalking;
    private boolean isFast = false;
    private boolean isSt = false;
    private boolean isLitterStep = false;
    Context context;

    public BusRouteListAdapter(Context context, List<RouteLines> routeLinesList) {
        this.context = context;
        this.routeLinesList = routeLinesList;
        // w marks the first loop pass. minWalking cannot be seeded before the loop, because item
        // 0's walking total only exists after its setAllWalking call inside that pass.
        int w = 1;
        if (routeLinesList.size() > 0) {
            // Seeded from item 0 so that the minimum search starts from a real time rather than
            // from 0.
            minTime = routeLinesList.get(0).getNeedTime2();
            for (RouteLines routeLines : routeLinesList) {
                Integer stationNum = 0;
                Integer walking = 0;
                // 函数遍历每一条公交，找出步行最少和时间最少的那一个
                List<RouteLineInfo> routeLineInfoList = routeLines.getRouteLineInfoList();
                // Only BUSLINE steps add stations and only WAKLING steps add length; any other
                // step type counts toward neither total.
                for (RouteLineInfo routeLineInfo : routeLineInfoList) {
                    if (routeLineInfo.getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                        stationNum += routeLineInfo.getStationNum();
                    }
                    if (routeLineInfo.getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                        walking += routeLineInfo.getLineLength();
                    }
                }
                // These setters change the caller's RouteLines objects, and getView and the click
                // handler later read the totals back from them.
                routeLines.setAllStation(stationNum);
                routeLines.setAllWalking(walking);
                // Example: walking totals of 300, 120 and 500 give minWalking 300 on the first
                // pass, then 120, and 500 leaves it unchanged.
                if (w == 1) {
                    minWalking = routeLinesList.get(0).getAllWalking();
                    w ++;
                }
                if (routeLines.getNeedTime2() < minTime) {
                    minTime = routeLines.getNeedTime2();
                }
                if (routeLines.getAllWalking() < minWalking) {
                    minWalking = routeLines.getAllWalking();
                }
            }

        }

    }


    @Override
    public int getCount() {
        return routeLinesList.size();
    }

    @Override
    public Object getItem(int i) {
        return routeLinesList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // Only a freshly inflated row records the label widths, before any change below, so a
        // recycled row can restore the widths its layout was inflated with.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.map_route_item, null);
            holder.mBusName = view.findViewById(R.id.busName);
            holder.mNeedTime = view.findViewById(R.id.needTime);
            holder.mDistance = view.findViewById(R.id.distance);
            holder.mWorkDistance = view.findViewById(R.id.workDistance);
            holder.mStationNum = view.findViewById(R.id.stationNum);

            // 这里设置了三个标签。
            holder.mMapTvLittleWalk = view.findViewById(R.id.map_tv_littleWalk);
            holder.mMapTvDirect = view.findViewById(R.id.map_tv_direct);
            holder.mMapTvQuickly = view.findViewById(R.id.map_tv_quickly);
            holder.littleWalkWidth = holder.mMapTvLittleWalk.getLayoutParams().width;
            holder.directWidth = holder.mMapTvDirect.getLayoutParams().width;
            holder.quicklyWidth = holder.mMapTvQuickly.getLayoutParams().width;


            holder.map_test = (LinearLayout) view.findViewById(R.id.map_test);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // 复用的条目使用它自己的点击区域，并更新其位置
        map_test = holder.map_test;
        map_test.setTag(position);

        // 判断是否为上面说到的三个标签。（判断策略大多为比较某数值或者是否相等）
        // 符合条件就将标签重新设置其合适的长度
        if (routeLinesList.get(position).getNeedTime2() <= minTime) {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvQuickly.getLayoutParams();
            // A route is marked by setting the label width to WRAP_CONTENT; other routes get the
            // inflated width back.
            margin.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.mMapTvQuickly.setLayoutParams(margin);
        } else {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvQuickly.getLayoutParams();
            margin.width = holder.quicklyWidth;
            holder.mMapTvQuickly.setLayoutParams(margin);
        }
        // Walking follows the same rule: each route whose total equals minWalking gets the label.
        if (routeLinesList.get(position).getAllWalking() <= minWalking) {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvLittleWalk.getLayoutParams();
            margin.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.mMapTvLittleWalk.setLayoutParams(margin);
        } else {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvLittleWalk.getLayoutParams();
            margin.width = holder.littleWalkWidth;
            holder.mMapTvLittleWalk.setLayoutParams(margin);
        }
        // Collects the bus names of BUSLINE steps, each followed by a space, and counts those
        // steps. A count of 0 or 1 marks the route as direct, so a route with no bus step also
        // qualifies.
        Integer nums = 0;
        StringBuffer sb = new StringBuffer();
        List<RouteLineInfo> routeLineInfos = routeLinesList.get(position).getRouteLineInfoList();
        for (RouteLineInfo routeLineInfo : routeLineInfos) {
            if (routeLineInfo.getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                sb.append(routeLineInfo.getBusName() + " ");
                nums++;
            }
        }
        if (nums <= 1) {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvDirect.getLayoutParams();
            margin.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.mMapTvDirect.setLayoutParams(margin);
        } else {
            RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams)
                    holder.mMapTvDirect.getLayoutParams();
            margin.width = holder.directWidth;
            holder.mMapTvDirect.setLayoutParams(margin);
        }

        holder.mBusName.setText(sb.toString());
        holder.mNeedTime.setText(routeLinesList.get(position).getNeedTime());
        holder.mDistance.setText(routeLinesList.get(position).getDistance());
        // Walking and station values are the numeric totals computed in the constructor; time and
        // distance are strings from RouteLines, shown as given.
        holder.mWorkDistance.setText(routeLinesList.get(position).getAllWalking() + "米");
        holder.mStationNum.setText(routeLinesList.get(position).getAllStation() + "站");

        //这几行代码主要作用就是存取数据，将数据传递和带入下一个函数，因为下一个函数不能直接获取一些数值
        final myOnClickListener myOnClickListener = new myOnClickListener();
        myOnClickListener.setBusName(sb.toString());
        myOnClickListener.setNeedTime(routeLinesList.get(position).getNeedTime());
        myOnClickListener.setDistance(routeLinesList.get(position).getDistance());
        myOnClickListener.setWorkDistance(routeLinesList.get(position).getAllWalking() + "米");
        myOnClickListener.setStationNum(routeLinesList.get(position).getAllStation() + "站");


        // The listener is replaced on every bind, so the captured position and the tag parsed into
        // clickPosition refer to the same row.
        map_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickPosition = Integer.parseInt(view.getTag().toString());

                Intent intent = new Intent(view.getContext(), BusRouteExhibitionDemo.class);

                RouteLines routeLines = routeLinesList.get(position);
                // The whole RouteLines object is serialised with Gson and sent under the
                // routeLines key.
                intent.putExtra("routeLines", new Gson().toJson(routeLinesList.get(position)));

                //封装,其实可以试着说把busLine这个传递下去的，好像更规范一点吧
                intent.putExtra("busNameAdapter", myOnClickListener.getBusName());
                intent.putExtra("distanceAdapter", myOnClickListener.getDistance());
                intent.putExtra("needTimeAdapter", myOnClickListener.getNeedTime());
                intent.putExtra("workDistanceAdapter", myOnClickListener.getWorkDistance());
                intent.putExtra("stationNumAdapter", myOnClickListener.getStationNum());
                // The start and end nodes are read from BusRouteActivity's static fields at the
                // moment of the tap, not from this row.
                intent.putExtra("startStation", BusRouteActivity.stNode);
                intent.putExtra("endStation", BusRouteActivity.enNode);

                // Recomputes the three flags with the same tests used for the labels in getView,
                // so the next screen can show matching labels. The flags are adapter fields and
                // are overwritten on every tap.
                Integer nums = 0;
                for (RouteLineInfo routeLineInfo : routeLinesList.get(BusRouteListAdapter.clickPosition).getRouteLineInfoList()) {
                    if (routeLineInfo.getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
                        nums ++;
                    }
                }
                if (nums <= 1) {
                    isSt = true;
                } else {
                    isSt = false;
                }
                if (routeLinesList.get(clickPosition).getNeedTime2() <= minTime) {
                    isFast = true;
                } else {
                    isFast = false;
                }
                if (routeLinesList.get(clickPosition).getAllWalking() <= minWalking) {
                    isLitterStep = true;
                } else {
                    isLitterStep = false;
                }
                Logger.d("onClick: minWalking=" + minWalking + "  " + routeLinesList.get(clickPosition).getAllWalking());
                intent.putExtra("isFast", isFast);
                intent.putExtra("isSt", isSt);
                intent.putExtra("isLitterStep", isLitterStep);

                view.getContext().startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Plain holder of five strings, each empty until its setter runs; nothing is registered with
     * it.
     */
    class myOnClickListener{
        String busNameAdapter = new String();
        String distanceAdapter = new String();
        String needTimeAdapter = new String();
        String workDistanceAdapter = new String();
        String stationNumAdapter = new String();

        public String getBusName() {
            return busNameAdapter;
        }

        public void setBusName(String busName) {
            busNameAdapter = busName;
        }

        public String getNeedTime() {
            return needTimeAdapter;
        }

        public void setNeedTime(String needTime) {
            needTimeAdapter = needTime;
        }

        public String getDistance() {
            return distanceAdapter;
        }

        public void setDistance(String distance) {
            distanceAdapter = distance;
        }

        public String getWorkDistance() {
            return workDistanceAdapter;
        }

        public void setWorkDistance(String workDistance) {
            workDistanceAdapter = workDistance;
        }

        public String getStationNum() {
            return stationNumAdapter;
        }

        public void setStationNum(String stationNum) {
            stationNumAdapter = stationNum;
        }

    }

    /**
     * Per-row view cache stored as the row's tag; the three width fields keep the label widths as
     * they were inflated.
     */
    class ViewHolder {
        private TextView mBusName;
        private TextView mNeedTime;
        private TextView mDistance;
        private TextView mWorkDistance;
        private TextView mStationNum;
        private TextView mMapTvQuickly;
        private TextView mMapTvDirect;
        private TextView mMapTvLittleWalk;
        private RelativeLayout mMapStyle;
        private LinearLayout map_test;
        private int quicklyWidth;
        private int directWidth;
        private int littleWalkWidth;
    }

}
