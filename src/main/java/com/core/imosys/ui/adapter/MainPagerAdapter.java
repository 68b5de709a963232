/*
 * Supplies the fragments for a pager whose page count is fixed when it is built. Index 0 gets a
 * new FaceBookFragment, 1 gets a new DownloadFragment, and any other index falls back to
 * FaceBookFragment.
 */
package com.core.imosys.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.core.imosys.ui.base.BaseFragment;
import com.core.imosys.ui.download.DownloadFragment;
import com.core.imosys.ui.facebook.FaceBookFragment;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * This count is not checked against the two known pages, so for example 3 shows a second
     * FaceBookFragment at index 2.
     */
    int pageCount;

    public MainPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter calls getItem only when it holds no fragment for that position, so
        // each call builds a new instance.
        return createFragment(i);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    public BaseFragment createFragment(int i) {
        BaseFragment result;
        switch (i) {
            case 0:
                result = FaceBookFragment.newInstance();
                break;
            case 1:
                result = DownloadFragment.newInstance();
                break;
            default:
                result = FaceBookFragment.newInstance();
        }
        return result;
    }
}
