/*
 * Binds a list of ProperyBean items to rows inflated from list_propery, showing a thumbnail, name,
 * formatted average price, district, street, tags, developer and address, and opens
 * ProperyDetailActivity when a row's content area is tapped. getView either builds a ViewHolder
 * for a new row or reuses the one stored in the row's tag, then setInfoShow fills it from the item
 * at that position. The holder is kept in a field rather than passed along, so initItemView and
 * setInfoShow only work on the row that getView has just prepared. The adapter itself is the click
 * listener, and the item's lpid reaches it through the content view's tag.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.property.ProperyDetailActivity;
import com.torvetec.inside.entity.ProperyBean;
import com.torvetec.inside.myutils.ImgLoader;
import com.torvetec.inside.myutils.ImgUtils;
import com.torvetec.inside.utils.ConnectUrl;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ProperyAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Holder of the row currently being bound; getView must assign it before initItemView or
     * setInfoShow run, since both write to it directly.
     */
    private ViewHolder viewHolder = null;
    private List<ProperyBean> listItems = new ArrayList<ProperyBean>();
    private Context mContext;
    /**
     * lpid of the row most recently bound; it is copied onto the content view's tag, which is what
     * onClick later reads.
     */
    private String property_ID;

    public ProperyAdapter(Context context, List<ProperyBean> list) {
        this.mContext = context;
        this.listItems = list;
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_propery, null);
            // Runs only for newly inflated rows, so view lookups, the bold price paint and the
            // click listener are set up once per row view, while data is rebound on every call.
            initItemView(convertView, position);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        initItemData(position);
        return convertView;
    }

    private void initItemData(int position) {
        setInfoShow(position, listItems);
    }

    private void initItemView(View convertView, int position) {
        viewHolder.property_Pic = (ImageView) convertView.findViewById(R.id.property_pic);
        viewHolder.property_Lpname = (TextView) convertView.findViewById(R.id.property_Lpname);
        viewHolder.property_Price = (TextView) convertView.findViewById(R.id.property_pirce);
        viewHolder.property_company = (TextView) convertView.findViewById(R.id.property_company);
        viewHolder.property_address = (TextView) convertView.findViewById(R.id.property_address);
        viewHolder.property_Price.getPaint().setFakeBoldText(true);
        viewHolder.content = convertView.findViewById(R.id.property_ll_layout1);
        viewHolder.property_district = (TextView) convertView.findViewById(R.id.property_district);
        viewHolder.property_street = (TextView) convertView.findViewById(R.id.property_street);
        viewHolder.property_Info = (TextView) convertView.findViewById(R.id.property_info);
        // The listener is the adapter, shared by every row; rows are told apart only by the tag
        // set at the end of setInfoShow.
        viewHolder.content.setOnClickListener(this);
    }

    public void setInfoShow(int position, List<ProperyBean> list) {
        property_ID = list.get(position).getLpid();

        // The picture path is appended to the file server base plus "/userfile", then ImgUtils
        // turns that into the thumbnail address passed to the loader.
        String newurl = ConnectUrl.fileServer + "/userfile" + list.get(position).getPicAddress();
        String url = ImgUtils.getThumbUrlLp(newurl);
        ImgLoader.loadImagePlaceholder(mContext, url, viewHolder.property_Pic);
        viewHolder.property_Lpname.setText(list.get(position).getLpname());
        if (StringUtils.isNotBlank(list.get(position).getAveragePrice())) {
            // Average price must be an integer string, since Integer.parseInt throws
            // NumberFormatException for text such as "1.5". Prices of 10000 or more are shown in
            // units of ten thousand: "35000" gives 3.5 followed by 万, while "8000" gives 8000元.
            int pricecount = Integer.parseInt(list.get(position).getAveragePrice());
            if (pricecount >= 10000) {
                double pricelong = Double.parseDouble(pricecount + "") / 10000;
                viewHolder.property_Price.setText(pricelong + "万");
            } else {
                viewHolder.property_Price.setText(pricecount + "元");
            }
        } else {
            // Every text field is set on each bind, blank included, so a recycled row never keeps
            // text from an earlier item.
            viewHolder.property_Price.setText("");
        }
        if (StringUtils.isNotBlank(list.get(position).getZoneName())) {
            viewHolder.property_district.setText(list.get(position).getZoneName());
        } else {
            viewHolder.property_district.setText("");
        }
        if (StringUtils.isNotBlank(list.get(position).getStreetName())) {
            viewHolder.property_street.setText(list.get(position).getStreetName());
        } else {
            viewHolder.property_street.setText("");
        }
        // Tags are the info name, if present, plus 学区 when either school id is present, joined
        // with "+": info name "A" with a school gives "A+学区", and no info name with no school
        // gives an empty string.
        List<String> tags = new ArrayList<>();
        if (StringUtils.isNotBlank(list.get(position).getInfoName())) {
            tags.add(list.get(position).getInfoName());
        }
        if (StringUtils.isNotBlank(list.get(position).getHighSchoolId())
                || StringUtils.isNotBlank(list.get(position).getPrimarySchoolId())) {
            tags.add("学区");
        }
        viewHolder.property_Info.setText(StringUtils.join(tags, "+"));
        if (StringUtils.isNotBlank(list.get(position).getDevelopersName())) {
            viewHolder.property_company.setText(list.get(position).getDevelopersName());
        } else {
            viewHolder.property_company.setText("");
        }
        if (StringUtils.isNotBlank(list.get(position).getDetailedAddress())) {
            viewHolder.property_address.setText(list.get(position).getDetailedAddress());
        } else {
            viewHolder.property_address.setText("");
        }
        // Stamped last so a recycled row's tag always names the item now shown there.
        viewHolder.content.setTag(property_ID);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.property_ll_layout1:
                // Reads the lpid stamped in setInfoShow; a null lpid would throw
                // NullPointerException at toString.
                String id = view.getTag().toString();
                Intent intent = new Intent(view.getContext(), ProperyDetailActivity.class);
                intent.putExtra("property_ID", id);
                mContext.startActivity(intent);
                break;
        }
    }

    private class ViewHolder {
        private TextView property_Lpname;
        private TextView property_Price;
        private TextView property_company;
        private TextView property_address;
        private TextView property_district;
        private TextView property_street;
        private TextView property_Info;
        private ImageView property_Pic;
        private View content;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
