/*
 * Moves the tutorial's progress bar on each timer tick and advances to the next widget when the
 * ticks complete or fail.
 */
package com.velnevio.mydefaultpname.tutorial;

import rx.Subscriber;

final class TutorialProgressSubscriber extends Subscriber {
    final TutorialActivity activity;

    TutorialProgressSubscriber(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompleted() {
        this.activity.showNextWidget();
    }

    @Override
    public final void onError(Throwable e) {
        this.activity.showNextWidget();
    }

    @Override
    public final void onNext(Object o) {
        // interval counts from 0, so the bar reaches one below its maximum before onCompleted.
        Long progress = (Long) o;
        this.activity.progressBar.setProgress(progress.intValue());
    }
}
