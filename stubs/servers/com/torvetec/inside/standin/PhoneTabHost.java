package com.torvetec.inside.standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's own TabHost: these empty shadows take the place of Robolectric's for TabHost and its
 * TabSpec (which keep the tabs in a list and show no indicators), so that the platform's TabHost
 * runs as on a phone: each tab's indicator in the TabWidget, a tap on it selects the tab and shows
 * its content. Used by the start (@Config(shadows = {PhoneTabHost.class, PhoneTabHost.Spec.class})).
 */
@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
