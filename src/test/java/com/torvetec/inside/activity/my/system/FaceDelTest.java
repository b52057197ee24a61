package com.torvetec.inside.activity.my.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.adminserver.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job I7: an administrator deletes a colleague's face. No menu opens this screen; it opens by name. */
@RunWith(RobolectricTestRunner.class)
public class FaceDelTest {

    private static void delete(FaceDelActivity screen, String search) {
        ((EditText) screen.findViewById(R.id.tongXunSearch)).setText(search);
        ListView list = screen.findViewById(R.id.searchListView);
        assertTrue(Screens.rows(list, 1));
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.btnDel).performClick();
        assertTrue(Screens.dialogShows("是否确定删除？"));
        Screens.dialogTap(R.id.error_btn2);
    }

    @Test
    public void I7_deleteAFaceThenOneThatIsNotThere() throws Exception {
        AppRun app = AppRun.withServers();
        Screens.main(app, "13900000001", "123456");
        FaceDelActivity screen = Robolectric.buildActivity(FaceDelActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FaceDelActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.tongXunSearch)).setText("没有这个人");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noResult).getVisibility());
        delete(screen, "李");
        assertTrue(Screens.dialogShows("删除成功"));
        assertEquals(0, app.servers.store.rows("faces").size());
        delete(screen, "1390000000");
        assertTrue(Screens.dialogShows("该用户未注册人脸数据"));
    }
}
