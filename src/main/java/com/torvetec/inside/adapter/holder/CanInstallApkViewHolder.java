/*
 * Caches the child views of one installable-app list row, so each view is found once and then
 * reached through getters. The constructor does every lookup, and the getters only return the
 * stored references. It is a plain object rather than a RecyclerView.ViewHolder, so its reuse is
 * up to whoever creates it.
 */
package com.torvetec.inside.adapter.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;

public class CanInstallApkViewHolder {

    private View contentView;
    private ImageView appIco;
    private ImageView appDownloadStateIV;
    private TextView appName;
    private TextView appDesc;
    private TextView appDownLoadStateTV;
    private Button apkInstallButton;
    private LinearLayout downloadApp;
    private RelativeLayout itemClickRl;

    /**
     * findViewById returns null for an id that is missing from the given layout, and the matching
     * getter then returns null.
     */
    public CanInstallApkViewHolder(View view) {
        super();
        this.contentView = view;
        appIco = (ImageView)view.findViewById(R.id.appIco);
        appDownloadStateIV = (ImageView)view.findViewById(R.id.appDownloadStateIV);
        appName  = (TextView)view.findViewById(R.id.appName);
        appDesc = (TextView)view.findViewById(R.id.appDesc);
        appDownLoadStateTV = (TextView)view.findViewById(R.id.appDownLoadStateTV);
        apkInstallButton = (Button) view.findViewById(R.id.apkInstallButton);
        downloadApp = (LinearLayout)view.findViewById(R.id.downloadApp);
        itemClickRl = (RelativeLayout)view.findViewById(R.id.itemClickRl);

    }

    /**
     * Each getter returns the reference found in the constructor without searching again.
     */
    public RelativeLayout getItemClickRl() {
        return itemClickRl;
    }

    public LinearLayout getDownloadApp() {
        return downloadApp;
    }

    public Button getApkInstallButton() {
        return apkInstallButton;
    }

    public ImageView getAppIco() {
        return appIco;
    }

    public ImageView getAppDownloadStateIV() {
        return appDownloadStateIV;
    }

    public TextView getAppName() {
        return appName;
    }

    public TextView getAppDesc() {
        return appDesc;
    }

    public TextView getAppDownLoadStateTV() {
        return appDownLoadStateTV;
    }
}
