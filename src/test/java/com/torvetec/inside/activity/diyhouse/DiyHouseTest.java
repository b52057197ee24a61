package com.torvetec.inside.activity.diyhouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.orhanobut.hawk.Hawk;
import com.torvetec.inside.AppRun;
import com.torvetec.inside.R;
import com.torvetec.inside.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** C26 the DIY floor plan page and its laser meter (the Bluetooth LE stand-in finds no device). */
@RunWith(RobolectricTestRunner.class)
public class DiyHouseTest {
    private AppRun app;

    @Before
    public void servers() throws Exception {
        app = AppRun.withServers();
    }

    /** Opens 户型图 from the tools tab (permit 1101) and the editor it starts. */
    private DiyHouseActivity editor() {
        Activity main = Robolectric.buildActivity(MainActivity.class, app.loginAs("13900000001", "123456")).setup().get();
        List<String> permits = app.servers.store.find("users", "userId", "u0001").getJSONArray("permits").toJavaList(String.class);
        AppRun.idleUntil(() -> permits.equals(Hawk.get("permitList", new ArrayList<String>())));
        ((RadioButton) main.findViewById(R.id.tab_rb_2)).setChecked(true);
        AppRun.idleUntil(() -> main.findViewById(R.id.rl_hxt) != null);
        main.findViewById(R.id.rl_hxt).performClick();
        Intent toEditor = AppRun.nextStarted("DiyHouseActivity");
        assertNotNull(toEditor);
        assertEquals("u0001", toEditor.getStringExtra("createuserId"));
        assertTrue("the page saves to the main server", toEditor.getStringExtra("draftUrl").matches("http://127\\.0\\.0\\.1:\\d+/ERP/lp_addDraftHxt"));
        return Robolectric.buildActivity(DiyHouseActivity.class, toEditor).setup().get();
    }

    /** What the page calls through the bridge it is given under the name "client". */
    private static void pageCalls(DiyHouseActivity editor, String method) throws Exception {
        WebView web = (WebView) ((android.view.ViewGroup) editor.findViewById(R.id.tbsContent)).getChildAt(0);
        Object client = shadowOf(web).getJavascriptInterface("client");
        java.lang.reflect.Method m = client.getClass().getMethod(method);
        m.setAccessible(true);
        m.invoke(client);
    }

    @Test
    public void c26TheEditorLoadsThePageAndTheMeterSearchFindsNoDevice() throws Exception {
        DiyHouseActivity editor = editor();
        WebView web = (WebView) ((android.view.ViewGroup) editor.findViewById(R.id.tbsContent)).getChildAt(0);
        assertEquals("http://m.housing.example/hxt/index.html", shadowOf(web).getLastLoadedUrl());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) editor.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        pageCalls(editor, "connectBlueTooth");
        assertTrue(AppRun.idleUntil(() -> "搜索完毕".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(DiyHouseActivity.bleDeviceList.isEmpty());

        pageCalls(editor, "onBack");
        assertTrue(editor.isFinishing());
    }

    @Test
    public void c26TheMeterSearchStartsOnceLocationIsAllowed() throws Exception {
        DiyHouseActivity editor = editor();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf((LocationManager) editor.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        pageCalls(editor, "connectBlueTooth");
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(AppRun.idleUntil(() -> "搜索完毕".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void c26WithBluetoothOffTheMeterAsksToSwitchItOn() throws Exception {
        DiyHouseActivity editor = editor();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        pageCalls(editor, "connectBlueTooth");
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(asked);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, asked.getAction());
    }
}
