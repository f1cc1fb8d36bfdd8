/*
 * Spinner adapter that draws plain dropdown rows or, when plainMode is false, fixed country header
 * rows at positions 0 and 52. getDropDownView chooses the row for each position, and all other
 * rows come from ArrayAdapter's default dropdown view.
 */
package slides.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

import java.util.ArrayList;

public final class StateAdapter extends ArrayAdapter 
{
   Context context; 
   Boolean plainMode;
   private int defaultIndex = 0; 
   public StateAdapter(Context context, ArrayList fav, Boolean plainMode) {
	   super(context, R.layout.attendee_profile_spinner_textview, fav); 
	   this.context = context;
	   this.plainMode = plainMode;
	} 
   @Override 
   public View getDropDownView(int position,View convertView,ViewGroup parent) { 
	   View row = convertView;
	   	// In plain mode, the item at defaultIndex, which is 0, is replaced in the dropdown by a
	   	// new empty TextView, so the first entry shows no text.
	   	if(plainMode)
	   	{
	   		row = new TextView(context);
	   		if(position == defaultIndex) {
	   			row.setVisibility(View.VISIBLE);
	   		} 
	   		else 
	   		{ 
	   			row = super.getDropDownView(position, null, parent);
	   	   	}
	   	}
	   	else
	   	{
	   		// Only header rows use this inflated layout; a view passed back in for reuse is used
	   		// as it is.
	   		if (convertView==null)  
	   		{
	   			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	   			row = inflater.inflate(R.layout.state_spinner_dropdown_item, null);
	   		}
	      
	   		TextView tv =(TextView)row.findViewById(R.id.state_item);
	      
	   		// Country header rows.
	   		if(position == 0)
	   		{
	   			tv.setText("UNITED STATES");
	   			tv.setTextColor(Color.GRAY);
	   		}
	   		else if (position == 52)
	   		{
	   			// The second header gets padding so it stands apart from the rows above it.
	   			tv.setText("CANADA");
	   			tv.setTextColor(Color.GRAY);
	   			tv.setPadding(20, 40, 0, 20);
	   		}
	   		else 
	   		{ 
	   			// Non-header rows are built by ArrayAdapter with a null convertView, so any
	   			// inflated or recycled view is discarded.
	   			row = super.getDropDownView(position, null, parent);
	   		}	
	   	}
	   	return row; 
   	} 
}
