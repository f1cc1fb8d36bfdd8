package com.velnevio.mydefaultpname;

import drawing.DrawingLayer;
import y0.PageChangeListener;

/**
 * Keeps the current slide, the last-slide flag and the drawing overlay in step as the pager moves.
 */
final class SlideShowPageListener implements PageChangeListener {
    final SlideShowActivity activity;

    SlideShowPageListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        SlideShowActivity activity = this.activity;
        int previousSlide = activity.currentSlide;
        //i+1 because index in viewpager is 0 based
        int commentSlideNum = i + 1;
        activity.setCurrentSlide(commentSlideNum);
        // Only a real presenter id, not -1, can mark the last slide.
        activity.slideMenu.setLastSlide(activity.presenterId != -1 && commentSlideNum == activity.presentation.getSlidesCount(activity.slideSource, activity.presenterId));

        // A slide whose layer isn't built yet keeps the current canvas until instantiateItem loads
        // it.
        if (activity.layers.get(commentSlideNum) != null) {
            activity.resetCanvas();
            activity.loadDrawings(((DrawingLayer) activity.layers.get(commentSlideNum)).getCoords(), ((DrawingLayer) activity.layers.get(commentSlideNum)).getNotesData());
            SlideShowActivity.showNotes(activity, commentSlideNum);
            activity.refreshDrawingView();
        }
        // Runs after the switch, so previousSlide was read before setCurrentSlide changed it.
        activity.saveDrawings(previousSlide);
    }
}
