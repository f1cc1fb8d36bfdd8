/*
 * Supplies SlideShowActivity's pager with one page per slide. Each page is an image view that
 * stacks the slide bitmap under a drawing bitmap, with pinch zoom attached. Pager positions start
 * at 0 while slide numbers and the activity's layers map start at 1, so each page is stored under
 * position + 1. Creating a page builds a DrawingLayer with its notes and coordinates, and for the
 * current slide also loads those drawings into the activity's canvas; destroying a page releases
 * that layer.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.exceptions.SlideNotDownloadedException;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import android.util.Size;
import drawing.DrawingLayer;
import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

public final class SlidePagerAdapter extends PagerAdapter {
    final SlideShowActivity activity;
    /**
     * Built once, with in-memory caching turned off, and passed to every getSlideBitmap call.
     */
    ImageConfig options = null;
    private Presentation presentation;
    private LayoutInflater inflater;

    SlidePagerAdapter(SlideShowActivity activity, Presentation presentation) {
        this.activity = activity;
        this.presentation = presentation;
        inflater = activity.getLayoutInflater();
        ImageConfigBuilder builder = new ImageConfigBuilder();
        builder.setCacheInMemory(false);
        builder.resetCache();
        options = builder.build();
    }

    @Override
    public final int getCount() {
        SlideShowActivity a = activity;
        // With no slides the pager still has one page, so getCount never returns 0.
        if (presentation.getSlidesCount(a.updatedSlides, a.selectedSpeakerId) == 0) {
            return 1;
        }
        return presentation.getSlidesCount(a.updatedSlides, a.selectedSpeakerId);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        SlideShowActivity a = activity;
        int actualPosition = position + 1;

        View view = inflater.inflate(R.layout.slide_pager_image, container, false);
        ImageView imgDisplay = (ImageView) view.findViewById(R.id.pager_image);

        DrawingLayer dl = new DrawingLayer();

        try {
            // getSlideBitmap takes the slide number, which starts at 1, so slide 1 is at pager
            // position 0.
            Bitmap b = a.presentation.getSlideBitmap(actualPosition, a.updatedSlides, options, a.selectedSpeakerId);
            Drawable backgroundImage = new BitmapDrawable(a.getResources(), b);

            Size s = new Size(b.getWidth(), b.getHeight());

            Drawable drawingImage = new BitmapDrawable(a.getResources(), a.getDrawingBitmap(s));

            Drawable[] layers = new Drawable[2];
            layers[0] = backgroundImage;
            layers[1] = drawingImage;

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            imgDisplay.setImageDrawable(layerDrawable);

            PhotoViewAttacher loadTask = new PhotoViewAttacher(imgDisplay);

            dl.setCanvas(new Canvas(a.getDrawingBitmap(s)));
            dl.setZoomAttacher(loadTask);
            dl.setView(view);
            NotesData note = a.loadNotes(actualPosition, a.selectedSpeakerId);
            dl.setNotesData(note);
            // A layer already stored for this slide with non-null coordinates supplies them.
            // Otherwise the note is tagged with the selected speaker id, and the coordinates are
            // loaded for that note.
            if (a.layers.get(actualPosition) != null && ((DrawingLayer) a.layers.get(actualPosition)).getCoords() != null) {
                dl.setCoords(((DrawingLayer) a.layers.get(actualPosition)).getCoords());
            } else {
                note.setPresenterID(String.valueOf(a.selectedSpeakerId));
                List saved = a.loadCoords(note);

                // Copied into a new list so edits don't change the list returned by
                // loadCoords.
                dl.setCoords(new ArrayList<>(saved));
            }
            // Replaces any earlier layer for this slide, so the map holds the layer built most
            // recently.
            a.layers.put(actualPosition, dl);

            // ViewPager also builds neighbouring pages, so only the current slide's page pushes
            // its drawings and notes into the activity's canvas.
            if (actualPosition == a.currentSlide) {
                a.goToSlide(actualPosition);
                a.resetCanvas();
                a.loadDrawings(dl.getCoords(), dl.getNotesData());
                SlideShowActivity.showNotes(a, actualPosition);
                a.refreshDrawingView();
            }

            // An empty presentation still shows one page, and the drawing view is refreshed for
            // that page here.
            if (a.presentation.getSlidesCount(a.updatedSlides, a.selectedSpeakerId) == 0) {
                a.refreshDrawingView();
            }
        } catch (SlideNotDownloadedException e) {
            // The toast is posted to the UI thread, and the empty inflated page is still added
            // below, so the pager has a view for this position.
            a.runOnUiThread(() -> showNotDownloadedToast(this));
        }

        container.addView(view, 0);
        return view;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        SlideShowActivity a = activity;

        // This is the same position + 1 key under which instantiateItem stored the layer.
        int notesKey = position + 1;

        if (a.layers.get(notesKey) != null) {
            ((DrawingLayer) a.layers.get(notesKey)).release();
        }
        container.removeView((View) object);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == object;
    }

    public static void showNotDownloadedToast(SlidePagerAdapter slidePagerAdapter) {
        Toast.makeText(slidePagerAdapter.activity, "Slide was not downloaded. Sign out and sign back in if problem persists.", Toast.LENGTH_LONG).show();
    }
}
