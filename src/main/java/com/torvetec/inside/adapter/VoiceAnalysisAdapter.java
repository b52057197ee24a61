/*
 * Lists call records, one recycled row per VoiceAnalysisBean. getView reuses or inflates a row and
 * takes its holder from the view tag. It fills direction, user and record number, a masked caller
 * number, house details, call time and talk length. Users with the right permit get a sound button
 * that builds a token URL from the record address and hands it to the shared Mp3Player.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvetec.inside.R;
import com.torvetec.inside.component.Mp3Player;
import com.torvetec.inside.entity.VoiceAnalysisBean;
import com.torvetec.inside.login.PermitUtils;
import com.torvetec.inside.myutils.Logger;
import com.torvetec.inside.utils.MyUtils;

import java.util.List;

public class VoiceAnalysisAdapter extends BaseAdapter {

    private Context mContext;
    private List<VoiceAnalysisBean> sellList; //数据
    /**
     * Holds the holder of the row being bound; getView overwrites it at the start of each call.
     */
    private ViewHolder viewHolder = null;

    public VoiceAnalysisAdapter(Context context, List<VoiceAnalysisBean> list) {
        mContext = context;
        sellList = list;
    }

    @Override
    public int getCount() {
        return sellList.size(); //返回数组的长度
    }

    @Override
    public VoiceAnalysisBean getItem(int position) {
        return sellList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_voice_analysis, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        //通话记录数据
        final VoiceAnalysisBean voiceAnalysisBean = sellList.get(position);

        // Tab "1" marks an outgoing call; any other value, null included, is shown as incoming.
        String type = "1".equals(voiceAnalysisBean.getTab()) ? "[打出]" : "[打入]";
        viewHolder.tvName.setText(type + " " + voiceAnalysisBean.getUsername() + " " + voiceAnalysisBean.getRecordno());

        String tel = voiceAnalysisBean.getCalluserphone();
        // Numbers longer than five characters keep only the last five behind a star, e.g.
        // "0123456789" becomes "*56789"; shorter or null numbers are shown unchanged.
        if (tel != null && tel.length() > 5) {
            tel = "*" + tel.substring(tel.length() - 5);
        }
        viewHolder.tvNum.setText(tel);

        viewHolder.tvInfo.setText(voiceAnalysisBean.getHousedetails());

        viewHolder.tvDate.setText(voiceAnalysisBean.getCALLTIME());
        viewHolder.tvSecond.setText(voiceAnalysisBean.getTalktime() + "s");

        // Without the permit the button is made invisible but keeps its space in the row; with it,
        // a fresh listener captures this row's bean.
        if (PermitUtils.checkPermit("11208")) {
            viewHolder.btnSound.setVisibility(View.VISIBLE);
            viewHolder.btnSound.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //播放录音
                    String mp3Url = MyUtils.getTokenUrl(voiceAnalysisBean.getRecordaddress());
                    Logger.d("mp3Url:" + mp3Url);
                    Mp3Player.getInstance().playMp3(mp3Url);
                }
            });
        } else {
            viewHolder.btnSound.setVisibility(View.INVISIBLE);
        }
        return view;
    }


    static class ViewHolder {
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.tvSecond)
        TextView tvSecond;
        @BindView(R.id.btnSound)
        ImageView btnSound;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
