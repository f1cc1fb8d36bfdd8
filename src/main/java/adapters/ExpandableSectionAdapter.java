package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;

import java.util.List;
import java.util.Map;

import app.image.ImageLoaderManager;
import app.items.ConferenceItemBase;
import image.display.ImageConfig;
import searchsections.SearchSection;

/**
 * Expandable list of sections (SearchSection headers) and their items, as the content manager
 * shows the downloaded presentations and posters: each item row is drawn from its section's row
 * layout with its title, subhead and file size.
 */
public final class ExpandableSectionAdapter extends BaseExpandableListAdapter {
    private final Activity activity;
    private final List sections;
    private final Map sectionItems;
    private final ImageLoaderManager imageLoader;
    private final Conference conference;
    private final ImageConfig imageConfig;
    private final LayoutInflater inflater;

    public ExpandableSectionAdapter(Activity activity, List sections, Map sectionItems,
            ImageLoaderManager imageLoader, Conference conference, ImageConfig imageConfig) {
        this.activity = activity;
        this.sections = sections;
        this.sectionItems = sectionItems;
        this.imageLoader = imageLoader;
        this.conference = conference;
        this.imageConfig = imageConfig;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getGroupCount() {
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List items = (List) sectionItems.get(sections.get(groupPosition));
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((List) sectionItems.get(sections.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(((SearchSection) getGroup(groupPosition)).getTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SearchSection section = (SearchSection) getGroup(groupPosition);
        // Sections use different row layouts, so a recycled row is reused only for its own layout.
        View view = convertView;
        if (view == null || !Integer.valueOf(section.getLayoutRes()).equals(view.getTag())) {
            view = inflater.inflate(section.getLayoutRes(), parent, false);
            view.setTag(section.getLayoutRes());
        }
        ConferenceItemBase item = toItem(section, getChild(groupPosition, childPosition));

        setText(view, R.id.row_title_tv, item.getTitle(), true);
        setText(view, R.id.row_subhead_tv, item.getSubhead(), item.hasSubhead());
        setText(view, R.id.row_second_subhead_tv, item.getSecondSubhead(), item.hasSecondSubhead());
        setText(view, R.id.row_filesize_tv, item.getFileSize(), item.hasFileSize());
        setText(view, R.id.row_timestamp_tv, null, false);
        hide(view, R.id.row_bookmarked_iv);
        hide(view, R.id.continuable);
        hide(view, R.id.row_position_tv);

        ImageView icon = view.findViewById(R.id.row_icon_iv);
        if (icon != null) {
            if (item.hasIcon() && imageLoader != null) {
                icon.setVisibility(View.VISIBLE);
                imageLoader.displayImageWithOptions(icon, item.getIconUrl(), imageConfig);
            } else {
                icon.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** The row for a raw item: presentations (type 1) and posters (type 3). */
    private ConferenceItemBase toItem(SearchSection section, Object raw) {
        if (raw instanceof ConferenceItemBase) {
            return (ConferenceItemBase) raw;
        }
        if (raw instanceof PresentationData) {
            return new PresentationListItem((PresentationData) raw, conference, section.getVariant());
        }
        return new PosterListItem((PosterData) raw, conference, section.getVariant());
    }

    private static void setText(View row, int id, String text, boolean shown) {
        View v = row.findViewById(id);
        if (v instanceof TextView) {
            if (shown) {
                ((TextView) v).setText(text);
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    private static void hide(View row, int id) {
        View v = row.findViewById(id);
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }
}
