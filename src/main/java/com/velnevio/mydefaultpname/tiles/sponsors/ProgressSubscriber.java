/*
 * Updates a sponsor slide's progress bar from a stream of Long ticks, and moves to the next slide
 * once that stream ends.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import rx.Subscriber;

final class ProgressSubscriber extends Subscriber<Long> {

    final SponsorScreenActivity activity;

    ProgressSubscriber(final SponsorScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted() {
        SponsorScreenActivity.advanceSlide(activity);
    }

    @Override
    public void onError(Throwable e) {
        // An error is handled like completion, so the slideshow still moves on.
        SponsorScreenActivity.advanceSlide(activity);
    }

    @Override
    public void onNext(Long aLong) {
        activity.progressBar.setProgress(aLong.intValue());
    }
}
