package com.torvetec.inside.activity.tourist;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;
import android.support.v4.app.Fragment;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The guest screens as a user reaches them, and what their lists show. */
final class GuestScreens {
    private GuestScreens() {
    }

    /** Logs in, opens the home screen and taps its 客源 tile. */
    static TouristsActivity touristsAs(AppRun app, String phone, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, app.loginAs(phone, password)).setup().get();
        main.findViewById(R.id.ll_three).performClick();
        Intent toTourists = AppRun.nextStarted("TouristsActivity");
        assertNotNull("the 客源 tile opens the guest screen", toTourists);
        return Robolectric.buildActivity(TouristsActivity.class, toTourists).setup().get();
    }

    /**
     * The store manager's own-guest list with the store's guests. The first load races the
     * screen setting its store (a thread reads it as it is set) and may show only the manager's
     * own guests, so this waits for it and then taps 清空, which reloads with the store.
     */
    static ListView storeList(TouristsActivity screen, int rows) {
        ListView list = screen.findViewById(R.id.list_new);
        AppRun.idleUntil(() -> list.getAdapter() != null && count(list) > 0);
        screen.findViewById(R.id.btnClear).performClick();
        AppRun.idleUntil(() -> count(list) == rows);
        return list;
    }

    /** The view of the guest screen's tab ("0" own, "1" public, "2" review) once the tab is shown. */
    static View tab(TouristsActivity screen, String tag) {
        AppRun.idleUntil(() -> {
            Fragment f = screen.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed() && f.getView() != null;
        });
        return screen.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Builds the activity the app started last with the given name. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = AppRun.nextStarted(type.getSimpleName());
        assertNotNull(type.getSimpleName() + " was started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of each data row of a list (headers and footers left out), waiting for at least min rows. */
    static List<String> rows(ListView list, int min) {
        AppRun.idleUntil(() -> list.getAdapter() != null && count(list) >= min);
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            rows.add(AppRun.text(adapter.getView(i, null, list)));
        }
        return rows;
    }

    static int count(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Index of the first row whose text contains the word, -1 if none. */
    static int rowOf(ListView list, String word) {
        List<String> rows = rows(list, 1);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(word)) {
                return i;
            }
        }
        return -1;
    }

    static void tap(ListView list, int row) {
        int position = row + list.getHeaderViewsCount();
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
    }

    static void longPress(ListView list, int row) {
        int position = row + list.getHeaderViewsCount();
        View view = list.getAdapter().getView(position, null, list);
        AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
        l.onItemLongClick(list, view, position, list.getAdapter().getItemId(position));
    }

    /** A view of the popup window on screen, waiting for one that holds the id. */
    static View popup(int id) {
        AppRun.idleUntil(() -> {
            PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
        });
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup is shown", p);
        return p.getContentView().findViewById(id);
    }

    /** Whether a toast with this text comes up (waiting for it). */
    static boolean toasted(String text) {
        return AppRun.idleUntil(() -> ShadowToast.getLatestToast() != null && text.equals(toastText()));
    }

    private static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        return (t.getView() != null ? AppRun.text(t.getView()) : ShadowToast.getTextOfLatestToast()).trim();
    }

    /** The text of the dialog on screen (waiting for one). */
    static String dialogText() {
        return AppRun.dialog() == null ? "" : AppRun.text(AppRun.dialog().getWindow().getDecorView());
    }
}
