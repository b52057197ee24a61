/*
 * Lists installable apps with a name, a description and a Glide-loaded icon. Each row shows either
 * an install button or a download control, depending on whether the package is installed,
 * downloading or downloaded. Every clickable child carries its row position in its tag. The
 * adapter is their click listener and routes by view id to one of three optional callbacks,
 * passing that position. Progress and the downloaded flag are read from the entities on each bind,
 * so the owner updates the entities and refreshes the list to change what is shown.
 */
package com.torvetec.inside.adapter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.torvetec.inside.R;
import com.torvetec.inside.adapter.holder.CanInstallApkViewHolder;
import com.torvetec.inside.entity.CanInstallApkEntity;

import java.util.List;

public class InstallApkListAdapter extends BaseAdapter implements android.view.View.OnClickListener{


    private Context mContext;

    private List<CanInstallApkEntity> canInstallApkEntities;
    private String TAG = InstallApkListAdapter.class.getSimpleName();

    public InstallApkListAdapter(Context mContext, List<CanInstallApkEntity> canInstallApkEntities) {
        this.mContext = mContext;
        this.canInstallApkEntities = canInstallApkEntities;
    }

    @Override
    public int getCount() {
        return canInstallApkEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return canInstallApkEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        CanInstallApkViewHolder holder;
        if (convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_can_install_apk_list,null);
            holder = new CanInstallApkViewHolder(convertView);
            // Saves the layout's initial drawable before any bind replaces it, so the
            // not-downloaded branch can restore it after the in-progress image was shown. The tag
            // is set only at inflation, so it survives recycling.
            holder.getAppDownloadStateIV().setTag(holder.getAppDownloadStateIV().getDrawable());
            convertView.setTag(holder);
        }else {
            holder = (CanInstallApkViewHolder) convertView.getTag();
        }
        holder.getAppName().setText(canInstallApkEntities.get(i).getApkName());
        holder.getAppDesc().setText(canInstallApkEntities.get(i).getApkDesc());
        Glide.with(mContext).load(canInstallApkEntities.get(i).getApkIcon()).into(holder.getAppIco());
        // Positions are stored as Integer tags and cast back in onClick.
        holder.getApkInstallButton().setTag(i);
        holder.getDownloadApp().setTag(i);
        holder.getItemClickRl().setTag(i);
        // Reset to the default label on every bind, so a recycled row never keeps an older
        // percentage.
        holder.getAppDownLoadStateTV().setText("下载");
        // Checks run in order: installed wins first. Next comes downloading, which shows progress
        // as text, so 40 becomes "40%". Then downloaded shows the install button. Otherwise the
        // row shows the plain download control.
        if (isAppInstalled(mContext,canInstallApkEntities.get(i).getPackageName())){
            holder.getDownloadApp().setVisibility(View.GONE);
            holder.getApkInstallButton().setVisibility(View.VISIBLE);
            holder.getApkInstallButton().setText("已安装");
            holder.getApkInstallButton().setEnabled(false);
        }else {
            if (canInstallApkEntities.get(i).isDownLoadIng()){
                holder.getApkInstallButton().setVisibility(View.GONE);
                holder.getDownloadApp().setVisibility(View.VISIBLE);
                holder.getAppDownloadStateIV().setImageResource(R.drawable.mine_insitall_app);
                holder.getAppDownLoadStateTV().setText(canInstallApkEntities.get(i).getProgress()+"%");
            }else if (canInstallApkEntities.get(i).getIsDownloaded()){
                holder.getDownloadApp().setVisibility(View.GONE);
                holder.getApkInstallButton().setVisibility(View.VISIBLE);
                if (isAppInstalled(mContext,canInstallApkEntities.get(i).getPackageName())){
                    holder.getApkInstallButton().setText("已安装");
                    holder.getApkInstallButton().setEnabled(false);
                }else {
                    holder.getApkInstallButton().setText("安装");
                    holder.getApkInstallButton().setEnabled(true);
                }
            }else {
                holder.getApkInstallButton().setVisibility(View.GONE);
                holder.getDownloadApp().setVisibility(View.VISIBLE);
                holder.getAppDownloadStateIV().setImageDrawable((Drawable) holder.getAppDownloadStateIV().getTag());
            }
        }
        // The same adapter instance is reattached on every bind. It tells the views apart by id
        // and reads the row from the tag.
        holder.getApkInstallButton().setOnClickListener(this);
        holder.getDownloadApp().setOnClickListener(this);
        holder.getItemClickRl().setOnClickListener(this);
        return convertView;
    }

    /**
     * getPackageInfo with flags 0 throws NameNotFoundException when the package is not installed.
     * That exception is caught, logged and treated as false. PackageManager is queried on every
     * call, and getView may call this twice per row.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if(packageInfo == null){
            return false;
        }else{
            return true;
        }
    }

    private OnInstallClickListener onInstallClickListener;

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action, and callbacks that are still null are
        // skipped.
        switch (v.getId()){
            case R.id.apkInstallButton:
                if (onInstallClickListener != null){
                    onInstallClickListener.installClick((Integer) v.getTag());
                }
                break;
            case R.id.downloadApp:
                if (onDownloadClickListener != null){
                    onDownloadClickListener.downLoadClick((Integer) v.getTag());
                }
                break;
            case R.id.itemClickRl:
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick((Integer) v.getTag());
                }
                break;
        }
    }

    private OnDownloadClickListener onDownloadClickListener;


    public interface OnDownloadClickListener{
        void downLoadClick(int position);
    }

    public interface OnInstallClickListener{
        void installClick(int position);
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public void setOnDownloadClickListener(OnDownloadClickListener onDownloadClickListener) {
        this.onDownloadClickListener = onDownloadClickListener;
    }

    public void setOnInstallClickListener(OnInstallClickListener onInstallClickListener){
        this.onInstallClickListener = onInstallClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
