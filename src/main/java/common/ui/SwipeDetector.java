/*
 * Classifies a touch gesture as a swipe by comparing each move position with the position where
 * the touch went down, and reports through isSwiped whether one happened. The state is reset on
 * each ACTION_DOWN and kept through ACTION_UP, so isSwiped answers for the latest gesture until
 * the next touch starts.
 */
package common.ui;

import android.view.MotionEvent;
import android.view.View;

import common.ui.SwipeDetector.Action;

public final class SwipeDetector implements View.OnTouchListener
{
	/**
	 * Swipe directions: left to right, right to left, top to bottom, bottom to top.
	 */
	public enum Action {
		None, LR, RL, TB, BT
	}

	private float downX, downY, lastX;

	private Action swipeAction = Action.None;


	public final boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{

		case MotionEvent.ACTION_DOWN:
		    downX = event.getX();
		    downY = event.getY();
		    swipeAction = Action.None;
		    return false;

		case MotionEvent.ACTION_UP:
			return false;

		case MotionEvent.ACTION_MOVE:
			float currentX = event.getX(); 
			lastX = currentX;
			float currentY = event.getY();
			
		    // Deltas are start minus current, so a negative deltaX means the finger moved right:
		    // down at x=50 and a move to x=200 give -150, past the threshold of 100, so LR.
		    float deltaX = downX - currentX;
		    float deltaY = downY - currentY;
		    
		    if(Math.abs(deltaX) > 100)
		    {
		        if (deltaX < 0)
		        {
		            swipeAction = Action.LR;
		            return true;
		        }
		        if (deltaX > 0)
		        {
		            swipeAction = Action.RL;
		            return true;
		        }
		    }
		    else
		    {
		    	// Vertical movement is checked only when horizontal movement is within 100, so
		    	// horizontal swipes take precedence; vertical swipes return false and leave the
		    	// event unconsumed.
		    	if(Math.abs(deltaY)>100)
		    	{
		    		if (deltaY < 0)
		    		{
		    			swipeAction = Action.TB;
		    			return false;
		    		}
		    		if (deltaY > 0)
		    		{
		    			swipeAction = Action.BT;
		    			return false;
		    		}
		    	}
		    }

			// Moves below both thresholds are still consumed.
			return true;
		}

		return false;
	}
	
	public final boolean isSwiped()
	{
		return swipeAction!= Action.None;
	}

}
