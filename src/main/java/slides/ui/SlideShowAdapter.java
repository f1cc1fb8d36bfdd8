/*
 * Supplies one row per slide of a presentation, each with the slide image, a progress bar and a
 * label that starts at 1. The slide count and each image URL are both asked of the presentation
 * with the same preview flag and size, so positions line up with slide files. Tapping an image
 * goes through SlideClickListener to the SlideShowActivity given to setActivity.
 */
package slides.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.presentations.Presentation;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import image.display.ImageConfig;
import app.launcher.ActivityLauncher;
import com.velnevio.mydefaultpname.SlideShowActivity;

public final class SlideShowAdapter extends ArrayAdapter
{
	protected static ImageConfig imageOptions = ActivityLauncher.createImageConfig(true, true);
	
	private LayoutInflater inflater;
    private Presentation presentation;
    private ImageLoaderManager imageLoader;
    SlideShowActivity activity = null;
    private boolean isPreview;
    private int slideSize;
    
    public SlideShowAdapter(Context ctx, ImageLoaderManager il,
    		Presentation p, boolean previewMode, int size)
    {
    	// getView below inflates list_slides itself instead of relying on ArrayAdapter's resource
    	// handling.
    	super(ctx, R.layout.list_slides, R.id.list_slide);
    	inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	presentation = p;
    	imageLoader = il;
    	EventScribeApplication.getAccountDetails();
        isPreview = previewMode;
        slideSize = size;

    }
    
    @Override
    public int getCount() 
    {
        // The count comes from the presentation rather than ArrayAdapter's empty list, using the
        // same preview and size arguments as the image URLs.
        return presentation.getSlidesCount(isPreview, slideSize);
    }
 
    @Override
    public long getItemId(int position) 
    {
        // Positions serve as ids, since slides have no other identifier here.
        return position;
    }
 
    @Override
    public View getView(int position, View v, ViewGroup p)
    {
    	ImageView iv = null;
		ProgressBar progress = null;
		TextView textLabel = null;
		
		// A new row caches its image, progress bar and label in a SlideViewHolder tag; a recycled
		// row reads them back from that tag.
		if (v == null)
		{
			
			v = inflater.inflate(R.layout.list_slides, p, false);
			SlideViewHolder viewHolder = new SlideViewHolder();
			iv = (ImageView)v.findViewById(R.id.list_slide); 
			viewHolder.slideImage       = iv;
			progress = (ProgressBar) v.findViewById(R.id.progressBar);
			viewHolder.progressBar      = progress;
			textLabel = (TextView) v.findViewById(R.id.slide_index);
			viewHolder.slideIndex    = textLabel;
				
			v.setTag(viewHolder);
		}
		else
		{
			SlideViewHolder viewHolder = (SlideViewHolder) v.getTag();
			progress = viewHolder.progressBar;
			iv = viewHolder.slideImage;
			textLabel = viewHolder.slideIndex;
		}
        // Shown again on every bind, because a recycled row may have had its bar hidden by an
        // earlier load; the bar is handed to the listener.
        progress.setVisibility(View.VISIBLE);
        
        // Position 0 requests slide "1": the number is passed as a string, together with the
        // preview flag and slide size.
        imageLoader.displayImageWithOptionsAndListener(iv, new ProgressImageListener(progress), imageOptions,
        		presentation.getFilenameURLv3((position+1)+"", isPreview, slideSize));
        
        
        textLabel.setText("Slide " + (position+1));
        
        iv.setOnClickListener(new SlideClickListener(this, position));
        
        return v;
    }
    
    /**
     * Must be called before any slide image is tapped, because SlideClickListener casts this field
     * and calls goToSlide on it.
     */
    public final void setActivity(SlideShowActivity a)
    {
    	activity = a;
    }
}
