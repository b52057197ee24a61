/*
 * Lets the user type a name and a mobile number and saves them as a row in either the disturb
 * table or the blackNumber table. The choice comes from the "addFlag" intent extra, which
 * BlackNumberActivity sets to "disturb" or "blackNum". onCreate binds the views and then lets
 * initData label the title and the confirm button from the flag. onClick validates the input on
 * the confirm button, writes the row through a new database helper and closes the screen; the back
 * button simply finishes.
 */
package com.torvetec.inside.activity.tools;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.base.BaseActivity;
import com.torvetec.inside.database.BlackNumberDBHelper;
import com.torvetec.inside.database.DisturbDBHelper;

/**
 * 类：添加号码
 * 用户添加号码到黑名单或者是防骚扰的list列表
  */
public class AddNumberActivity extends BaseActivity implements View.OnClickListener {

    private TextView addTitle;//添加号码page名字标题
    private RelativeLayout backImg;//退回到上一层的按钮
    private ImageView addMore;//图标：右上角
    private Button addConfirmBtn;//添加号码确认按钮：添加号码到所选择的列表
    private String addFlag;//添加号码所需要的标记符：由上一个页面传入，决定添加到防骚扰还是黑名单
    private EditText addNumName,addNumValue;//EditText，让用户输入添加的人名以及号码value
    private PopupWindow popupWindow;//弹出框
    //自定义继承SQLiteOpenHelper类的添加号码到防骚扰数据库的类：mDisturbHelper，添加新的号码记录到防骚扰list列表
    private DisturbDBHelper mDisturbHelper;
    //自定义继承SQLiteOpenHelper类的添加号码到黑名单数据库的类：mBlackHelper，添加新的号码记录到黑名单list列表
    private BlackNumberDBHelper mBlackHelper;
    private static final int ADD_NUMBER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_number);
        initView();//组件初始化
        initData();//依据标记设置标题和按钮文字
    }

    /**
     * 组件初始化：
         addFlag用户获取添加所需要的标签，标识是要添加到防骚扰列表还是黑名单列表。
         addTitle标签添加确认后的按钮名字也会通过标记tag发生改变。
         backImg:左上角点击返回键，按钮返回到上一层，并且结束
         addConfirmBtn：添加按钮，添加最新的记录到列表中，添加到数据库。
         addMore,右上角图标icon。
     */
    private void initView() {
        // Must be read before initData runs, because initData calls equals on it; a value other
        // than the two known flags keeps the layout's default texts and makes confirm save
        // nothing.
        addFlag = getIntent().getStringExtra("addFlag");
        addTitle = (TextView) findViewById(R.id.ui_add_number_title_tv);
        backImg = (RelativeLayout) findViewById(R.id.ui_add_number_back_img);
        addMore = (ImageView) findViewById(R.id.ui_add_number_more);
        addConfirmBtn = (Button) findViewById(R.id.ui_add_number_confrim_btn);
        addNumName = (EditText) findViewById(R.id.ui_add_number_name_edittext);
        addNumValue = (EditText) findViewById(R.id.ui_add_number_number_edittext);

        backImg.setOnClickListener(this);//左上角返回按钮
        addMore.setOnClickListener(this);//右上角icon
        addConfirmBtn.setOnClickListener(this);//中间添加到数据库按钮
    }

    /**
     * 能够找到的上一层response的标记tag：
     * 先暂定：disturb-->标记防骚扰
     * blackNum-->标记为黑名单
     */
    private void initData() {
        // Only "disturb" and "blackNum" are recognised, and the comparison is case-sensitive.
        if (addFlag.equals("disturb")) {
            addTitle.setText("添加骚扰");
            addConfirmBtn.setText("添加号码到防骚扰");
        } else if (addFlag.equals("blackNum")) {
            addTitle.setText("添加黑名单");
            addConfirmBtn.setText("添加号码到黑名单");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, SelectSmsAndPhoneRecorderActivity.class);
        String name = null;
        String number = null;
        switch (v.getId()) {
            case R.id.ui_add_number_back_img:
            	this.finish();
                break;
            case R.id.ui_add_number_confrim_btn:
                //获取到人名name以及号码value
                name = addNumName.getText().toString().trim();
                number = addNumValue.getText().toString().trim();
                // The checks run in order and stop at the first failure: the error is shown on the
                // offending field and the screen stays open.
                if (TextUtils.isEmpty(name)) {
                    addNumName.setError("姓名不能为空");
                    return;
                }else if(TextUtils.isEmpty(number)){
                    addNumValue.setError("手机号码不能为空");
                    return;
                }else if(!number.matches("[1][3578]\\d{9}")){
                    addNumValue.setError("请输入正确的手机号码");
                    return;
                } else {
                    if (addFlag.equals("disturb")) {
                        mDisturbHelper = new DisturbDBHelper(AddNumberActivity.this);
                        SQLiteDatabase db = mDisturbHelper.getWritableDatabase();//获取数据库
                        String id = null;
                        // Name and number are passed as bind arguments, so quotes in them cannot
                        // break the statement; numberId gets SQL NULL from id, and numberAddr and
                        // numberHeadImg get empty-string literals.
                        db.execSQL("insert into disturb(numberId,numberName,numberValue,numberAddr,numberHeadImg) values(?,?,?,'','')", new Object[]{id, name, number});
                        // finish only schedules the activity to close, so db.close below still
                        // runs.
                        this.finish();
                        db.close();
                    } else if (addFlag.equals("blackNum")) {
                        mBlackHelper = new BlackNumberDBHelper(AddNumberActivity.this);
                        SQLiteDatabase db = mBlackHelper.getWritableDatabase();//获取数据库
                        String id = null;
                        // Same insert for the blacklist table, except numberAddr is written as a
                        // single space rather than an empty string.
                        db.execSQL("insert into blackNumber(numberId,numberName,numberValue,numberAddr,numberHeadImg) values(?,?,?,' ','')", new Object[]{id, name, number});
                        this.finish();
                        db.close();
                    }
                }
                // Reached after a save of either kind, and also when the flag matches neither
                // branch, so the screen closes in both cases.
                this.finish();
                break;
        }
    }
}
