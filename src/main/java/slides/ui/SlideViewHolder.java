/*
 * Caches the slide image, progress bar and index label that SlideShowAdapter stores in each row's
 * tag.
 */
package slides.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class SlideViewHolder
{
    public ImageView slideImage;
    public ProgressBar progressBar;
    public TextView slideIndex;
}
