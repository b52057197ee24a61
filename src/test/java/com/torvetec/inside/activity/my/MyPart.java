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
        View decor = main.getWindow().getDecorView();
        AppRun.idleUntil(() -> menuList(decor) != null);
        // 菜单较长时先滚到该行
        RecyclerView list = menuList(decor);
        java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            if (title.equals(((com.torvetec.inside.entity.TabEntity) rows.get(i)).getTabTitle())) {
                list.scrollToPosition(i);
            }
        }
        AppRun.idleUntil(() -> find(decor, title, true) != null);
        click(decor, title);
        return AppRun.nextStarted(screen);
    }

    private static RecyclerView menuList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() instanceof com.chad.library.adapter.base.BaseQuickAdapter
                && !((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().isEmpty()
                && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) v).getAdapter()).getData().get(0) instanceof com.torvetec.inside.entity.TabEntity) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = menuList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** The visible view that shows exactly this text (or contains it), laid out first; null if none. */
    public static View find(View root, String text) {
        View exact = find(root, text, true);
        return exact != null ? exact : find(root, text, false);
    }

    private static View find(View root, String text, boolean exact) {
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
        }
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && (exact ? ((TextView) root).getText().toString().trim().equals(text)
                : ((TextView) root).getText().toString().contains(text))) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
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

    /** The row of a list view that shows the text, clicked as a list item. */
    public static void clickRow(android.widget.AbsListView list, String text) {
        int[] at = {-1};
        View[] row = {null};
        AppRun.idleUntil(() -> {
            android.widget.ListAdapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                View v = adapter.getView(i, null, list);
                if (v != null && find(v, text) != null) {
                    at[0] = i;
                    row[0] = v;
                    return true;
                }
            }
            return false;
        });
        if (at[0] < 0) {
            throw new AssertionError("no row shows " + text);
        }
        list.performItemClick(row[0], at[0], list.getAdapter().getItemId(at[0]));
    }

    /** Lets the looper and the servers run for the given time (screens that wait before they listen). */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        AppRun.idleUntil(() -> System.currentTimeMillis() > end);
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
