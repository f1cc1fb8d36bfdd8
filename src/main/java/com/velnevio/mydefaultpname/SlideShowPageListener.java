/*
 * Keeps SlideShowActivity in step when the pager settles on a new page. It switches the current
 * slide, tells the pager whether the end was reached, and, when a layer exists for that slide,
 * reloads its stored drawings and notes. It then saves the coordinates of the slide being left.
 * Scroll callbacks are ignored.
 */
package com.velnevio.mydefaultpname;

import drawing.DrawingLayer;
import androidx.viewpager.widget.ViewPager;

final class SlideShowPageListener implements ViewPager.OnPageChangeListener {
    final SlideShowActivity activity;

    SlideShowPageListener(SlideShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int px) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageSelected(int i) {
        SlideShowActivity activity = this.activity;
        int previousSlide = activity.currentSlide;
        //i+1 because index in viewpager is 0 based
        int commentSlideNum = i + 1;
        activity.goToSlide(commentSlideNum);
        // End is reached only when a speaker is selected and this is the last slide. For example,
        // with 10 slides, page index 9 is slide 10.
        activity.pager.setEndReached(activity.selectedSpeakerId != -1 && commentSlideNum == activity.presentation.getSlidesCount(activity.updatedSlides, activity.selectedSpeakerId));

        if (activity.layers.get(commentSlideNum) != null) {
            activity.resetCanvas();
            activity.loadDrawings(((DrawingLayer) activity.layers.get(commentSlideNum)).getCoords(), ((DrawingLayer) activity.layers.get(commentSlideNum)).getNotesData());
            SlideShowActivity.showNotes(activity, commentSlideNum);
            activity.refreshDrawingView();
        }
        // Runs after the switch, so previousSlide was read before goToSlide changed it.
        activity.saveCoords(previousSlide);
    }
}
