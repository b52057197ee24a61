/*
 * Shows the steps of a contract as editable rows with step name, department, user and date, and
 * writes edits straight into the shared ContractStepBean list. Picking a user stores its id and
 * name on that step. Picking a date stores a year-month-day string and redraws the list. Tapping
 * the department starts OrgSelectActivity for a result, using the row position as the request
 * code, so the hosting Activity must handle that result to update the step. The Context passed in
 * must be an Activity, or that cast fails.
 */
package com.torvetec.inside.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgSelectActivity;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.activity.my.organize.entity.UserEntity;
import com.torvetec.inside.component.SelectTextView;
import com.torvetec.inside.entity.ContractStepBean;
import com.torvetec.inside.entity.ZdBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.TimePickerDialog;

import java.util.ArrayList;
import java.util.List;

public class ContractBzjdSetAdapter extends BaseAdapter{

    private Context mContext;
    private List<ContractStepBean> dataList;

    public ContractBzjdSetAdapter(Context context, List<ContractStepBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }
    /**
     * This field is shared by all rows. Each date tap replaces it, and the positive callback reads
     * the year, month and day from whichever dialog was created last.
     */
    private TimePickerDialog mTimePickerDialog;

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Holds the holder of the row most recently bound. getView reassigns it on every call before
     * using it.
     */
    private ViewHolder viewHolder = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.contract_allocation_item, null);
            viewHolder = new ViewHolder(convertView);

            //设置对应的标记
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvTitle.setText(dataList.get(position).getStepName());
        viewHolder.selectViewDept.setText(dataList.get(position).getDeptName());
        viewHolder.selectViewUser.setText(dataList.get(position).getUserName());
        viewHolder.selectViewDate.setText(dataList.get(position).getDateTime());
        // The user choices exist only when the step already has a department id.
        // OrgUtil.getUserList supplies that department's users, and each becomes a ZdBean of name
        // and user id for the selector.
        if (StringUtils.isNotEmpty(dataList.get(position).getDeptId())) {
            List<UserEntity> userList = OrgUtil.getUserList(dataList.get(position).getDeptId());
            List<ZdBean> list = new ArrayList<ZdBean>();
            for (int i = 0; i < userList.size(); i++) {
                list.add(new ZdBean(userList.get(i).getName(), userList.get(i).getUserId()));
            }
            viewHolder.selectViewUser.setData(mContext, list, true);
            viewHolder.selectViewUser.setOnSelectListener(new SelectTextView.SelectListener() {
                @Override
                public void onTextSelect(int key, int position2, String value, String text) {
                    // position here is the outer row position captured at bind time, not position2
                    // from the selector. The pick therefore lands on the step this row showed when
                    // it was bound.
                    dataList.get(position).setUserId(value);
                    dataList.get(position).setUserName(text);
                }
            });
        } else {
            // As on a newly inflated row, a tap offers no users, so a reused row cannot write a
            // pick into the step it showed before.
            viewHolder.selectViewUser.setOnClickListener(null);
        }

        viewHolder.selectViewDept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, OrgSelectActivity.class);
                ((Activity) mContext).startActivityForResult(intent, position);
            }
        });

        viewHolder.selectViewDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTimePickerDialog = new TimePickerDialog(mContext, new TimePickerDialog.TimePickerDialogInterface() {
                    @Override
                    public void positiveListener() {
                        String year = mTimePickerDialog.getYear() + "";

                        String month = mTimePickerDialog.getMonth() + "";
                        // Single-digit parts are zero-padded. For example, month 3 and day 7
                        // become "03" and "07", giving year + "-03-07".
                        if (month.length() == 1) {
                            month = "0" + month;
                        }
                        String day = mTimePickerDialog.getDay() + "";
                        if (day.length() == 1) {
                            day = "0" + day;
                        }
                        String dateStr = year + "-" + month + "-" + day;
                        dataList.get(position).setDateTime(dateStr);
                        // Redraws every row so the date view shows the stored value. The same call
                        // also rebuilds the user selector for steps that have a department.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void negativeListener() {

                    }
                });
                mTimePickerDialog.showDatePickerDialog();
            }
        });

        return convertView;
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor through the generated
     * ViewBinding class. The holder is created once per inflated row and then reused through the
     * row's tag.
     */
    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.selectViewDept)
        SelectTextView selectViewDept;
        @BindView(R.id.selectViewUser)
        SelectTextView selectViewUser;
        @BindView(R.id.selectViewDate)
        TextView selectViewDate;


        ViewHolder( View view) {
            ButterKnife.bind(this,view);

        }
    }
}
