/*
 * Lists blacklisted phone numbers held as RecorderInfo entries; each row shows a name, the number
 * and a delete button. The delete button opens a confirmation dialog. Confirming removes the
 * number from the blackNumber table through BlackNumberDBHelper, then drops the entry from the
 * list and redraws. The list is held by reference, so the caller's list loses the entry too.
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
import com.torvetec.inside.database.BlackNumberDBHelper;
import com.torvetec.inside.entity.RecorderInfo;

import java.util.ArrayList;
import java.util.List;

public class BlackNumberAdapter extends BaseAdapter {
    private List<RecorderInfo> recorderInfos;
    private Context mContext;
    private Dialog deleteDialog;
    
    public List<RecorderInfo> mSelectInfo = new ArrayList<RecorderInfo>();
    
    public BlackNumberAdapter(Context mContext,List<RecorderInfo>recorderInfos){
        super();
        this.mContext = mContext;
        this.recorderInfos = recorderInfos;
    }
    @Override
    public int getCount() {
        return recorderInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return recorderInfos.get(position);
    }

	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered. Because no holder is kept, the
        // child views are looked up again on every bind.
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_black_number, null);
        }
        RelativeLayout item_black_number_rl = (RelativeLayout)convertView.findViewById(R.id.item_black_number_rl);
        TextView item_black_number_phoneNum = (TextView)convertView.findViewById(R.id.item_black_number_phoneNum);
        TextView item_black_number_name = (TextView)convertView.findViewById(R.id.item_black_number_name);
        Button item_black_number_delete = (Button)convertView.findViewById(R.id.item_black_number_delete);
        
        RecorderInfo recorderInfo = recorderInfos.get(position);
        // An empty or null name shows the label for an unknown caller, which also replaces any
        // name left from a recycled row.
        if(!TextUtils.isEmpty(recorderInfo.getName())){
            item_black_number_name.setText(recorderInfo.getName());
        }else{
            item_black_number_name.setText("陌生人");
        }
        item_black_number_phoneNum.setText(recorderInfo.getPhoneNum());
        item_black_number_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
        item_black_number_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured when this row was bound, so confirmation acts on
                // whatever entry sits at that index.
                showDeleteDialog(position);
            }
        });
        return convertView;
    }
    private void showDeleteDialog(final int position){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,4);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("删除黑名单");
        builder.setMessage("删除此号码后，手机将不再拦截，确定执行此操作吗?");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The number is read from the list, so this database delete must run before
                // recorderInfos.remove below.
                BlackNumberDBHelper helper = new BlackNumberDBHelper(mContext);
                SQLiteDatabase db = helper.getWritableDatabase();
                // Deletes every table row whose numberValue equals this number, while the list
                // below loses only the one entry at position.
                db.delete("blackNumber", "numberValue = ?", new String[]{recorderInfos.get(position).getPhoneNum()});
                dialog.dismiss();
                // Later entries shift down one index. notifyDataSetChanged rebinds the rows so
                // their delete buttons capture the new positions.
                recorderInfos.remove(position);
                BlackNumberAdapter.this.notifyDataSetChanged();
                // The database is closed only after the list update; a new helper is created for
                // each confirmation.
                db.close();
            }
        });
        deleteDialog = builder.create();
        deleteDialog.show();
    }
    
    @Override
    public long getItemId(int position) {
        return position;
    }
}
