package com.velnevio.mydefaultpname.presenters.ui;

import androidx.viewpager.widget.ViewPager;

final class SpeakerBiosPageListener implements ViewPager.OnPageChangeListener
{
    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    /**
     * The title and page content change when a page is selected. The title page number is
     * 1-based, so position 0 shows page 1 of the total.
     */
    @Override
    public final void onPageSelected(int position) {
        PresentationSpeakerBiosActivity host = this.activity;
        host.setActionBarTitle(host.pageTitle(position + 1, host.presenters.size()));
        host.showPage(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    SpeakerBiosPageListener(com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity activity) {
        this.activity = activity;
    }

    final PresentationSpeakerBiosActivity activity;
}
