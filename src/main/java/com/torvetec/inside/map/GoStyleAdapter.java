/*
 * Fills a ListView with the steps of one transit route held by RouteLines. A walking step gets a
 * sentence built from the neighbouring steps' station names, with those names coloured. A bus step
 * starts an asynchronous bus-line search whose callback fills the row through setViewVal. The
 * highlight positions come from the fields style, staNameLength, staNameLength2 and allLength.
 * These fields are shared by every row and every search callback, so each computation overwrites
 * the last. Whether the step count is odd or even decides which station name a sentence uses and
 * measures.
 */
package com.torvetec.inside.map;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.torvetec.inside.R;

import org.apache.commons.lang.StringUtils;

public class GoStyleAdapter extends BaseAdapter {
    /**
     * The source of the steps and the city name; getCount and getView read it without a null
     * check.
     */
    RouteLines routeLines;

    Context context;

    public static BusLineResult resultAll;
    /**
     * Points to the search most recently started; each bus row creates its own instance.
     */
    BusLineSearch mBusLineSearch = null;

    /**
     * Scratch state shared by all rows and by setViewVal; it is recomputed before each use.
     */
    SpannableStringBuilder style = null;
    int staNameLength = 0;
    int staNameLength2 = 0;
    int allLength = 0;


    public GoStyleAdapter(Context context, RouteLines routeLines) {
        this.context = context;
        this.routeLines = routeLines;
    }

    @Override
    public int getCount() {
        return routeLines.getRouteLineInfoList().size();
    }

    @Override
    public Object getItem(int position) {
        if (routeLines == null) {
            // Returns the Integer 0 when routeLines is null, otherwise the step at this position.
            return 0;
        } else {
            return routeLines.getRouteLineInfoList().get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call with no convertView reuse. The final holder is
        // captured by the search callback, so a late result writes into the view created here.
        final ViewHolder viewHolder = new ViewHolder();
        convertView = LayoutInflater.from(context).inflate(R.layout.bus_detail_item, null);
        viewHolder.mPeopleWalk = convertView.findViewById(R.id.route_state_walk);
        viewHolder.mPeopleBus = convertView.findViewById(R.id.route_state_bus);
        viewHolder.mBusStyle = convertView.findViewById(R.id.bus_style);
        convertView.setTag(viewHolder);

        // A walking step shows the walk panel and hides the bus panel.
        if (routeLines.getRouteLineInfoList().get(position).getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
            viewHolder.mPeopleWalk.setVisibility(View.VISIBLE);
            viewHolder.mPeopleBus.setVisibility(View.GONE);

            String walkWord;

            // The first step reads the start station at position + 1 when a following step
            // exists.
            if (position == 0) {//起点
                // The text starts with "从起点" before the instructions. allLength is the full
                // length, used later to colour the station name at the end.
                walkWord = "从起点" + routeLines.getRouteLineInfoList().get(position).getInstructions();
                //获取换乘的站名（起点到中转）
                staNameLength = routeLines.getRouteLineInfoList().size() > 1 ? routeLines.getRouteLineInfoList().get(position + 1).getStartStation().toString().length() : 0;
                //获取整体的字数
                allLength = walkWord.toString().length();
            } else if (routeLines.getRouteLineInfoList().size() - 1 == position) {
                // This is the last step with an odd step count. The sentence starts from the
                // previous step's end station, followed by this step's instructions.
                if (routeLines.getRouteLineInfoList().size() % 2 == 1) {
                    walkWord = "从" + routeLines.getRouteLineInfoList().get(position - 1).getEndStation() + routeLines.getRouteLineInfoList().get(position).getInstructions();
                    //第一个中转站的长度
                    staNameLength = routeLines.getRouteLineInfoList().get(position - 1).getEndStation().length();
                    //第二个中转站的长度
                    staNameLength2 = routeLines.getRouteLineInfoList().get(position).getEndStation().length();
                    //整体字数
                    allLength = walkWord.toString().length();
                } else {//终点
                    // For the last step with an even count, for example with previous end station
                    // "东站" and length 350, the text is "从东站步行350米到终点". That is 12 characters, so
                    // the last-row span from 10 to 12 colours "终点".
                    walkWord = "从" + routeLines.getRouteLineInfoList().get(position - 1).getEndStation() + "步行" + routeLines.getRouteLineInfoList().get(position).getLineLength() + "米到终点";
                    //第一个中转的字数
                    staNameLength = routeLines.getRouteLineInfoList().get(position - 1).getEndStation().length();
                    //整体字数
                    allLength = walkWord.toString().length();
                }
            } else {
                // A middle walking step takes the previous step's end station and measures the
                // next step's start station. The next step always exists here because this is not
                // the last position.
                walkWord = "从" + routeLines.getRouteLineInfoList().get(position - 1).getEndStation() + routeLines.getRouteLineInfoList().get(position).getInstructions();
                //第一个中转站的长度
                staNameLength = routeLines.getRouteLineInfoList().get(position - 1).getEndStation().length();
                //第二个中转站的长度
                staNameLength2 = routeLines.getRouteLineInfoList().get(position + 1).getStartStation().length();
                //整体字数
                allLength = walkWord.toString().length();
            }

            if (StringUtils.isNotBlank(walkWord) && walkWord.contains("从起点")) {
                style = new SpannableStringBuilder(walkWord);
                // Characters 1 to 3 cover the two characters after "从", i.e. "起点". The second span
                // colours the last staNameLength characters; for example, a 14-character sentence
                // and a 4-character station colour indices 10 to 13.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), 1, 3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), allLength - staNameLength, allLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                viewHolder.mBusStyle.setText(style);
            } else if (StringUtils.isNotBlank(walkWord) && walkWord.contains("从")) {
                if (routeLines.getRouteLineInfoList().size() - 1 == position) {//终点
                    style = new SpannableStringBuilder(walkWord);
                    // The span from 1 to staNameLength + 1 colours the station name placed right
                    // after the leading "从".
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), 1, staNameLength + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // For the last row, the second span covers the final two characters: from
                    // allLength - 2 to allLength.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), allLength - 2, allLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.mBusStyle.setText(style);
                } else {//中转
                    style = new SpannableStringBuilder(walkWord);
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), 1, staNameLength + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    // The span ends at allLength - 1, so the last character stays uncoloured. For
                    // example, a 15-character sentence and a 4-character next station colour
                    // indices 10 to 13.
                    style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), allLength - staNameLength2, allLength - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    viewHolder.mBusStyle.setText(style);
                }
            }
        } else if (routeLines.getRouteLineInfoList().get(position).getLineType() == TransitRouteLine.TransitStep.TransitRouteStepType.BUSLINE) {
            viewHolder.mPeopleBus.setVisibility(View.VISIBLE);
            viewHolder.mPeopleWalk.setVisibility(View.GONE);
            routeLines.getRouteLineInfoList().get(position).getVehicleInfo();
            // Each bus row gets its own search object, which is destroyed inside its own callback.
            final BusLineSearch busLineSearch = BusLineSearch.newInstance();
            mBusLineSearch = busLineSearch;
            mBusLineSearch.setOnGetBusLineSearchResultListener(new OnGetBusLineSearchResultListener() {
                @Override
                public void onGetBusLineResult(BusLineResult busLineResult) {
                    // Destroyed first, so the search object is released whether the result is used
                    // or dropped.
                    busLineSearch.destroy();
                    // A missing or failed result leaves the row's text unset.
                    if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
                        return;
                    }
                    // Uses the captured position and this step's end station to find the stop to
                    // describe.
                    setViewVal(viewHolder, busLineResult, routeLines.getRouteLineInfoList().get(position).getEndStation(), position);
                }
            });

            // Searches by route city and the vehicle's uid. The result arrives later through the
            // listener, after getView has already returned the row.
            mBusLineSearch.searchBusLine((new BusLineSearchOption()).city(routeLines.getCityName()).uid(routeLines.getRouteLineInfoList().get(position).getVehicleInfo().getUid()));

        }
        return convertView;
    }

    /**
     * Scans the line's stops for a title equal to endStation. For each match it builds "在<start
     * station><instructions>(前一站<previous stop>)" and colours the start station plus a name ending
     * just before the bracket. For example, 20 characters in total, a 7-character bracket part and
     * a 3-character name colour indices 10 to 13.
     */
    public void setViewVal(ViewHolder holder, BusLineResult result, String endStation, int position) {
        String bus_word = null;
        // Only a trailing "站" is removed before comparing with stop titles.
        endStation = StringUtils.removeEnd(endStation, "站");
        for (int i = 0; i < result.getStations().size(); i++) {
            if (routeLines.getRouteLineInfoList().size() != 0) {
                // With an odd step count, the second coloured name is measured from the next
                // step's start station; with an even count, it is measured from this step's own
                // end station.
                if (routeLines.getRouteLineInfoList().size() % 2 != 0) {
                    if (result.getStations().get(i).getTitle().equals(endStation)) {
                        bus_word = "在" + routeLines.getRouteLineInfoList().get(position).getStartStation() + routeLines.getRouteLineInfoList().get(position).getInstructions() + "(前一站" + result.getStations().get(i - 1).getTitle() + ")";
                        style = new SpannableStringBuilder(bus_word);

                        allLength = bus_word.length();
                        // The length of the bracketed previous-stop part, so the second span can
                        // end right where that part begins.
                        int preStaNameLength = ("(前一站" + result.getStations().get(i - 1).getTitle() + ")").length();
                        //获取换乘的站名（起点到中转）
                        staNameLength = routeLines.getRouteLineInfoList().get(position).getStartStation().length();
                        //获取换乘的站名（中转到中转）
                        staNameLength2 = routeLines.getRouteLineInfoList().get(position + 1).getStartStation().length();
                        //为文本染色
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), 1, staNameLength + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")),
                                allLength - preStaNameLength - staNameLength2, allLength - preStaNameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                } else {
                    if (result.getStations().get(i).getTitle().equals(endStation)) {
                        bus_word = "在" + routeLines.getRouteLineInfoList().get(position).getStartStation() + routeLines.getRouteLineInfoList().get(position).getInstructions() + "(前一站" + result.getStations().get(i - 1).getTitle() + ")";
                        style = new SpannableStringBuilder(bus_word);

                        allLength = bus_word.length();
                        int preStaNameLength = ("(前一站" + result.getStations().get(i - 1).getTitle() + ")").length();
                        //获取换乘的站名（起点到中转）
                        staNameLength = routeLines.getRouteLineInfoList().get(position).getStartStation().length();
                        //获取换乘的站名（中转到中转）
                        staNameLength2 = routeLines.getRouteLineInfoList().get(position).getEndStation().length();
                        //为文本染色
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")), 1, staNameLength + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        style.setSpan(new ForegroundColorSpan(Color.parseColor("#235fac")),
                                allLength - preStaNameLength - staNameLength2, allLength - preStaNameLength, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                }
                // setText runs on every pass through the loop, so the row ends up showing the
                // style as it stands after the last pass.
                holder.mBusStyle.setText(style);
            }
        }
    }

    /**
     * The three views of one row: the walk panel, the bus panel and the step text. A new holder is
     * created on every getView call.
     */
    class ViewHolder {
        private RelativeLayout mPeopleWalk;
        private RelativeLayout mPeopleBus;
        private TextView mBusStyle;
    }
}
