package com.torvetec.inside.activity.my;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;

import org.robolectric.Robolectric;

/**
 * The info and my part's ways in: the home tab's tiles and the "my" tab's menu, as the user taps
 * them after logging in.
 */
public final class MyPart {
    private MyPart() {
    }

    /** Logs in with the saved account and shows MainActivity. */
    public static MainActivity main(AppRun app, String phone, String password) {
        Intent toMain = app.loginAs(phone, password);
        assertNotNull("login reaches MainActivity", toMain);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppRun.idleUntil(() -> false == true);
        return main;
    }

    /** Taps a home-tab tile and returns the Intent of the screen it opens. */
    public static Intent tile(MainActivity main, int tileId, String screen) {
        ((RadioButton) main.findViewById(R.id.tab_rb_1)).performClick();
        View tile = main.findViewById(tileId);
        assertNotNull("tile on the home tab", tile);
        tile.performClick();
        return AppRun.nextStarted(screen);
    }

    /** Opens the "my" tab and taps the menu row with the given title; returns the Intent it starts. */
    public static Intent menu(MainActivity main, String title, String screen) {
        ((RadioButton) main.findViewById(R.id.tab_rb_4)).performClick();
        AppRun.idleUntil(() -> row(main, title) != null);
        View row = row(main, title);
        assertNotNull("menu row " + title, row);
        row.performClick();
        return AppRun.nextStarted(screen);
    }

    private static View row(Activity main, String title) {
        RecyclerView list = main.findViewById(R.id.recyclerView);
        if (list == null) {
            return null;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(t.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity screen, String text) {
        boolean shown = false;
        for (int i = 0; i < 4 && !shown; i++) {
            shown = AppRun.idleUntil(() -> AppRun.text(screen).contains(text));
        }
        if (!shown) {
            System.out.println("--- " + screen.getClass().getSimpleName() + " shows:\n" + AppRun.text(screen));
        }
        return shown;
    }
}
