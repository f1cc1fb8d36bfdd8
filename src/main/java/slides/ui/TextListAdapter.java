/*
 * Shows a list of strings, each parsed as HTML into the list_content text view of the given
 * layout, and reuses row views through TextViewHolder.
 */
package slides.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

import java.util.List;

public final class TextListAdapter extends ArrayAdapter
{


	private List items;
	private int layoutId;

	public TextListAdapter(int layout, Context context, List items)
	{
		super(context, layout, items);
		this.items = items;
		layoutId = layout;
	}

	@Override
    public int getViewTypeCount()
	{
        // All rows share one layout, so a single view type is enough for recycling.
        return 1;
    }
	
	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Items must be Strings; any other element makes this cast throw ClassCastException.
		return (String) items.get(position);
	}

	@Override
	public View getView(int position, View v, ViewGroup p)
	{
		TextView text = null;
		if (v == null)
		{
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(layoutId, p, false);
			text = (TextView) v.findViewById(R.id.list_content);
			TextViewHolder vh = new TextViewHolder();
			vh.textView = text;
			v.setTag(vh);
		} 
		else 
		{
	      	TextViewHolder vh = (TextViewHolder) v.getTag();
	      	text = vh.textView;
		}	
		// Each item is parsed as HTML, so tags in it are rendered rather than shown as text.
		String rowItem = (String) items.get(position);		
		text.setText(Html.fromHtml(rowItem));
		return v;
	}
}
