/*
 * Renders a read-only list of contract summaries from ContractItemBean. Each row shows the
 * contract number and its type, colored by type name. It also shows the house number, the handle
 * status and check state as colored labels, and a house description ending in the price. The
 * signer's department, name and sign date follow, then either the pending step with its deadline
 * or a finished label. No listeners are attached. Rows are recycled through a ViewHolder stored in
 * the view's tag, so every view's text and color is set on each bind.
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
import com.torvetec.inside.myutils.StringUtils;
import com.torvetec.inside.myutils.WhiteUtils;

import java.util.List;

public class ContractListAdapter extends BaseAdapter {
    private Context context;
    private List<ContractItemBean> contractItem;

    public ContractListAdapter(Context context, List<ContractItemBean> contractItem) {
        this.context = context;
        this.contractItem = contractItem;
    }


    int mSelect = 0;
    int index = 0;

    @Override
    public int getCount() {
        return contractItem.size();
    }

    @Override
    public Object getItem(int position) {
        return contractItem.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_contract_item, null);
            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ContractItemBean ciBean = contractItem.get(position);
        holder.tvContractNo.setText(ciBean.getContractNo());
        holder.tvType.setText(ciBean.getContractTypeName());
        // The literal comes first in equals, so a null type name falls through to black instead of
        // throwing.
        if ("出售合同".equals(ciBean.getContractTypeName())) {
            holder.tvType.setTextColor(Color.parseColor("#ff6600"));
        } else if ("出租合同".equals(ciBean.getContractTypeName())) {
            holder.tvType.setTextColor(Color.parseColor("#33bb77"));
        } else if ("新房合同".equals(ciBean.getContractTypeName())) {
            holder.tvType.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.tvType.setTextColor(Color.parseColor("#000000"));
        }
        // Handle status "1", "0" and "2" each set both text and color, and any other value clears
        // the text. For check state, "2" and "1" are the decided results. Any other value,
        // including null, shows the unreviewed label.
        holder.tvHouseNo.setText(ciBean.getHouseNo());
        //赋值合同状态
        if ("1".equals(ciBean.getHandleStatus())) {
            holder.tvState.setText("正常");
            holder.tvState.setTextColor(Color.parseColor("#000000"));
        } else if ("0".equals(ciBean.getHandleStatus())) {
            holder.tvState.setText("退单");
            holder.tvState.setTextColor(Color.parseColor("#ff6600"));
        } else if ("2".equals(ciBean.getHandleStatus())) {
            holder.tvState.setText("解除");
            holder.tvState.setTextColor(Color.parseColor("#ff0000"));
        } else {
            holder.tvState.setText("");
            holder.tvState.setTextColor(Color.parseColor("#000000"));
        }
        //赋值审核状态
        if ("2".equals(ciBean.getCheckState())) {
            holder.tvVerify.setText("[审核不通过]");
            holder.tvVerify.setTextColor(Color.parseColor("#ff0000"));
        } else if ("1".equals(ciBean.getCheckState())) {
            holder.tvVerify.setText("[审核通过]");
            holder.tvVerify.setTextColor(Color.parseColor("#33bb77"));
        } else {
            holder.tvVerify.setText("[未审核]");
            holder.tvVerify.setTextColor(Color.parseColor("#999999"));
        }

        holder.tvHouseInfo.setText(getHouseStr(ciBean));
        // Both lookups use the signer's user id, one for the organization name and one for the
        // user name.
        String deptName = OrgUtil.getOrgEntity(ciBean.getSignUserId()).getOrgName();
        String userName = OrgUtil.getUserName(ciBean.getSignUserId());
        // The text reads as "<dept> <user> (<sign date>)", joined with single spaces.
        holder.tvSigner.setText(deptName + " " + userName + " (" + ciBean.getSignDateStr() + ")");
        // A non-empty step name means the contract still has a pending step, shown with its
        // warning date. Otherwise the row shows the finished label in green.
        if (StringUtils.isNotEmpty(ciBean.getStepName())) {
            holder.tvDaiBan.setText("待办:【" + ciBean.getStepName() + "】,截止：" + ciBean.getWarnningDateStr());
            holder.tvDaiBan.setTextColor(Color.parseColor("#888888"));
        } else {
            holder.tvDaiBan.setText("办理完结");
            holder.tvDaiBan.setTextColor(Color.parseColor("#33bb77"));
        }

        return convertView;
    }

    private String getHouseStr(ContractItemBean bean) {
        String str = WhiteUtils.getHouseDetail(2, bean);
        // The room and hall text from WhiteUtils.getHouseType is appended here, and the bean's own
        // house type field is appended separately on the next line.
        str += " " + getHouseType(bean);

        str += " " + bean.getHouseType()+ " " + bean.getHouseArea() + "㎡ ";
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, so the price must be a numeric string.
        Double price = Double.parseDouble(bean.getPrice());
        // Prices of 10000 and up are shown in units of 万 and lower ones in 元, both using Double's
        // default text. For example, 25000 gives "2.5万", 10000 gives "1.0万", and 8000 gives
        // "8000.0元".
        if (price >= 10000) {
            str += Double.valueOf(price / 10000) + "万";
        } else {
            str += price + "元";
        }
        return str;
    }

    private String getHouseType(ContractItemBean bean) {
        return WhiteUtils.getHouseType(bean.getRoomNum(), bean.getHallNum(), "0");
    }

    /**
     * Bound by ButterKnife.bind in the constructor. Created once per inflated row and reused
     * through the tag.
     */
    static class ViewHolder {
        @BindView(R.id.tvContractNo)
        TextView tvContractNo;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.tvHouseNo)
        TextView tvHouseNo;
        @BindView(R.id.tvState)
        TextView tvState;
        @BindView(R.id.tvVerify)
        TextView tvVerify;
        @BindView(R.id.tvHouseInfo)
        TextView tvHouseInfo;
        @BindView(R.id.tvSigner)
        TextView tvSigner;
        @BindView(R.id.tvDaiBan)
        TextView tvDaiBan;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
