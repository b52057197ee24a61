package com.torvetec.inside.standin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's own TabHost: this empty shadow takes the place of Robolectric's (which keeps the
 * tabs in a list and shows no indicators), so that the platform's TabHost runs as on a phone: each
 * tab's indicator in the TabWidget, a tap on it selects the tab and shows its content. Used by the
 * start (@Config(shadows = PhoneTabHost.class)).
 */
@Implements(TabHost.class)
public class PhoneTabHost extends ShadowViewGroup {
}
