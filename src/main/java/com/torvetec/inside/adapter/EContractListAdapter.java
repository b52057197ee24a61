/*
 * Lists electronic contracts from EContractBean items, one row each. A row holds contract, guest
 * and house numbers, a sale or rent label, seal and approval status text, the creator's user and
 * organization names, and the creation date. getView inflates a row only when no recycled view
 * exists, binds its TextViews through a ButterKnife ViewHolder kept in the tag, and then rewrites
 * all eight fields on every call. Status codes arrive as strings and map to fixed labels; an
 * unrecognized code clears the field. getHouseStr and getHouseType build a house summary from a
 * ContractItemBean with WhiteUtils.
 */
package com.torvetec.inside.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.activity.my.organize.OrgUtil;
import com.torvetec.inside.entity.ContractItemBean;
import com.torvetec.inside.entity.EContractBean;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

public class EContractListAdapter extends BaseAdapter {

    int index = 0;
    private List<EContractBean> contractItem;
    private Context context;

    /**
     * The list is kept by reference, so changes made to it by the caller appear after the data is
     * reported as changed.
     */
    public EContractListAdapter(Context context, List<EContractBean> data) {
        this.context = context;
        this.contractItem = data;
    }

    @Override
    public int getCount() {
        return contractItem.size();
    }

    @Override
    public Object getItem(int position) {
        return contractItem.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.list_e_contract_item, null);
            // Creating the holder runs ButterKnife.bind, which fills its fields once; recycled
            // rows get the same holder back from the tag.
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        EContractBean eContractBean = contractItem.get(position);
        viewHolder.tvContractNo.setText(eContractBean.getContractNo());
        viewHolder.tvGuestNo.setText(eContractBean.getGuestNo());
        viewHolder.tvHouseNo.setText(eContractBean.getHouseNo());
        // A businessDif of "s" shows 出售 (for sale) and "r" shows 出租 (for rent). Comparing from the
        // literal side means a null code falls through to the empty label instead of throwing.
        if ("s".equals(eContractBean.getBusinessDif())) {
            viewHolder.tvHouseType.setText("出售");
        } else if ("r".equals(eContractBean.getBusinessDif())) {
            viewHolder.tvHouseType.setText("出租");
        } else {
            viewHolder.tvHouseType.setText("");
        }
        // Seal status "0" shows not sent, "1" signing, "2" completed; any other value, including
        // null, shows nothing.
        if ("0".equals(eContractBean.getSealStatus())) {
            viewHolder.tvHtState.setText("未发送");
        } else if ("1".equals(eContractBean.getSealStatus())) {
            viewHolder.tvHtState.setText("签署中");
        } else if ("2".equals(eContractBean.getSealStatus())) {
            viewHolder.tvHtState.setText("已完成");
        } else {
            viewHolder.tvHtState.setText("");
        }
        // Approval "0" shows pending, "1" rejected and "2" approved, each with its own text color.
        // The color is set in each known branch so a recycled row does not keep the previous row's
        // color. The unknown branch clears only the text, so the color last set on that view
        // stays.
        if ("0".equals(eContractBean.getApproveStatus())) {
            viewHolder.tvShState.setText("未审核");
            viewHolder.tvShState.setTextColor(Color.parseColor("#000000"));
        } else if ("1".equals(eContractBean.getApproveStatus())) {
            viewHolder.tvShState.setText("审核不通过");
            viewHolder.tvShState.setTextColor(Color.parseColor("#ff0000"));
        } else if ("2".equals(eContractBean.getApproveStatus())) {
            viewHolder.tvShState.setText("审核通过");
            viewHolder.tvShState.setTextColor(Color.parseColor("#33bb77"));
        } else {
            viewHolder.tvShState.setText("");
        }
        // Both lookups use the creator id. The row shows the user name, a space, then the
        // organization name.
        String orgName = OrgUtil.getOrgEntity(eContractBean.getCreatorId()).getOrgName();
        String userName = OrgUtil.getUserName(eContractBean.getCreatorId());
        viewHolder.tvUser.setText(userName + " " + orgName);
        viewHolder.tvDateTime.setText(eContractBean.getCreateDate());

        return convertView;
    }

    /**
     * Joins the house detail, the room/hall type, the house type, the area in ㎡ and then the price
     * into one line. A price of 10000 or more is divided, so "25000" gives "2.5万", while "8000"
     * gives "8000.0元" because a Double's string form keeps a decimal. A null or non-numeric price
     * makes parseDouble throw.
     */
    private String getHouseStr(ContractItemBean contractItemBean) {
        String houseStr = WhiteUtils.getHouseDetail(2, contractItemBean);
        houseStr += " " + getHouseType(contractItemBean);
        houseStr += " " + contractItemBean.getHouseType();
        houseStr += " " + contractItemBean.getHouseArea() + "㎡ ";
        Double price = Double.parseDouble(contractItemBean.getPrice());
        if (price >= 10000) {// 不小于10000时以万为单位显示
            price = price / 10000;
            houseStr += price + "万";
        } else {
            houseStr += price + "元";
        }
        return houseStr;
    }

    /**
     * @return 房屋类型
     */
    private String getHouseType(ContractItemBean contractItemBean) {
        return WhiteUtils.getHouseType(contractItemBean.getRoomNum(),
                contractItemBean.getHallNum(), "0");
    }

    static class ViewHolder {
        @BindView(R.id.tvContractNo)
        TextView tvContractNo;
        @BindView(R.id.tvHouseType)
        TextView tvHouseType;
        @BindView(R.id.tvHouseNo)
        TextView tvHouseNo;
        @BindView(R.id.tvHtState)
        TextView tvHtState;
        @BindView(R.id.tvGuestNo)
        TextView tvGuestNo;
        @BindView(R.id.tvShState)
        TextView tvShState;
        @BindView(R.id.tvUser)
        TextView tvUser;
        @BindView(R.id.tvDateTime)
        TextView tvDateTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


}
