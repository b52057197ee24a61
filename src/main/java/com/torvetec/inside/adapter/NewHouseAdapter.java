/*
 * Renders NewPropertyBean entries as rows of the list_newhouse_item layout. Each row shows a cover
 * image, a name, a type and developer line, up to ten tags, an address line and an average price.
 * getView inflates a row only when none is recycled, builds a ButterKnife-bound ViewHolder for it,
 * and stores that holder as the row's tag. The holder is also left in the shared viewHolder field,
 * which setInfoShow reads, so setInfoShow relies on getView having just set that field for the
 * same row.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.newproperty.NewPropertyBean;
import com.torvetec.inside.myutils.ImgLoader;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class NewHouseAdapter extends BaseAdapter {
    /**
     * Holder of the row currently being bound; setInfoShow and initItemView both write through it.
     */
    private ViewHolder viewHolder = null;
    private Context mContext;
    /**
     * The constructor's list replaces this initial empty list, and the adapter then reads the
     * caller's list directly.
     */
    private List<NewPropertyBean> listItems = new ArrayList<NewPropertyBean>();

    public NewHouseAdapter(Context context, List<NewPropertyBean> listItems) {
        super();
        mContext = context;
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // A null parent means the layout params of the XML root are not applied; the lint
            // check for this call is suppressed above.
            view = inflater.inflate(R.layout.list_newhouse_item, null);
            viewHolder = new ViewHolder(view);
            // Called only on fresh inflation, because the bold-text paint flag stays on the view
            // when it is recycled.
            initItemView();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        setInfoShow(position, listItems);
        return view;
    }

    private void initItemView() {
        // Fake bold draws the price text as bold whatever typeface the layout sets.
        viewHolder.propertyPirce.getPaint().setFakeBoldText(true);
    }

    /**
     * Expects viewHolder to be the holder of the row for this position, as getView arranges just
     * before calling it; info must hold an item at that position.
     */
    public void setInfoShow(int position, List<NewPropertyBean> info) {

        NewPropertyBean bean = info.get(position);

        //封面图
        ImgLoader.loadImagePlaceholder(mContext, bean.getCoverImgPath(), viewHolder.propertyPic);

        //楼盘名
        if(StringUtils.isNotBlank(bean.getLpname())){
            viewHolder.propertyName.setText(bean.getLpname());
        }else{
            viewHolder.propertyName.setText("暂无楼盘名");
        }

        //物业类型-开发商
        String companyStr = "";
        // Types other than "0", "1" and "2" add no prefix, leaving only the developer part.
        if("0".equals(bean.getLoupanType())){
            companyStr = "住宅|";
        }else if("1".equals(bean.getLoupanType())){
            companyStr = "商用|";
        }else if("2".equals(bean.getLoupanType())){
            companyStr = "商住两用|";
        }
        if(StringUtils.isNotBlank(bean.getDeveloperName())){
            companyStr = companyStr+bean.getDeveloperName();
        }else{
            companyStr = companyStr+"暂无开发商";
        }
        viewHolder.propertyCompany.setText(companyStr);

        //标签处理
        if (StringUtils.isNotBlank(bean.getLabelName())) {
            // For "a,b,c" the first three tag views show a, b and c and the other seven are
            // hidden. Tags past the tenth are dropped, and split discards trailing empty tags
            // after commas.
            String[] tags = bean.getLabelName().split(",");
            for (int i = 0; i < viewHolder.textViewList.size(); i++) {
                if(i<tags.length){
                    viewHolder.textViewList.get(i).setVisibility(View.VISIBLE);
                    viewHolder.textViewList.get(i).setText(tags[i]);
                }else{
                    viewHolder.textViewList.get(i).setVisibility(View.GONE);
                }
            }
        } else {
            // a recycled row must not keep the previous item's tags
            for (int i = 0; i < viewHolder.textViewList.size(); i++) {
                viewHolder.textViewList.get(i).setVisibility(View.GONE);
            }
        }

        //区域街道信息+楼盘地址
        String address = "";
        // With zone Z, street S and address A the line reads Z-S|A; with only an address it is
        // just A.
        if(StringUtils.isNotBlank(bean.getZoneName())){
            address = address+bean.getZoneName();
        }
        if(StringUtils.isNotBlank(bean.getStreetName())){
            address = address+"-"+bean.getStreetName();
        }
        if(StringUtils.isNotBlank(bean.getAddress())){
            if("".equals(address)){
                address = bean.getAddress();
            }else{
                address = address+"|"+bean.getAddress();
            }

        }
        viewHolder.propertyDetailadd.setText(address);

        //均价
        if(bean.getPrice()>0){
            int price = bean.getPrice();
            double priceStr = Double.parseDouble(price+"");
            // Worked example: 15678 is over 10000, so it becomes 1.5678, rounds half up to 1.57
            // and shows as 1.57万. Exactly 10000 takes the else branch and shows as 10000元, and
            // 20000 shows as 2.0万 because a double prints at least one decimal.
            if(priceStr>10000){
                double result1 = priceStr/10000;
                BigDecimal bg = new BigDecimal(result1).setScale(2, BigDecimal.ROUND_HALF_UP);
                double f2 = bg.doubleValue();
                viewHolder.propertyPirce.setText(f2+"万");
            }else{
                viewHolder.propertyPirce.setText(price+"元");
            }
        }else{
            // A price of zero or less shows the placeholder text instead of a number.
            viewHolder.propertyPirce.setText("暂无");
        }

    }

    class ViewHolder{

        @BindView(R.id.property_pic)
        ImageView propertyPic;//封面

        @BindView(R.id.property_name)
        TextView propertyName;//楼盘名称

        @BindView(R.id.property_ll_detail)
        LinearLayout propertyLlDetail;

        @BindView(R.id.property_company)
        TextView propertyCompany;//开发商

        @BindView(R.id.property_ll_detail2)
        LinearLayout propertyLlDetail2;

        @BindView(R.id.build_icon1)
        TextView buildIcon1;//标签1

        @BindView(R.id.build_icon2)
        TextView buildIcon2;

        @BindView(R.id.build_icon3)
        TextView buildIcon3;

        @BindView(R.id.build_icon4)
        TextView buildIcon4;

        @BindView(R.id.build_icon5)
        TextView buildIcon5;

        @BindView(R.id.property_ll_detail3)
        LinearLayout propertyLlDetail3;

        @BindView(R.id.build_icon6)
        TextView buildIcon6;

        @BindView(R.id.build_icon7)
        TextView buildIcon7;

        @BindView(R.id.build_icon8)
        TextView buildIcon8;

        @BindView(R.id.build_icon9)
        TextView buildIcon9;

        @BindView(R.id.build_icon10)
        TextView buildIcon10;

        @BindView(R.id.property_ll_detail4)
        LinearLayout propertyLlDetail4;

        @BindView(R.id.property_detailadd)
        TextView propertyDetailadd;//地址

        @BindView(R.id.property_pirce)
        TextView propertyPirce;//均价

        @BindView(R.id.property_rl_layout)
        RelativeLayout propertyRlLayout;

        @BindView(R.id.property_ll_layout1)
        LinearLayout propertyLlLayout1;

        @BindView(R.id.property_ll_layout)
        LinearLayout propertyLlLayout;

        @BindView(R.id.property_hsv)
        LinearLayout propertyHsv;

        /**
         * The ten tag views in display order, filled in the constructor; setInfoShow puts the tag
         * at index i into the view at index i.
         */
        List<TextView> textViewList = new ArrayList<>();

        ViewHolder(View view) {
            // Fields must be bound before they are added below, or the list would hold nulls.
            ButterKnife.bind(this, view);
            textViewList.add(buildIcon1);
            textViewList.add(buildIcon2);
            textViewList.add(buildIcon3);
            textViewList.add(buildIcon4);
            textViewList.add(buildIcon5);
            textViewList.add(buildIcon6);
            textViewList.add(buildIcon7);
            textViewList.add(buildIcon8);
            textViewList.add(buildIcon9);
            textViewList.add(buildIcon10);
        }
    }

}
