package com.torvetec.inside;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.torvetec.inside.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a user does on the listing screens, for tests: open a screen with the Intent the app built,
 * read a list's rows through its adapter, tap and long-press rows, choose from popups and dialogs.
 */
public final class Ui {
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Ui() {
    }

    /** Builds a screen with the Intent given, as the system does, and keeps it for close(). */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(c);
        return c.get();
    }

    /** Backs out of every screen opened here (their onDestroy runs), as leaving the app does. */
    public static void close() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPEN.clear();
    }

    /** Logs in and builds MainActivity from the start's Intent. */
    public static MainActivity main(AppRun app, String phone, String password) {
        MainActivity main = open(MainActivity.class, app.loginAs(phone, password));
        AppRun.idleUntil(() -> false);
        return main;
    }

    /** The screen the app started last with this class name, built with that Intent. */
    public static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = AppRun.nextStarted(screen.getSimpleName());
        assertNotNull(screen.getSimpleName() + " was started", intent);
        return open(screen, intent);
    }

    /** The rows' text, each row rendered by the list's own adapter; waits until the list is filled. */
    public static List<String> rows(ListView list) {
        return rowsWhen(list, rows -> !rows.isEmpty());
    }

    /** The rows once they satisfy the condition (or as they are after 5 s). */
    public static List<String> rowsWhen(ListView list, java.util.function.Predicate<List<String>> condition) {
        List<List<String>> last = new ArrayList<>();
        AppRun.idleUntil(() -> {
            last.add(0, render(list));
            return condition.test(last.get(0));
        });
        return last.get(0);
    }

    private static List<String> render(ListView list) {
        List<String> out = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = list.getHeaderViewsCount(); adapter != null && i < adapter.getCount() - list.getFooterViewsCount(); i++) {
            out.add(AppRun.text(adapter.getView(i, null, list)).replace('\n', ' ').trim());
        }
        return out;
    }

    /** How many rows the list lays out on screen with a height (what a person sees, not only what its adapter holds), once at least that many show. */
    public static int rowsOnScreen(ListView list, int atLeast) {
        int[] shown = new int[1];
        AppRun.idleUntil(() -> {
            shown[0] = 0;
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.isShown() && row.getHeight() > 0 && row.getTop() < list.getHeight()) {
                    shown[0]++;
                }
            }
            return shown[0] >= atLeast;
        });
        return shown[0];
    }

    public static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppRun.idleUntil(() -> false);
    }

    public static void longPressRow(AdapterView<?> list, int position) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(position, null, list), position, position);
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        AppRun.idleUntil(() -> latestPopup() != null && latestPopup().isShowing());
        PopupWindow p = latestPopup();
        return p == null ? null : p.getContentView();
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the row of a popup's list whose text is the label. */
    public static void choose(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (AppRun.text(list.getAdapter().getView(i, null, list)).contains(label)) {
                tapRow(list, i);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the list");
    }

    /** Taps a select view, then the choice in the list it pops up. */
    public static void select(View selectView, String label) {
        selectView.performClick();
        choose(popup().findViewById(R.id.popListView), label);
    }

    /** Taps the item of the list dialog shown last (AlertDialog setItems) whose text contains the label. */
    public static void chooseInDialog(String label) {
        AppRun.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(d).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().contains(label)) {
                shadowOf(d).clickOnItem(i);
                AppRun.idleUntil(() -> false);
                return;
            }
        }
        throw new AssertionError("no " + label + " in the dialog");
    }

    /** Clicks the button with this id in the dialog on screen, once that dialog shows. */
    public static void clickInDialog(int id) {
        AppRun.idleUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.getWindow().getDecorView().findViewById(id) != null;
        });
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(id).performClick();
        AppRun.idleUntil(() -> false);
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Waits until a toast with this text has been shown (a later toast may already cover it). */
    public static boolean toastShows(String text) {
        return AppRun.idleUntil(() -> {
            for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
                if (t.getView() != null && AppRun.text(t.getView()).contains(text)) {
                    return true;
                }
            }
            return org.robolectric.shadows.ShadowToast.showedToast(text);
        });
    }
}
