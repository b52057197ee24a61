/*
 * Shows memo reminders, each a HashMap with string keys, as rows with a countdown, the guest's
 * name and category, the reminder time and the memo text. getView fills a ViewHolder and setinfo
 * formats the row. showHouseStyle opens a centered popup where the memo text can be edited. Saving
 * sends the update through GetDate, reloads the page given by the static currentPage and typeStr,
 * replaces listItems with the result and redraws. While the popup is open the activity window is
 * dimmed through backgroundAlpha, and it is restored on dismiss.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.map.DemoApplication;
import com.torvetec.inside.widget.SupportPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

public class MyKyMemoAdapter extends BaseAdapter {

    /**
     * Replaced by the constructor's list and again by each save in the popup, so the list passed
     * in stops being the displayed one after a save.
     */
    private ArrayList<HashMap<String, Object>> listItems = new ArrayList<HashMap<String, Object>>();
    private Context mContext;
    private int mScreentWidth;

    /**
     * Set by getView to the holder of the row being drawn, and then passed to setinfo.
     */
    ViewHolder viewHolder = null;
    ViewHolder viewHolder2 = null;

    /**
     * Passed as the last argument of the reload that follows a save.
     */
    public String typeStr = "";

    int index = 1;
    Boolean iftrue = true;

    int startX;
    int endX;

    public MyKyMemoAdapter(ArrayList<HashMap<String, Object>> list,
            Context context, int mScreentWidth) {
        super();

        this.listItems = list;
        this.mContext = context;
        this.mScreentWidth = mScreentWidth;
    }


    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.my_memo_list, parent, false);
            viewHolder.mymemo_tv_time = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_time);
            viewHolder.mymemo_tv_day = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_day);
            viewHolder.mymemo_tv_hours = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_hours);
            viewHolder.mymemo_tv_min = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_min);
            viewHolder.mymemo_rl_address = (TextView) convertView
                    .findViewById(R.id.mymemo_rl_address);
            viewHolder.mymemo_tv_fangling = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_fangling);
            viewHolder.mymemo_tv_info = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_info);
            viewHolder.mymemo_tv_timeinfo = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_timeinfo);
            viewHolder.mymemo_tv_type = (TextView) convertView
                    .findViewById(R.id.mymemo_tv_type);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        setinfo(position, listItems, viewHolder);
        return convertView;
    }

    class ViewHolder {
        TextView mymemo_tv_time;
        TextView mymemo_tv_day;
        TextView mymemo_tv_hours;
        TextView mymemo_tv_min;
        TextView mymemo_rl_address;
        TextView mymemo_tv_fangling;
        TextView mymemo_tv_info;
        TextView mymemo_tv_timeinfo;
        TextView mymemo_tv_type;

    }

    public void setinfo(int position, ArrayList<HashMap<String, Object>> list,
            ViewHolder viewholder) {

        // A position past the end of the list draws nothing and leaves the recycled row's old
        // text.
        if (position > getCount() - 1) {
            return;
        }

        // farDays, actualHour and min must be present in every map, since toString on a missing
        // key throws.
        String farDays = list.get(position).get("farDays").toString();
        String actualHour = list.get(position).get("actualHour").toString();
        String min = list.get(position).get("min").toString();

        // The "-" check must come first; a day count of exactly "0" takes the next branch.
        if (farDays.contains("-")) {
            viewholder.mymemo_tv_day.setText("过期");

            viewholder.mymemo_tv_hours.setText("");

            viewholder.mymemo_tv_min.setText("");

        }else if (farDays.equals("0")) {
            if (!actualHour.contains("-") && !min.contains("-")) {
                viewholder.mymemo_tv_day.setText(farDays + " 天");

                viewholder.mymemo_tv_hours.setText(actualHour + "小时");

                viewholder.mymemo_tv_min.setText(min + " 分");
            }else {
                viewholder.mymemo_tv_day.setText("过期");

                viewholder.mymemo_tv_hours.setText("");

                viewholder.mymemo_tv_min.setText("");
            }
        } else {
            // Positive day counts use "天" without the leading space that the zero-day branch adds.
            viewholder.mymemo_tv_day.setText(farDays + "天");

            viewholder.mymemo_tv_hours.setText(actualHour + "小时");

            viewholder.mymemo_tv_min.setText(min + " 分");
        }

        Object guestCategory = list.get(position).get("guestCategory");
        String bldgTitle;

        // Only a String "0" matches, so an Integer 0 or a missing key falls to the other label.
        if ("0".equals(guestCategory)) {
            bldgTitle = "（求租）";
        } else {
            bldgTitle = "（求购）";
        }
        // Without guestName the address view is cleared.
        if (list.get(position).get("guestName") != null) {
            viewholder.mymemo_rl_address.setText(list.get(position)
                    .get("guestName").toString() + bldgTitle);
        } else {
            viewholder.mymemo_rl_address.setText("");
        }

        // remindertimeStr and remindedcontent are required keys as well.
        viewholder.mymemo_tv_timeinfo.setText(list.get(position)
                .get("remindertimeStr").toString());
        viewholder.mymemo_tv_info.setText(list.get(position)
                .get("remindedcontent").toString());

        // INVISIBLE keeps the space of both views in the row layout.
        viewholder.mymemo_tv_fangling.setVisibility(View.INVISIBLE);
        viewholder.mymemo_tv_type.setVisibility(View.INVISIBLE);

    }

    /**
     * showHouseStyle declares locals with these names, so the popup code never uses these fields.
     */
    private PopupWindow popupWindow;
    private View view;

    /**
     * Written by showHouseStyle with the actualHour of the memo it shows.
     */
    String hours;

    private String house_id;

    /**
     * 居中弹出备忘录编辑窗口
     */
    public void showHouseStyle(final View parent, final int pos) {

        // Each call builds a new popup and view. The listeners below capture pos and read
        // listItems when they run.
        final View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.my_memo_pouple, null);
        final PopupWindow popupWindow = new SupportPopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView pop_rl_address = (TextView) view
                .findViewById(R.id.mymemo_rl_address2);
        TextView mymemo_tv_time = (TextView) view
                .findViewById(R.id.mymemo_tv_time1);
        TextView pop_timeinfo = (TextView) view
                .findViewById(R.id.mymemo_tv_timeinfos);

        Button btn_pop_finish = (Button) view.findViewById(R.id.mymemo_tv_close);
        btn_pop_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismissing runs poponDismissListener, which restores the window's alpha.
                popupWindow.dismiss();

            }
        });

        final EditText poplewin_edit = (EditText) view.findViewById(R.id.poplewin_edit);
        poplewin_edit.setText(listItems.get(pos).get("remindedcontent").toString());
        // Puts the cursor after the existing text.
        poplewin_edit.setSelection(poplewin_edit.getText().length());

        // actualHour "0" shows days only (negative days show 过期); otherwise farDays "2" and
        // actualHour "5" give "2天5小时", and a negative hour shows 过期.
        if (listItems.get(pos).get("actualHour").toString().equals("0")) {
            String days = listItems.get(pos).get("farDays").toString();
            mymemo_tv_time.setText(days.contains("-") ? "过期" : days + "天");
        } else {
            String day = listItems.get(pos).get("farDays").toString();
            hours = listItems.get(pos).get("actualHour").toString();
            // Both values must parse as integers on this branch, or parseInt throws. iday is
            // parsed but only ihours decides the text, so an actualHour of "-3" gives 过期 whatever
            // farDays holds.
            int iday = Integer.parseInt(day);
            int ihours = Integer.parseInt(hours);

            if (ihours > 0) {
                mymemo_tv_time.setText(listItems.get(pos).get("farDays")
                        .toString()
                        + "天" + ihours + "小时");
            } else {
                mymemo_tv_time.setText("过期");
            }

        }
        pop_timeinfo.setText(listItems.get(pos).get("remindertimeStr")
                .toString());

        Button pop_btn_finish = (Button) view.findViewById(R.id.pop_btn_finish);
        pop_btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The map's houseId is sent as the guest id argument of updBeiWanglu, next to
                // memoId and the unchanged reminder time.
                String memoid = listItems.get(pos).get("memoId").toString();
                String guestid = listItems.get(pos).get("houseId").toString();
                String remindertime = listItems.get(pos).get("remindertimeStr").toString();
                String reminderedcontent = poplewin_edit.getText().toString();

                new GetDate(v.getContext()).updBeiWanglu(memoid, guestid,
                        reminderedcontent, remindertime);
                // The reloaded list is for the logged-in user's id, the static currentPage and
                // typeStr, and it replaces listItems wholesale. Rows added with addItem are
                // dropped unless the reload returns them.
                listItems = new GetDate(v.getContext()).getMyBeiWlList(
                        DemoApplication.getUserLogin().getUserId(), "", "", "",
                        currentPage + "", typeStr);
                MyKyMemoAdapter.this.notifyDataSetChanged();
                popupWindow.dismiss();
            }
        });

        // Focusable lets the EditText receive input. With a background set and outside touches
        // enabled, a touch outside the popup dismisses it.
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(parent.getContext().getResources()
                .getDrawable(R.drawable.zx_bj));
        // The window is dimmed before the popup shows, and the dismiss listener set next restores
        // it.
        backgroundAlpha(0.7f);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new poponDismissListener());
        popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void backgroundAlpha(float bgAlpha) {
        // mContext must be an Activity, or this cast throws.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must call it for the new row to show.
     */
    public void addItem(HashMap<String, Object> item) {
        listItems.add(item);

    }


    /**
     * Static, so every instance shares one page number, which the popup's save reads to pick the
     * page to reload.
     */
    public static int currentPage = 1;

}
