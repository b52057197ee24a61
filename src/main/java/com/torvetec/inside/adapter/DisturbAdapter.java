/*
 * Shows blocked numbers held in a list of RecorderInfo, one row each with a name, a phone number
 * and a delete button. Pressing delete opens a confirmation dialog. Confirming removes the
 * number's rows from the disturb table through DisturbDBHelper, then drops the same entry from the
 * in-memory list and refreshes the list view, so the stored data and the screen match again.
 */
package com.torvetec.inside.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.database.DisturbDBHelper;
import com.torvetec.inside.entity.RecorderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:手机号码黑名单已屏蔽详情列表（骚扰界面）
 */
public class DisturbAdapter extends BaseAdapter {

    private Context mContext;
    private List<RecorderInfo> recorderInfos;//从数据库中获取到的电话号码信息（明细列表）

    /**
     * Holds the delete dialog built most recently; each press of a delete button builds a new one.
     */
    private Dialog deleteDialog;
    public List<RecorderInfo> mSelectInfo = new ArrayList<RecorderInfo>();

    public DisturbAdapter (Context mContext, List<RecorderInfo> recorderInfos){
        this.mContext = mContext;
        this.recorderInfos = recorderInfos;
    }

    @Override
    public int getCount() {
        return recorderInfos.size();
    }

    @Override
    public Object getItem(int i) {
        return recorderInfos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A recycled row is reused as it is, but its child views are looked up again on every call
        // because no holder is cached in the tag.
        if (view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.item_black_number, null);
        }

        RelativeLayout rlBlackNumber = view.findViewById(R.id.item_black_number_rl);
        TextView tvNumber = view.findViewById(R.id.item_black_number_phoneNum);
        TextView tvName = view.findViewById(R.id.item_black_number_name);
        Button buttonDelete = view.findViewById(R.id.item_black_number_delete);



        final RecorderInfo recorder = recorderInfos.get(i);
        // Falls back to 陌生人 ("stranger") when the record has no name; TextUtils.isEmpty treats
        // null and "" the same way.
        if (!TextUtils.isEmpty(recorder.getName())) {
            tvName.setText(recorder.getName());
        } else {
            tvName.setText("陌生人");
        }
        tvNumber.setText(recorder.getPhoneNum());
        rlBlackNumber.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
            }
        });

        //点击按钮显示删除弹窗
        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDeleteDialog(i);
            }
        });



        return view;
    }


    //删除骚扰号码
    private void showDeleteDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, 4);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("删除骚扰");
        builder.setMessage("删除此号码后，手机将不再标记为骚扰，确定执行此操作吗?");
        // Cancel only closes the dialog and leaves both the database and the list unchanged.
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //删除所选项
                DisturbDBHelper dbHelper = new DisturbDBHelper(mContext);
                SQLiteDatabase db = dbHelper.getWritableDatabase();   //打开数据库
                // Deletes every row whose numberValue equals this phone number, so duplicate
                // entries for one number are removed together. The number must be read before
                // recorderInfos.remove(position), because after the removal that index points at
                // the next entry.
                db.delete("disturb", "numberValue = ?", new String[]{recorderInfos.get(position).getPhoneNum()});

                dialog.dismiss();
                //更新适配器内容
                recorderInfos.remove(position);
                // Redraws the list so the removed row disappears and the later rows move up one
                // position.
                notifyDataSetChanged();

                // The database is closed only after the list update, and a new helper is created
                // for each confirmation.
                db.close();  //关闭数据库
            }
        });
        deleteDialog = builder.create();
        deleteDialog.show();

    }
}
