// Stand-in for FlycoTabLayout (com.flyco.tablayout): one tab of a CommonTabLayout, its title and
// its icons (drawable ids, 0 for none) for the selected and unselected states.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
