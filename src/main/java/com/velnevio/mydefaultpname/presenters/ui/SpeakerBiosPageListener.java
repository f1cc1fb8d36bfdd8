package com.velnevio.mydefaultpname.presenters.ui;

import y0.PageChangeListener;

final class SpeakerBiosPageListener implements PageChangeListener
{
    @Override
    public final void onPageScrolled(int position, float offset) {
    }

    /**
     * The title and page content change on scroll state changes, not in onPageSelected. The title
     * page number is 1-based, so position 0 shows page 1 of the total.
     */
    @Override
    public final void onPageScrollStateChanged(int position) {
        PresentationSpeakerBiosActivity host = this.activity;
        host.setScreenTitle(host.pageTitle(position + 1, host.presenters.size()));
        host.showPage(position);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    SpeakerBiosPageListener(com.velnevio.mydefaultpname.presenters.ui.PresentationSpeakerBiosActivity activity) {
        this.activity = activity;
    }

    final PresentationSpeakerBiosActivity activity;
}
