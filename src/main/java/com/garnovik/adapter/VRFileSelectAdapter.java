/*
 * A ListView adapter that shows each File as a thumbnail, a name and a checkbox, keeping each
 * row's checked state in a map keyed by position. The constructor, and later updateData, fill that
 * map with false for every current index. getView builds a fresh row, restores the checkbox from
 * the map, and tags it with the position. onCheckedChanged writes a new state back under that tag.
 * getCheckedStauts hands callers the same map so they can read the selection.
 */
package com.garnovik.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torvetec.inside.R;
import com.torvetec.inside.myutils.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VRFileSelectAdapter extends BaseAdapter implements CompoundButton.OnCheckedChangeListener {


    /**
     * Keys run from 0 to vrFiles.size() minus 1 after construction or updateData.
     */
    private HashMap<Integer, Boolean> checkedStauts;
    private List<File> vrFiles;
    private Context mContext;
    private List<Bitmap> fileBitmap;
    /**
     * Only the holder of the row built most recently.
     */
    private ViewHolder mViewHolder;

    public VRFileSelectAdapter(Context mContext, List<File> vrFiles) {
        this.mContext = mContext;
        this.vrFiles = vrFiles;
        if (checkedStauts == null) {
            checkedStauts = new HashMap<>();
        }
        if (fileBitmap == null) {
            fileBitmap = new ArrayList<>();
        }
        // Every index starts unchecked, so a 3-file list begins as {0=false, 1=false, 2=false}.
        for (int i = 0; i < vrFiles.size(); i++) {
            checkedStauts.put(i, false);
        }

    }

    @Override
    public int getCount() {
        return vrFiles.size();
    }

    @Override
    public Object getItem(int position) {
        return vrFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so a new row view is inflated on every call.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_vr_file_select_item, null);
        mViewHolder = new ViewHolder();
        mViewHolder.vrFileChecked = (CheckBox) itemView.findViewById(R.id.vrFileChecked);
        mViewHolder.vrFileIV = (ImageView) itemView.findViewById(R.id.vrFileIV);
        mViewHolder.vrFileName = (TextView) itemView.findViewById(R.id.vrFileName);

        // A position missing from the map, such as one added after the last updateData, keeps the
        // checkbox's layout default.
        if (checkedStauts.get(position) != null) {
            mViewHolder.vrFileChecked.setChecked(checkedStauts.get(position));
        }
        // The tag carries the position that onCheckedChanged uses as its map key.
        mViewHolder.vrFileChecked.setTag(position);


        File file = new File(vrFiles.get(position).getPath());

        Glide.with(mContext).asBitmap().fitCenter().load(file).into(mViewHolder.vrFileIV);
        mViewHolder.vrFileName.setText(vrFiles.get(position).getName());


        return itemView;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Logger.d("VRUploadActivity","onCheckedChanged: " + buttonView.getTag());
        // The tag is the boxed position set in getView, so this records the state for that row's
        // index.
        checkedStauts.put((Integer) buttonView.getTag(),isChecked);
    }

    public class ViewHolder {
        public CheckBox vrFileChecked;
        public ImageView vrFileIV;
        public TextView vrFileName;
    }

    /**
     * Returns the live map rather than a copy, so caller changes and later checkbox changes are
     * shared.
     */
    public HashMap<Integer, Boolean> getCheckedStauts() {
        return checkedStauts;
    }


    /**
     * 更新数据
     */
    public void updateData(){
            // Rebuilds the map for the current vrFiles size, which clears every selection and
            // drops keys for removed indexes.
            if(checkedStauts==null){
                checkedStauts = new HashMap<>();
            }else {
                checkedStauts.clear();
            }
            for(int i=0; i<vrFiles.size(); i++){
                checkedStauts.put(i,false);
            }
    }


}
