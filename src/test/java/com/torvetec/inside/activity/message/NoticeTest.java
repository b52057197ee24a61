package com.torvetec.inside.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.data.FyzbData;
import com.torvetec.inside.data.GetDate;
import com.torvetec.inside.entity.ChangePriceBean;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.view.XListView;

import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** K10 system notices (read one, clear all), K12 price-changed houses (filters, detail). */
@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    private static String dialogText() {
        Dialog d = AppRun.dialog();
        return d == null ? "" : AppRun.text(d.getWindow().getDecorView());
    }

    /** Clicks a button of the dialog on screen (HintUtils' dialogs: error_btn2 is the first button, error_btn3 the second). */
    private static void press(int button) {
        AppRun.dialog().findViewById(button).performClick();
        AppRun.idleUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog().findViewById(button) == null);
    }

    /** The list's row (after its pull-to-refresh header) that shows the text. */
    private static void click(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (AppRun.text(row).contains(text)) {
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + AppRun.text(list));
    }

    /************************************************ K10 system notices ************************************************/

    @Test
    public void noticesAreDealtWithOneByOneOrAllAtOnce() {
        MainActivity main = ChatTest.main(app, "13900000002", "654321", "u0002");
        MessageSystemActivity screen = Robolectric.buildActivity(MessageSystemActivity.class, new Intent(main, MessageSystemActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(list).contains("房源审核通过") && AppRun.text(list).contains("系统维护通知")));
        assertEquals(2, (int) Hawk.get("unreadNotice", 0));

        // 公告（模块 1）可前往查看；先点"我知道了"，再确认删除
        click(list, "房源审核通过");
        assertTrue(dialogText().contains("您登记的房源已审核通过。"));
        press(R.id.error_btn2);
        assertTrue(dialogText().contains("确定将会删除此通知"));
        press(R.id.error_btn2);
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(list).contains("房源审核通过")));
        assertTrue(app.servers.store.find("notices", "sysnotiid", "n0002").getJSONArray("readBy").contains("u0002"));
        assertEquals(1, (int) Hawk.get("unreadNotice", 0));

        screen.findViewById(R.id.btnOneKey).performClick();
        assertTrue(dialogText().contains("是否确认清除所有通知"));
        press(R.id.error_btn2);
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(list).contains("系统维护通知")));
        assertTrue(app.servers.store.find("notices", "sysnotiid", "n0001").getJSONArray("readBy").contains("u0002"));
        assertEquals(0, (int) Hawk.get("unreadNotice", 0));

        // 处理过的不再列出；列表空时一键处理只提示
        Robolectric.buildActivity(MessageSystemActivity.class, new Intent(main, MessageSystemActivity.class)).setup().get()
                .findViewById(R.id.btnOneKey).performClick();
        press(R.id.error_btn2);
        assertTrue(String.valueOf(AppRun.toast()).contains("暂无通知"));
    }

    @Test
    public void aRefreshAfterTheNoticesWereDealtWithElsewhereEmptiesTheList() {
        MainActivity main = ChatTest.main(app, "13900000002", "654321", "u0002");
        MessageSystemActivity screen = Robolectric.buildActivity(MessageSystemActivity.class, new Intent(main, MessageSystemActivity.class)).setup().get();
        XListView list = screen.findViewById(R.id.listView);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(list).contains("房源审核通过") && AppRun.text(list).contains("系统维护通知")));

        // 两条通知在电脑端处理掉了；下拉刷新后列表空了
        app.servers.store.find("notices", "sysnotiid", "n0001").getJSONArray("readBy").add("u0002");
        app.servers.store.find("notices", "sysnotiid", "n0002").getJSONArray("readBy").add("u0002");
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 150; y <= 600; y += 50) {
            list.onTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.onTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        assertTrue(AppRun.idleUntil(() -> !AppRun.text(list).contains("房源审核通过") && !AppRun.text(list).contains("系统维护通知")));
    }

    /********************************************* K12 price-changed houses *********************************************/

    @Test
    @Config(qualifiers = "h800dp")
    public void priceChangedHousesAreListedNewestFirstFilteredByPriceAndOpened() {
        MainActivity main = ChatTest.main(app, "13900000002", "654321", "u0002");
        main.findViewById(R.id.tab_rb_3).performClick();
        assertTrue(AppRun.idleUntil(() -> main.findViewById(R.id.myphone_tv_notice) != null));
        main.findViewById(R.id.myphone_tv_notice).performClick();
        Supplier<ListView> houses = () -> (ListView) main.findViewById(R.id.frag_three_container).findViewById(R.id.houseres_list);
        String[] shown = new String[1];
        assertTrue(AppRun.idleUntil(() -> houses.get() != null && (shown[0] = AppRun.text(houses.get())).contains("翠湖花园") && shown[0].contains("110万")));
        assertEquals(3, houses.get().getCount() - houses.get().getHeaderViewsCount() - houses.get().getFooterViewsCount());
        assertTrue(shown[0], shown[0].indexOf("270万") < shown[0].indexOf("155万") && shown[0].indexOf("155万") < shown[0].indexOf("110万"));
        // 降价的（155→150）显示调价前的价，涨价的（105→110）显示现价，各带差价
        assertTrue(shown[0], shown[0].contains("155万\n-5万") && shown[0].contains("110万\n-5万") && shown[0].contains("湖滨公寓")
                && shown[0].contains("4室2厅2卫"));

        // 价格 100-120 万（调价后的现价）
        main.findViewById(R.id.frag_three_container).findViewById(R.id.houseres_rl_spinner2).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView prices = popup.getContentView().findViewById(R.id.mychoice_pouple);
        AppRun.idleUntil(() -> prices.getChildCount() > 4);
        prices.performItemClick(prices.getChildAt(4), 4, 4);
        assertTrue(AppRun.idleUntil(() -> houses.get().getCount() - houses.get().getHeaderViewsCount() - houses.get().getFooterViewsCount() == 1
                && AppRun.text(houses.get()).contains("110万") && !AppRun.text(houses.get()).contains("翠湖花园")));

        click(houses.get(), "110万");
        Intent open = AppRun.nextStarted("NoticeHouseDetailsActivity");
        assertEquals("s0000004", open.getStringExtra("HOUSEID"));
        assertEquals("CS240004", open.getStringExtra("listingid"));
    }

    /** The listing part answers the house detail with what the detail screen reads (its status, exclusivity, unit price, remarks, address). */
    private static boolean detailAnswered(MainActivity main) {
        try {
            SellDetail d = new GetDate(main).getCsDetail("s0000001");
            return d != null && d.getCheckstatus() != null && d.getIfexclusive() != null && d.getUnitprice() != null
                    && d.getRemarks() != null && d.getLpaddress() != null;
        } catch (RuntimeException notAnswered) {
            return false;
        }
    }

    @Test
    public void priceChangeRecordsAreReadAsTheDetailReadsThemAndAHouseWithoutChangesIsRefused() {
        ChatTest.main(app, "13900000002", "654321", "u0002");
        ChangePriceBean changes = FyzbData.getInstance().getHousePriceChangedDetail("s0000001");
        assertEquals("CS240001", changes.getHouseNo());
        assertEquals("155", changes.getYjRec().get(0).getTotalprice());
        assertEquals("150", changes.getYjRec().get(0).getBargain());
        assertEquals(1, changes.getDk().size());
        assertEquals(2, changes.getDk().get(0).getCount());
        assertEquals("降价后有意向", changes.getDk().get(0).getWorkresult());
        assertEquals(1, changes.getZk().getCount());
        assertEquals("周女士", changes.getPk().get(0).getGuestname());
        assertNull(FyzbData.getInstance().getHousePriceChangedDetail("s0000002"));
    }

    @Test
    public void aPriceChangedHouseShowsItsChangesAndViewings() {
        MainActivity main = ChatTest.main(app, "13900000002", "654321", "u0002");
        // 详情页的房源资料由房源部分的服务（FyServer.getAndroidCsDetail）答出
        assertTrue("the listing part's house detail", detailAnswered(main));
        NoticeHouseDetailsActivity screen = Robolectric.buildActivity(NoticeHouseDetailsActivity.class,
                new Intent(main, NoticeHouseDetailsActivity.class).putExtra("HOUSEID", "s0000001").putExtra("listingid", "CS240001")).setup().get();
        View changes = screen.findViewById(R.id.change_layout);
        assertTrue(AppRun.idleUntil(() -> AppRun.text(changes).contains("158")));
        String viewings = AppRun.text(screen.findViewById(R.id.change_layout_dk));
        assertTrue(viewings, viewings.contains("陈先生"));
        assertNotNull(screen.findViewById(R.id.change_layout_pk));
        assertTrue(AppRun.text(screen.findViewById(R.id.change_layout_pk)).contains("周女士"));
    }
}
