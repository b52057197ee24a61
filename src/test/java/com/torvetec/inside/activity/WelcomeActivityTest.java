package com.torvetec.inside.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.torvetec.inside.R;
import com.torvetec.inside.utils.ConnectUrl;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static Dialog waitForDialog(Dialog old) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != old && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void noConfigServerShowsRetryDialogAndItsButtonAsksAgain() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0)) {
            closedPort = s.getLocalPort();
        }
        ConnectUrl.baseServerUrl = "http://127.0.0.1:" + closedPort + "/cl/gsc/guest/";
        Robolectric.buildActivity(WelcomeActivity.class).setup();

        Dialog first = waitForDialog(null);
        assertNotNull("retry dialog", first);
        TextView title = first.findViewById(R.id.title);
        assertEquals("温馨提示", title.getText().toString());

        first.findViewById(R.id.error_btn2).performClick();
        Dialog second = waitForDialog(first);
        assertNotNull("dialog after the retry", second);
        assertNotSame(first, second);
    }
}
