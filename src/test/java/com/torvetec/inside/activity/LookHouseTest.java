package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** B9 the real-scene house feed, B10 its estate picker (SearchActivityCS), B17 its image viewer. */
@RunWith(RobolectricTestRunner.class)
public class LookHouseTest {
    private AppRun app;
    private LookHouseActivity feed;
    private RecyclerView list;

    @Before
    public void feed() throws Exception {
        app = AppRun.withServers();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000002", "654321")).setup().get();
        main.findViewById(R.id.ll_seven).performClick();
        feed = Robolectric.buildActivity(LookHouseActivity.class, AppRun.nextStarted("LookHouseActivity")).setup().get();
        list = feed.findViewById(R.id.lookHouseList);
    }

    /** The feed once it shows these listing numbers, in order; returns the rows' text. */
    private String[] rows(String... listingIds) {
        AppRun.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == listingIds.length
                && (listingIds.length == 0 || text(0).contains(listingIds[0])));
        assertEquals(listingIds.length, list.getAdapter().getItemCount());
        String[] texts = new String[listingIds.length];
        for (int i = 0; i < listingIds.length; i++) {
            texts[i] = text(i);
            assertTrue(texts[i], texts[i].contains(listingIds[i]));
        }
        return texts;
    }

    private View row(int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        return holder.itemView;
    }

    private String text(int position) {
        return AppRun.text(row(position));
    }

    private void choose(int spinnerId, String label) {
        feed.findViewById(spinnerId).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = popup.getContentView().findViewById(R.id.mychoice_pouple);
        AppRun.idleUntil(() -> choices.getAdapter() != null && choices.getAdapter().getCount() > 1);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            View v = choices.getAdapter().getView(i, null, choices);
            if (AppRun.text(v).contains(label)) {
                choices.performItemClick(v, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    @Test
    public void feedWithLikeCommentAndReply() {
        String[] texts = rows("SJ0003", "SJ0002", "SJ0001");
        assertTrue(texts[2].contains("采光很好，客户反馈不错"));
        assertTrue(texts[2].contains("周末可以再带看"));
        assertTrue(texts[2].contains("赞(1)"));
        assertTrue(texts[1].contains("张店长"));

        row(1).findViewById(R.id.lookHouseItemZanAll).performClick();
        assertTrue(AppRun.idleUntil(() -> text(1).contains("赞(1)")));
        assertEquals(1, app.servers.store.where("houselikes", "houseId", "h-s002").size());

        row(0).findViewById(R.id.lookHouseItemPingLun).performClick();
        ((EditText) row(0).findViewById(R.id.lookHouseEditPingLun)).setText("楼层好，价格可谈");
        row(0).findViewById(R.id.lookHouseSendPingLun).performClick();
        assertTrue(AppRun.idleUntil(() -> text(0).contains("楼层好，价格可谈") && text(0).contains("评论(1)")));
        assertEquals("u0002", app.servers.store.find("housereviews", "review", "楼层好，价格可谈").getString("reviewuserId"));

        ((ViewGroup) row(2).findViewById(R.id.lookHousePingLunList)).getChildAt(0).performClick();
        ((EditText) row(2).findViewById(R.id.lookHouseEditPingLun)).setText("好的，我约业主");
        row(2).findViewById(R.id.lookHouseSendPingLun).performClick();
        assertTrue(AppRun.idleUntil(() -> text(2).contains("好的，我约业主")));
        JSONObject reply = app.servers.store.find("reviewreplies", "reply", "好的，我约业主");
        assertEquals("u0001", reply.getString("reviewuserId"));
        assertEquals("u0002", reply.getString("replyuserId"));

        row(1).findViewById(R.id.imghouselist_rl_main1).performClick();
        assertEquals("h-s002", AppRun.nextStarted("HouseDetailsActivity").getStringExtra("HOUSEID"));
    }

    /** B9: a reply box opened first stays a reply after another row's comment box is opened. */
    @Test
    public void replyAfterOpeningAnotherCommentBox() {
        rows("SJ0003", "SJ0002", "SJ0001");
        ((ViewGroup) row(2).findViewById(R.id.lookHousePingLunList)).getChildAt(0).performClick();
        row(0).findViewById(R.id.lookHouseItemPingLun).performClick();
        ((EditText) row(2).findViewById(R.id.lookHouseEditPingLun)).setText("下午三点可以看");
        row(2).findViewById(R.id.lookHouseSendPingLun).performClick();
        assertTrue(AppRun.idleUntil(() -> text(2).contains("下午三点可以看")));
        assertNotNull(app.servers.store.find("reviewreplies", "reply", "下午三点可以看"));
        assertEquals(null, app.servers.store.find("housereviews", "review", "下午三点可以看"));
    }

    /** B9 filters: price band, then zone (from the dictionary); an empty page shows no rows. */
    @Test
    public void filtersByPriceAndZone() {
        rows("SJ0003", "SJ0002", "SJ0001");
        choose(R.id.houseres_rl_spinner2, "50-80万");
        rows("SJ0002");
        choose(R.id.houseres_rl_spinner1, "城东片区");
        rows();
        choose(R.id.houseres_rl_spinner2, "全部");
        rows("SJ0003", "SJ0001");
    }

    /** B9: a price band picked while the first page still loads keeps its rows; the slower answer for every price is dropped. */
    @Test
    public void filterPickedWhileLoadingIsNotReplacedByTheEarlierAnswer() throws Exception {
        Thread first = (Thread) AppRun.field(feed, "lookHouseDataThread");
        // 服务器先压住，首页的请求还没答完就换了价格
        synchronized (app.servers.store) {
            choose(R.id.houseres_rl_spinner2, "50-80万");
        }
        rows("SJ0002");
        first.join(20000);
        shadowOf(Looper.getMainLooper()).idle();
        rows("SJ0002");
    }

    /** B10: the feed's estate search (SearchActivityCS) returns the picked estate, keeps it as history, and the feed shows that estate only. */
    @Test
    public void estatePickerNarrowsTheFeed() {
        rows("SJ0003", "SJ0002", "SJ0001");
        feed.findViewById(R.id.houseres_edit_search).performClick();
        Intent toPicker = AppRun.nextStarted("SearchActivityCS");
        SearchActivityCS picker = Robolectric.buildActivity(SearchActivityCS.class, toPicker).setup().get();
        ((EditText) picker.findViewById(R.id.edit_house_search)).setText("金色");
        SearchTest.results(picker, R.id.search_list, 1, "金色家园");
        SearchTest.pick(picker, R.id.search_list, 0);
        assertTrue(picker.isFinishing());
        assertEquals("金色家园", shadowOf(picker).getResultIntent().getStringExtra("searchCotent"));
        JSONArray history = JSONArray.parseArray(picker.getSharedPreferences("search_history", 0).getString("searchHistoryGet", "[]"));
        assertEquals("lp-014", history.getJSONObject(0).getString("lpid"));
        shadowOf(feed).receiveResult(toPicker, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        rows("SJ0003");
    }

    /** B17: a photo of the feed opens the viewer on that photo, one page and one dot per photo; swiping moves the dot. */
    @Test
    public void photoOpensTheImageViewer() {
        rows("SJ0003", "SJ0002", "SJ0001");
        GridView photos = row(2).findViewById(R.id.lookHousePicList);
        // 网格里是文件服务器上的缩略图
        assertTrue(AppRun.idleUntil(() -> {
            row(2);
            return photos.getChildCount() == 2
                    && ((android.widget.ImageView) photos.getChildAt(1).findViewById(R.id.item_gridview_sjkf_img)).getDrawable() != null;
        }));
        photos.performItemClick(photos.getAdapter().getView(1, null, photos), 1, 1);
        Intent toViewer = AppRun.nextStarted("BigImagePW");
        assertEquals(2, toViewer.getStringArrayListExtra("imgUrls").size());
        BigImagePW viewer = Robolectric.buildActivity(BigImagePW.class, toViewer).setup().get();
        android.support.v4.view.ViewPager pager = viewer.findViewById(R.id.bigImage);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        ViewGroup dots = viewer.findViewById(R.id.addSelect);
        assertEquals(R.drawable.icon_x, shadowOf(((android.widget.ImageView) dots.getChildAt(0)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_w, shadowOf(((android.widget.ImageView) dots.getChildAt(1)).getDrawable()).getCreatedFromResId());
    }
}
