package com.torvetec.inside.activity.adminserver;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.activity.MainActivity;
import com.torvetec.inside.login.LoginUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the admin and attendance tests do the way a user does: log in, open a screen, tap. */
public final class Screens {
    private Screens() {
    }

    /** Logs in with a saved account and returns the main screen, its permits loaded. */
    public static MainActivity main(AppRun app, String phone, String password) {
        Intent toMain = app.loginAs(phone, password);
        assertNotNull("the start reaches the main screen", toMain);
        AppRun.idleUntil(() -> LoginUtils.loginStatusEntity.getStatus() == 10);
        return Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
    }

    /** Builds the screen the app asked to start, with the app's own Intent. */
    public static <T extends Activity> T open(String simpleName, Class<T> type) {
        Intent intent = AppRun.nextStarted(simpleName);
        assertNotNull(simpleName + " is started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Fragment> T fragment(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until the list shows at least n rows, its headers and footers not counted (chains of calls: up to 15 s). */
    public static boolean rows(ListView list, int n) {
        for (int i = 0; i < 3; i++) {
            if (AppRun.idleUntil(() -> list.getAdapter() != null
                    && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= n)) {
                return true;
            }
        }
        return false;
    }

    /** Taps row i of the list (i counted after its header rows). */
    public static void tapRow(ListView list, int i) {
        int position = i + list.getHeaderViewsCount();
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
    }

    /** Taps a view (by id) of the dialog on screen: the app's dialogs carry their own buttons. */
    public static void dialogTap(int viewId) {
        Dialog d = AppRun.dialog();
        assertNotNull("a dialog is shown", d);
        View v = d.getWindow().getDecorView().findViewById(viewId);
        if (v == null && d instanceof AlertDialog) {
            v = ((AlertDialog) d).getButton(viewId);
        }
        assertNotNull("the dialog has the view", v);
        v.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits for a toast with the given text. */
    public static boolean toastShows(String text) {
        return AppRun.idleUntil(() -> String.valueOf(AppRun.toast()).contains(text));
    }

    /** The text shown by the latest dialog, waiting for one that contains the given text. */
    public static boolean dialogShows(String text) {
        return AppRun.idleUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && AppRun.text(d.getWindow().getDecorView()).contains(text);
        });
    }

}
