/*
 * Shows HxtEntity items as rows, each with an image loaded by ImgLoader and a caption built from
 * the apartment number and description. Clicks and long clicks go to an optional
 * OnItemClickListener. Each getView inflates a fresh item_huxingtu row and stores the position
 * Integer in the row's tag, which both click handlers read back. A touch listener records the last
 * touch point in the public mouseX and mouseY without consuming the event, so a caller can read
 * where the row was pressed when a click arrives.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.entity.HxtEntity;
import com.torvetec.inside.myutils.ImgLoader;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HxtAdapter extends BaseAdapter {

    private int state;
    private Context mContext;
    private List<HxtEntity> hxtList;
    public int mouseX, mouseY;

    public HxtAdapter(Context mContext, List<HxtEntity> hxtList, int state) {
        this.mContext = mContext;
        this.hxtList = hxtList;
        this.state = state;
    }

    @Override
    public HxtEntity getItem(int i) {
        return hxtList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getCount() {
        return hxtList.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // convertView is ignored and a new row is inflated every time, which lets the tag hold the
        // position instead of a holder.
        ViewHolder holder = new ViewHolder();
        view = LayoutInflater.from(mContext).inflate(R.layout.item_huxingtu, null);
        holder.imageView = view.findViewById(R.id.huXingIV);
        holder.textView = view.findViewById(R.id.huXingDesc);
        view.setTag(i);
        HxtEntity hxtEntity = hxtList.get(i);
        // A null entry returns the row blank, with its position tag set but with no listeners
        // attached.
        if (hxtEntity == null) {
            return view;
        }
        // The final flag is true only when state is 1.
        ImgLoader.loadImagePlaceholder(mContext, hxtEntity.tokenPicAddress, holder.imageView,state==1?true:false);

        // Caption example: number "3A" with description "two rooms" gives "[3A] two rooms". A
        // blank number gives only the description, and both blank give empty text. isNotBlank
        // treats whitespace-only values as absent.
        String apartmentNum = "";
        if (StringUtils.isNotBlank(hxtEntity.getApartmentnum()))
            apartmentNum = "[" + hxtEntity.getApartmentnum() + "] ";
        if (StringUtils.isNotBlank(hxtEntity.apartdesc))
            apartmentNum = apartmentNum + hxtEntity.apartdesc;

        StringBuffer sbr = new StringBuffer();
        if (StringUtils.isNotBlank(apartmentNum))
            sbr.append(apartmentNum);

        holder.textView.setText(sbr.toString());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, (Integer) view.getTag());
                }
            }
        });

        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(view, (Integer) view.getTag());
                }
                // Returning true consumes the long press, so no click follows it, even when no
                // listener is set.
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                mouseX = (int) motionEvent.getX();
                mouseY = (int) motionEvent.getY();
                // Returning false lets the click and long-click handling run after the coordinates
                // are stored.
                return false;
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView imageView;
        private TextView textView;
    }


    public interface OnItemClickListener {
        void onItemLongClick(View view, int position);

        void onItemClick(View view, int position);
    }

    /**
     * Null until setOnItemClickListener is called. Both handlers check it before calling.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
