/*
 * Turns a list of RQingBean records into rows of text figures for a ListView. getView inflates a
 * fresh row each time, binds its views through ViewHolder and ButterKnife, and then copies bean
 * getters into the TextViews. Some fields are joined with "/" or "·" to show two or three values
 * in one label. The list is kept by reference, so getCount always reflects the caller's current
 * list size.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.RQingBean;
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class RqItemAdapter extends BaseAdapter {
    private Context mContext;

    private List<RQingBean> rQingBeanList;

    private LinearLayout.LayoutParams ll;

    /**
     * Replaced on every getView call, so it holds only the holder of the most recently built row.
     */
    private ViewHolder viewHolder = null;

    private String date;



    /**
     * The list is stored as given, not copied, so later changes the caller makes to it appear
     * after notifyDataSetChanged.
     */
    public RqItemAdapter(Context mContext, List<RQingBean> rQingBeanList, String date) {
        this.mContext = mContext;
        this.date = date;
        this.rQingBeanList = rQingBeanList;
        // The width and height are converted from dip (60 by 23) to pixels, while the margins
        // passed to setMargins are raw pixel values (9 horizontal, 10 vertical).
        ll = new LinearLayout.LayoutParams(dip2px(60), dip2px(23));
        ll.setMargins(9, 10, 9, 10);
    }

    /**
     * Delegates to MyUtils using this adapter's context, so the result depends on that context's
     * display density.
     */
    private int dip2px(int a) {
        return MyUtils.dip2px(mContext, a);
    }

    @Override
    public int getCount() {
        // A null list throws here.
        return rQingBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the bean, so a caller wanting the record has to index
        // rQingBeanList itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, which is the pattern the
        // ViewHolder lint suppression above covers.
        View view = null;
        // Passing parent with attachToRoot false lets the row's root layout params resolve against
        // the list without adding the row to it.
        view = LayoutInflater.from(mContext).inflate(R.layout.list_riqing_item, parent, false);
        viewHolder = new ViewHolder(view);


        // 把数据进行绑定
        RQingBean rQingBean = rQingBeanList.get(position);

        // With area "A", dept "B" and manage "C", the title becomes "A·B·C". An empty manage name
        // gives "A·B". A null area or dept appears as the text null, through Java string
        // concatenation.
        String title = rQingBean.getGenusareaname() + "·" + rQingBean.getDeptname();
        if (StringUtils.isNotEmpty(rQingBean.getManagename())){
            title += "·" + rQingBean.getManagename();
        }
        viewHolder.tvTitle.setText(title);

        // Only the exact string "1" shows the badge. A null or any other value hides it with GONE,
        // which also frees its layout space.
        if ("1".equals(rQingBean.getCheckstate())){
            viewHolder.imgYiShen.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imgYiShen.setVisibility(View.GONE);
        }

        viewHolder.tvDate.setText(rQingBean.getStaDate());
        viewHolder.tvMonthNewAlready.setText(rQingBean.getMonthsigncommnewhouse());
        viewHolder.tvMonthAlready.setText(rQingBean.getMonthsigncomm());
        viewHolder.tvMonthRentAlready.setText(rQingBean.getMonthsigncommrent());
        viewHolder.tvSignNumNew.setText(rQingBean.getMonthsignnumnewhouse());
        viewHolder.tvSignNumSell.setText(rQingBean.getMonthsignnum());
        viewHolder.tvSignNumRent.setText(rQingBean.getMonthsignnumrent());
        viewHolder.tvDkNew.setText(rQingBean.getTodaylookhounumnewhouse());
        // Two counts share one label, for example 3 and 5 become "3/5". tvDkRent, tvPlan, tvPlan2
        // and tvPerson below follow the same pattern.
        viewHolder.tvDkSell.setText(rQingBean.getTodaylookhounum()+"/"+rQingBean.getTodaylooknum());
        viewHolder.tvDkRent.setText(rQingBean.getTodaylookhounumrent()+"/"+rQingBean.getTodaylooknumrent());
        viewHolder.tvPkSell.setText(rQingBean.getAccompanynum());
        viewHolder.tvPkRent.setText(rQingBean.getAccompanynumrent());
        viewHolder.tvYxSell.setText(rQingBean.getIntentnum());
        viewHolder.tvYxRent.setText(rQingBean.getIntentnumrent());
        viewHolder.tvPlan.setText(rQingBean.getYestplannum()+"/"+rQingBean.getYestcompplannum());
        viewHolder.tvPlan2.setText(rQingBean.getTodayunplannum()+"/"+rQingBean.getTodayunplancomp());
        viewHolder.tvMonthTask.setText(rQingBean.getMonthtaskcomm());
        viewHolder.tvUnsignday.setText(rQingBean.getUnsignday());
        viewHolder.tvPerson.setText(rQingBean.getUncheckniss()+"/"+rQingBean.getYingcheckniss());

        return view;
    }


    /**
     * Binding is done by the generated RqItemAdapter$ViewHolder_ViewBinding, which writes these
     * fields directly, so they cannot be private.
     */
    static class ViewHolder {
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.imgYiShen)
        ImageView imgYiShen;
        @BindView(R.id.btnLook)
        TextView btnLook;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvMonthNewAlready)
        TextView tvMonthNewAlready;
        @BindView(R.id.tvMonthAlready)
        TextView tvMonthAlready;
        @BindView(R.id.tvMonthRentAlready)
        TextView tvMonthRentAlready;
        @BindView(R.id.tvSignNumNew)
        TextView tvSignNumNew;
        @BindView(R.id.tvSignNumSell)
        TextView tvSignNumSell;
        @BindView(R.id.tvSignNumRent)
        TextView tvSignNumRent;
        @BindView(R.id.tvDkNew)
        TextView tvDkNew;
        @BindView(R.id.tvDkSell)
        TextView tvDkSell;
        @BindView(R.id.tvDkRent)
        TextView tvDkRent;
        @BindView(R.id.tvPkSell)
        TextView tvPkSell;
        @BindView(R.id.tvPkRent)
        TextView tvPkRent;
        @BindView(R.id.tvYxSell)
        TextView tvYxSell;
        @BindView(R.id.tvYxRent)
        TextView tvYxRent;
        @BindView(R.id.tvPlan)
        TextView tvPlan;
        @BindView(R.id.tvPlan2)
        TextView tvPlan2;
        @BindView(R.id.tvMonthTask)
        TextView tvMonthTask;
        @BindView(R.id.tvUnsignday)
        TextView tvUnsignday;
        @BindView(R.id.tvPerson)
        TextView tvPerson;

        ViewHolder(View view) {
            // ButterKnife looks up the binding class for this holder and fills every annotated
            // field. A layout missing any of these ids makes bind throw.
            ButterKnife.bind(this, view);
        }
    }

}
