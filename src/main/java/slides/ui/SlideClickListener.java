/*
 * Click handler for a slide image that asks the adapter's SlideShowActivity to open the slide at
 * the list position plus one, e.g. position 0 opens slide 1.
 */
package slides.ui;

import android.view.View;

import com.velnevio.mydefaultpname.SlideShowActivity;

public final class SlideClickListener implements View.OnClickListener
{
	final SlideShowAdapter adapter;
	int position;

	public SlideClickListener(SlideShowAdapter a, int p)
	{
		adapter = a;
		position = p;
	}

	@Override
	public void onClick(View v)
	{
		// Slides are numbered from 1.
		((SlideShowActivity) adapter.activity).goToSlide(position+1);
	}

}
