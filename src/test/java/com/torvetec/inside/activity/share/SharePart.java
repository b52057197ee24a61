package com.torvetec.inside.activity.share;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import android.graphics.Bitmap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.activity.share.entity.ShareHouseBean;
import com.torvetec.inside.entity.RentalDetail;
import com.torvetec.inside.entity.SellDetail;
import com.torvetec.inside.utils.MyUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The share and publish part's ways in: the logged-in main screen, the "my" tab's menu, a house
 * detail as the detail screens receive it from the listing server, and the popups and dialogs the
 * user taps through.
 */
public final class SharePart {
    private SharePart() {
    }

    /**
     * Robolectric keeps the classes' statics from one test to the next; these are the ones a new
     * process would not have: ButterKnife's click debounce (re-enabled by a post that a test's end
     * drops), the publish popup's cached states and the 微通知 openId.
     */
    public static void freshProcess() {
        try {
            set(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
            set(com.torvetec.inside.activity.onekeypublish.OneKeyPublish.class, "instance", null);
            set(ScanShareUtil.class, "openId", null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Class<?> c, String field, Object value) throws ReflectiveOperationException {
        java.lang.reflect.Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Logs in with the saved account and shows MainActivity. */
    public static MainActivity main(AppRun app, String phone, String password) {
        Intent toMain = app.loginAs(phone, password);
        assertNotNull("login reaches MainActivity", toMain);
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** Opens the "my" tab, taps the menu row with the title and returns the Intent it starts. */
    public static Intent menu(MainActivity main, String title, String screen) {
        ((RadioButton) main.findViewById(R.id.tab_rb_4)).performClick();
        View decor = main.getWindow().getDecorView();
        AppRun.idleUntil(() -> find(decor, title) != null);
        click(decor, title);
        return AppRun.nextStarted(screen);
    }

    /** A sale house's detail as the detail screen reads it from FyServer.getAndroidCsDetail (fastjson, as GetDate). */
    public static SellDetail sellDetail(AppRun app, String houseId) {
        return JSON.parseObject(house(app, houseId).toJSONString(), SellDetail.class);
    }

    /** A rental's detail as RentalDetailActivity reads it (fastjson, as GetDate). */
    public static RentalDetail rentalDetail(AppRun app, String houseId) {
        return JSON.parseObject(house(app, houseId).toJSONString(), RentalDetail.class);
    }

    /**
     * The share bean a sale detail builds (HouseDetailsActivity.showShareWindow) once its detail,
     * pictures and floor plan have loaded: pictures as token addresses on the file server, the
     * screenshot of the detail, and in 淘屋 mode the house's 淘屋 id (what getShareInfo answers).
     */
    public static ShareHouseBean shareBean(AppRun app, String houseId, boolean taoWuMode, String taoWuId) {
        JSONObject h = house(app, houseId);
        SellDetail detail = sellDetail(app, houseId);
        List<String> pics = new ArrayList<>();
        for (Object p : h.getJSONArray("pics")) {
            pics.add(MyUtils.getTokenUrl((String) p));
        }
        List<String> plans = new ArrayList<>();
        if (h.getString("hxt") != null) {
            plans.add(MyUtils.getTokenUrl(h.getString("hxt")));
        }
        ShareHouseBean bean = new ShareHouseBean();
        bean.setTaowuModel(taoWuMode);
        bean.setShareWeiChatBitmap(Bitmap.createBitmap(720, 1080, Bitmap.Config.ARGB_8888));
        bean.setDescription("   " + detail.getLpname() + " " + detail.getDecorateName() + "   " + detail.getHousetypeName()
                + "   " + detail.getArea() + "平   " + detail.getTotalprice() + "万");
        bean.setPicAddList(pics);
        bean.setPicHxtList(plans);
        bean.setShareHouseId(taoWuId);
        bean.setSellDetail(detail);
        return bean;
    }

    /** What the WeChat SDK logged about the requests it was handed (it checks for the WeChat app first). */
    public static List<String> weChatSays() {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag != null && item.tag.startsWith("MicroMsg.SDK")) {
                out.add(item.msg);
            }
        }
        return out;
    }

    private static JSONObject house(AppRun app, String houseId) {
        JSONObject h = app.servers.store.find("publish_houses", "houseId", houseId);
        assertNotNull("seeded house " + houseId, h);
        return h;
    }

    /** Waits for a toast with the text; the latest toast's text (trimmed) when none shows it. */
    public static String toast(String text) {
        AppRun.idleUntil(() -> text.equals(String.valueOf(AppRun.toast()).trim()));
        return String.valueOf(AppRun.toast()).trim();
    }

    /** The popup window on screen, waiting for one. */
    public static View popup() {
        AppRun.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow p = latestPopup();
        assertNotNull("a popup", p);
        return p.getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The dialog on screen showing the text, waiting for it. */
    public static View dialogShowing(String text) {
        AppRun.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.text(d.getWindow().getDecorView()).contains(text);
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("a dialog showing " + text, d);
        return d.getWindow().getDecorView();
    }

    /** The visible view that shows exactly this text (else one that contains it); null if none. */
    public static View find(View root, String text) {
        View exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static View find(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && (exact ? ((TextView) root).getText().toString().trim().equals(text)
                : ((TextView) root).getText().toString().contains(text))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text, exact);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable ancestor. */
    public static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("a view showing " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** Picks the row showing the text in the list of the popup on screen (a SelectTextView's, a search dropdown). */
    public static void pick(String text) {
        int[] at = {-1};
        android.widget.ListView[] list = {null};
        AppRun.idleUntil(() -> {
            PopupWindow p = latestPopup();
            list[0] = p != null && p.isShowing() ? listIn(p.getContentView()) : null;
            for (int i = 0; list[0] != null && i < list[0].getAdapter().getCount(); i++) {
                View v = list[0].getAdapter().getView(i, null, list[0]);
                if (find(v, text) != null) {
                    at[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (at[0] < 0) {
            throw new AssertionError("no popup row shows " + text);
        }
        list[0].performItemClick(list[0].getAdapter().getView(at[0], null, list[0]), at[0], at[0]);
    }

    private static android.widget.ListView listIn(View v) {
        if (v instanceof android.widget.ListView) {
            return (android.widget.ListView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.ListView l = listIn(((ViewGroup) v).getChildAt(i));
                if (l != null) {
                    return l;
                }
            }
        }
        return null;
    }

    /** The row view of a list that shows the text, waiting for it; null if none. */
    public static View row(AbsListView list, String text) {
        View[] row = {null};
        AppRun.idleUntil(() -> {
            ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, list);
                if (v != null && find(v, text) != null) {
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        return row[0];
    }
}
