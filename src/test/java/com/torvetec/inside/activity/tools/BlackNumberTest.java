package com.torvetec.inside.activity.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.CallLog;
import android.widget.EditText;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.database.BlackNumberDBHelper;
import com.torvetec.inside.database.DisturbDBHelper;
import com.torvetec.inside.standin.PhoneRecords;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** L6: the blacklist and the anti-harassment list (BlackNumberActivity has no launcher: it opens by name). */
@RunWith(RobolectricTestRunner.class)
public class BlackNumberTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
        app.loginAs("13900000002", "654321");
    }

    private static List<String> rows(String table) {
        List<String> out = new ArrayList<>();
        SQLiteDatabase db = new BlackNumberDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
        new DisturbDBHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().close();
        try (Cursor c = db.rawQuery("select numberName, numberValue from " + table, null)) {
            while (c.moveToNext()) {
                out.add(c.getString(0) + " " + c.getString(1));
            }
        }
        db.close();
        return out;
    }

    @Test
    public void l6_aNumberTypedInGoesOnTheBlacklistAfterItsChecks() {
        ActivityController<BlackNumberActivity> screen = Robolectric.buildActivity(BlackNumberActivity.class).setup();
        BlackNumberActivity black = screen.get();
        black.findViewById(R.id.ui_black_number_blackNum).performClick();
        AppRun.idleUntil(() -> black.findViewById(R.id.frag_black_number_tips) != null);
        assertEquals(android.view.View.VISIBLE, black.findViewById(R.id.frag_black_number_tips).getVisibility());
        black.findViewById(R.id.ui_black_number_add_number).performClick();
        Intent toAdd = AppRun.nextStarted("AddNumberActivity");
        assertEquals("blackNum", toAdd.getStringExtra("addFlag"));
        AddNumberActivity add = Robolectric.buildActivity(AddNumberActivity.class, toAdd).setup().get();
        assertEquals("添加黑名单", ((android.widget.TextView) add.findViewById(R.id.ui_add_number_title_tv)).getText().toString());
        EditText name = add.findViewById(R.id.ui_add_number_name_edittext);
        EditText number = add.findViewById(R.id.ui_add_number_number_edittext);

        add.findViewById(R.id.ui_add_number_confrim_btn).performClick();
        assertEquals("姓名不能为空", String.valueOf(name.getError()));
        name.setText("推销电话");
        add.findViewById(R.id.ui_add_number_confrim_btn).performClick();
        assertEquals("手机号码不能为空", String.valueOf(number.getError()));
        number.setText("1234567");
        add.findViewById(R.id.ui_add_number_confrim_btn).performClick();
        assertEquals("请输入正确的手机号码", String.valueOf(number.getError()));
        assertTrue(rows("blackNumber").isEmpty());
        number.setText("13512345678");
        add.findViewById(R.id.ui_add_number_confrim_btn).performClick();
        assertTrue(add.isFinishing());
        assertEquals("[推销电话 13512345678]", rows("blackNumber").toString());

        // 回到拦截页，黑名单页重新读表
        screen.pause().resume();
        ListView list = black.findViewById(R.id.frag_black_number_listview);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1));
        String row = AppRun.text(list.getAdapter().getView(0, null, list));
        assertTrue(row, row.contains("推销电话") && row.contains("13512345678"));
    }

    @Test
    public void l6_numbersPickedFromThePhonesCallsGoOnTheAntiHarassmentList() {
        Robolectric.setupContentProvider(PhoneRecords.class, "call_log");
        for (String[] call : new String[][]{{"13611112222", "", "1718000000000"}, {"13733334444", "王总", "1718100000000"}, {"13611112222", "", "1717000000000"}}) {
            ContentValues v = new ContentValues();
            v.put(CallLog.Calls.NUMBER, call[0]);
            v.put(CallLog.Calls.CACHED_NAME, call[1]);
            v.put(CallLog.Calls.DATE, Long.parseLong(call[2]));
            RuntimeEnvironment.getApplication().getContentResolver().insert(CallLog.Calls.CONTENT_URI, v);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSmsAndPhoneRecorderActivity.class)
                .putExtra("addFlag", "disturb").putExtra("addType", "call");
        SelectSmsAndPhoneRecorderActivity pick = Robolectric.buildActivity(SelectSmsAndPhoneRecorderActivity.class, intent).setup().get();
        ListView list = pick.findViewById(R.id.ui_select_sms_phone_recorder_listview);
        assertTrue(AppRun.idleUntil(() -> list.getAdapter() != null));
        assertEquals("通话记录", ((android.widget.TextView) pick.findViewById(R.id.ui_select_sms_phone_recorder_title_tv)).getText().toString());
        assertEquals("one row a number", 2, list.getAdapter().getCount());
        pick.findViewById(R.id.ui_select_sms_phone_recorder_confirm_btn).performClick();
        assertEquals("请选择要添加的号码!", AppRun.toast().trim());
        String first = AppRun.text(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("王总") && first.contains("13733334444"));
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_recorder_info_rl).performClick();
        pick.findViewById(R.id.ui_select_sms_phone_recorder_confirm_btn).performClick();
        assertTrue(pick.isFinishing());
        // 通话记录里没有名字的号码，名字存为空
        assertEquals("[ 13611112222]", rows("disturb").toString());

        // 短信记录加入黑名单：手指点在行里的号码上
        Robolectric.setupContentProvider(PhoneRecords.class, "sms");
        ContentValues sms = new ContentValues();
        sms.put("type", "1");
        sms.put("address", "13822223333");
        sms.putNull("person");
        sms.put("date", 1718200000000L);
        sms.put("body", "贷款办理请回电");
        RuntimeEnvironment.getApplication().getContentResolver().insert(android.net.Uri.parse("content://sms/"), sms);
        intent = new Intent(RuntimeEnvironment.getApplication(), SelectSmsAndPhoneRecorderActivity.class)
                .putExtra("addFlag", "blackNum").putExtra("addType", "sms");
        SelectSmsAndPhoneRecorderActivity smsPick = Robolectric.buildActivity(SelectSmsAndPhoneRecorderActivity.class, intent).setup().get();
        ListView smsList = smsPick.findViewById(R.id.ui_select_sms_phone_recorder_listview);
        assertTrue(AppRun.idleUntil(() -> smsList.getChildCount() == 1));
        android.widget.TextView number = smsList.getChildAt(0).findViewById(R.id.item_recorder_info_name);
        assertEquals("13822223333", number.getText().toString());
        int[] at = new int[2];
        number.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            smsPick.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, action,
                    at[0] + number.getWidth() / 2f, at[1] + number.getHeight() / 2f, 0));
        }
        AppRun.idleUntil(() -> false);
        assertTrue(((android.widget.CheckBox) smsList.getChildAt(0).findViewById(R.id.item_recorder_info_select)).isChecked());
        smsPick.findViewById(R.id.ui_select_sms_phone_recorder_confirm_btn).performClick();
        assertTrue(smsPick.isFinishing());
        // 短信记录没有联系人名字，存为“未知”
        assertEquals("[未知 13822223333]", rows("blackNumber").toString());
    }
}
