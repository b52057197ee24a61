/*
 * Backs a fragment pager with a caller-supplied list of fragments: the page count is the list size
 * and page n is the fragment at index n, so the list order sets the page order.
 */
package com.torvetec.inside.component.datepicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class HomeViewPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> listFrags;

	public HomeViewPagerAdapter(FragmentManager fm, List<Fragment> listFrags) {
		super(fm);
		this.listFrags = listFrags;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the caller's own fragment instance rather than creating a new one.
		return listFrags.get(position);

	}

	@Override
	public int getCount() {
		return listFrags.size();
	}

}
