package common.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.eventsatfmi.R;

/**
 * A touch listener that will add/remove a translucent black background
 * overlay to the View this listener is set on.
 */
public final class DarkenTouchListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() != MotionEvent.ACTION_DOWN){
        	v.setBackground(null);
        }else{
        	if(v.getBackground()==null){
        		v.setBackground(new ColorDrawable(v.getResources().getColor(R.color.translucent_overlay)));
        	}else{
        		// A view that already has a background would lose it on release, so it is rejected
        		// on touch.
        		throw new IllegalStateException("Darken touch listener can only be applied to a view without a background");
        	}
        }

        // Returning false leaves the event unconsumed, so clicks still reach the view.
        return false;
    }
}
