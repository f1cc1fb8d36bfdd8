/*
 * Backs an expandable list of grouped search results: groups holds GroupItem headers and
 * childrenByGroup maps each group object to its list of raw records. getChildView inflates the
 * group's own layout, caches its views in a RowHolder tagged on the row, wraps the record in a
 * list-item type chosen by the group's type code, and hands it to bindRow, which fills text,
 * icons, badges and the bookmark and visited toggles. Headers show the title with the child count,
 * and the click listeners reach back through imageLoader to swap icons.
 */
package app.ui2;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presenters.PresenterData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.items.ConferenceItemBase;
import app.items.GroupItem;
import app.util.AppHelper;
import bookmarks.ListItem;
import image.display.ImageConfig;

public final class ExpandableResultsAdapter extends BaseExpandableListAdapter
{

    /**
     * childMap is looked up with the entries of groupList as keys, so both must describe the same
     * groups for getChild and getChildrenCount to find anything.
     */
    public ExpandableResultsAdapter(BaseActivity activity, ArrayList groupList, HashMap childMap, ImageLoaderManager loader, Conference currentConference, ImageConfig imageConfig)
    {
        context = activity;
        groups = groupList;
        childrenByGroup = childMap;
        imageLoader = loader;
        conference = currentConference;
        options = imageConfig;
    }

    /**
     * Fills a RowHolder from any list-item type; rows are recycled, so the branches clear or
     * overwrite what a previous item left.
     */
    private void bindRow(ConferenceItemBase item, RowHolder holder)
    {
        View badgeHolder = holder.badgeHolderView;
        android.widget.ImageView icon = holder.iconView;
        android.widget.TextView pretitle = holder.pretitleView;
        TextView title = holder.titleView;
        ImageView bookmarkIcon = holder.bookmarkView;
        ImageView visitedIcon = holder.visitedView;
        TextView subhead = holder.subheadView;
        TextView fileSize = holder.fileSizeView;
        TextView secondSubhead = holder.secondSubheadView;
        View timestamp = holder.timestampView;
        View continuable = holder.continuableView;
        ImageView badge1 = holder.badge1View;
        ImageView badge2 = holder.badge2View;
        title.setText(Html.fromHtml(item.getTitle()));
        if(item.hasPretitle())
        {
            pretitle.setVisibility(View.VISIBLE);
            // The pretitle is wrapped in parentheses before HTML parsing, so "Keynote" shows as
            // "(Keynote)".
            pretitle.setText(Html.fromHtml((new StringBuilder("(")).append(item.getPretitle()).append(")").toString()));
        } else
        if(pretitle != null)
            pretitle.setVisibility(View.GONE);
        if(item.isBookmarkable())
        {
            // A fresh listener is attached on each bind because a recycled row now shows a
            // different item; the image here matches the current state and the listener swaps it
            // on click.
            bookmarkIcon.setOnClickListener(new BookmarkClickListener(this, item));
            if(item.isBookmarked())
                imageLoader.displayImage(bookmarkIcon, "drawable://2131231002");
            else
                imageLoader.displayImage(bookmarkIcon, "drawable://2131231001");
        }
        if(item.canMarkVisited())
        {
            // Same pattern for the visited toggle, with its own pair of drawables.
            visitedIcon.setOnClickListener(new VisitedClickListener(this, item));
            if(item.isVisited())
                imageLoader.displayImage(visitedIcon, "drawable://2131231422");
            else
                imageLoader.displayImage(visitedIcon, "drawable://2131231421");
        }
        if(item.hasBadges())
        {
            // Rule 0 is RelativeLayout.LEFT_OF, placing the title left of the badge holder so long
            // titles don't run under the badges; the item icon is hidden in this layout.
            android.widget.RelativeLayout.LayoutParams layoutParams = (android.widget.RelativeLayout.LayoutParams)title.getLayoutParams();
            layoutParams.addRule(0, badgeHolder.getId());
            icon.setVisibility(View.GONE);
            // Clearing both image sources and cancelling any pending load keeps a recycled row
            // from showing, or later receiving, the previous item's badge.
            badge1.setImageBitmap(null);
            badge1.setImageDrawable(null);
            imageLoader.cancelImageTask(badge1);
            badge2.setImageBitmap(null);
            badge2.setImageDrawable(null);
            imageLoader.cancelImageTask(badge2);
            // Each badge is shown and loaded only when its URL has text; otherwise it is removed
            // from the layout.
            if(AppHelper.hasText(item.getBadgeUrl1()))
            {
                badge1.setVisibility(View.VISIBLE);
                imageLoader.displayImageWithOptionsAndListener(badge1, new ProgressImageListener(), options, item.getBadgeUrl1());
            } else
            {
                badge1.setVisibility(View.GONE);
            }
            if(AppHelper.hasText(item.getBadgeUrl2()))
            {
                badge2.setVisibility(View.VISIBLE);
                imageLoader.displayImageWithOptionsAndListener(badge2, new ProgressImageListener(), options, item.getBadgeUrl2());
            } else
            {
                badge2.setVisibility(View.GONE);
            }
        } else
        {
            // Without badges the row shows an icon, size and subheads instead; the icon is cleared
            // and its load cancelled before the new URL loads, and its visibility comes from the
            // item.
            if(item.hasIcon())
            {
                icon.setImageBitmap(null);
                icon.setImageDrawable(null);
                imageLoader.cancelImageTask(icon);
                icon.setVisibility(item.getIconVisibility());
                String iconUrl = item.getIconUrl();
                imageLoader.displayImageWithOptionsAndListener(icon, new ProgressImageListener(), options, iconUrl);
            } else
            if(icon != null)
                icon.setVisibility(View.GONE);
            if(item.hasFileSize())
            {
                String text = item.getFileSize();
                // Items lacking a field still pass through the same helper, with empty strings,
                // instead of leaving the view untouched.
                app.util.UiHelpers.setTextOrHide(fileSize, text, text, 4);
            } else
            if(fileSize != null)
                app.util.UiHelpers.setTextOrHide(fileSize, "", "", 4);
            if(item.hasSecondSubhead())
            {
                String text = item.getSecondSubhead();
                app.util.UiHelpers.setTextOrHide(secondSubhead, text, text, 4);
            } else
            if(secondSubhead != null)
                app.util.UiHelpers.setTextOrHide(secondSubhead, "", "", 4);
            if(item.hasSubhead())
            {
                String text = item.getSubhead();
                app.util.UiHelpers.setTextOrHide(subhead, text, text, 4);
            } else
            if(subhead != null)
                app.util.UiHelpers.setTextOrHide(subhead, "", "", 4);
            // This branch always hides the timestamp.
            if(timestamp != null)
                timestamp.setVisibility(View.GONE);
            if(item.isContinuable())
                continuable.setVisibility(View.VISIBLE);
            else
            if(continuable != null)
                continuable.setVisibility(View.GONE);
        }
    }

    @Override
    public final Object getChild(int i, int j)
    {
        // Looks the group object up in the map, then takes position j; the list only asks within
        // getChildrenCount, which is 0 for groups without a list.
        return ((List)childrenByGroup.get(groups.get(i))).get(j);
    }

    @Override
    public final long getChildId(int i, int j)
    {
        // Ids are plain child positions, repeated across groups, which is why hasStableIds returns
        // false.
        return (long)j;
    }

    @Override
    public final View getChildView(int i, int j, boolean isLastChild, View convertView, ViewGroup parent)
    {
        RowHolder holder;
        View row;
        // A recycled row is reused only if it was built for this same group, because each group
        // may inflate a different layout with different views; otherwise a new row is inflated and
        // its views cached in the tag.
        if(convertView != null && (convertView.getTag() == null || ((ChildViewHolder)convertView.getTag()).groupPosition == i))
        {
            holder = ((ChildViewHolder)convertView.getTag()).holder;
            row = convertView;
        } else
        {
            // Inflated against the parent for correct layout params but not attached; the list
            // view adds it.
            row = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(((GroupItem)getGroup(i)).getLayoutId(), parent, false);
            ImageView iconView = (ImageView)row.findViewById(R.id.row_icon_iv);
            TextView pretitleView = (TextView)row.findViewById(R.id.row_pretitle_tv);
            TextView titleView = (TextView)row.findViewById(R.id.row_title_tv);
            ImageView bookmarkView = (ImageView)row.findViewById(R.id.row_bookmarked_iv);
            ImageView visitedView = (ImageView)row.findViewById(R.id.row_visited_iv);
            TextView subheadView = (TextView)row.findViewById(R.id.row_subhead_tv);
            TextView secondSubheadView = (TextView)row.findViewById(R.id.row_second_subhead_tv);
            TextView fileSizeView = (TextView)row.findViewById(R.id.row_filesize_tv);
            TextView timestampView = (TextView)row.findViewById(R.id.row_timestamp_tv);
            TextView continuableView = (TextView)row.findViewById(R.id.continuable);
            TextView extraView = (TextView)row.findViewById(R.id.row_extra_tv);
            ImageView badge1View = (ImageView)row.findViewById(R.id.badge1);
            ImageView badge2View = (ImageView)row.findViewById(R.id.badge2);
            RelativeLayout badgeHolder = (RelativeLayout)row.findViewById(R.id.badgeHolder);
            holder = new RowHolder(pretitleView, titleView, iconView, bookmarkView, visitedView, subheadView, secondSubheadView, fileSizeView, timestampView, continuableView, extraView, badge1View, badge2View, badgeHolder);
            row.setTag(new ChildViewHolder(holder, i));
        }
        // Rows get 10 px of vertical padding, which the booth branch sets back to 0.
        row.setPadding(0, 10, 0, 10);
        // Type codes pick the wrapper: 1 presentations, 2 presenters, 3 posters, 4 poster
        // speakers, 5 booths, 6 app users, 7 attendees; any other code returns the row without
        // binding.
        int type = ((GroupItem)getGroup(i)).getType();
        int mode = ((GroupItem)getGroup(i)).getDisplayMode();
        if(type == 1)
        {
            PresentationListItem presentationItem = new PresentationListItem((PresentationData)getChild(i, j), conference, mode);
            bindRow(presentationItem, holder);
        } else
        if(type == 2)
        {
            ListItem presenterItem = new ListItem((PresenterData)getChild(i, j), conference, mode);
            bindRow(presenterItem, holder);
        } else
        if(type == 5)
        {
            row.setPadding(0, 0, 0, 0);
            BoothListItem boothItem = new BoothListItem((BoothData)getChild(i, j), conference, mode, 0);
            bindRow(boothItem, holder);
        } else
        if(type == 3)
        {
            PosterListItem posterItem = new PosterListItem((PosterData)getChild(i, j), conference, mode);
            bindRow(posterItem, holder);
        } else
        if(type == 4)
        {
            ListItem speakerItem = new ListItem((PosterSpeaker)getChild(i, j), conference, mode, ListItem.Type.POSTER_SPEAKERS);
            bindRow(speakerItem, holder);
        } else
        if(type == 6)
        {
            ListItem appUserItem = new ListItem((AppUser)getChild(i, j), conference, mode, ListItem.Type.ALBUMS);
            bindRow(appUserItem, holder);
        } else
        if(type == 7)
        {
            ListItem attendeeItem = new ListItem((AttendeeData)getChild(i, j), conference, mode, ListItem.Type.ATTENDEES);
            bindRow(attendeeItem, holder);
        }
        return row;
    }

    @Override
    public final int getChildrenCount(int i)
    {
        boolean hasChildren;
        int count;
        // A group with no entry in the map counts as empty rather than failing.
        if(childrenByGroup.get(groups.get(i)) != null)
            hasChildren = true;
        else
            hasChildren = false;
        count = 0;
        if(hasChildren)
            count = ((List)childrenByGroup.get(groups.get(i))).size();
        return count;
    }

    @Override
    public final Object getGroup(int i)
    {
        return groups.get(i);
    }

    @Override
    public final int getGroupCount()
    {
        return groups.size();
    }

    @Override
    public final long getGroupId(int i)
    {
        return (long)i;
    }

    @Override
    public final View getGroupView(int i, boolean isExpanded, View convertView, ViewGroup parent)
    {
        String title = ((GroupItem)getGroup(i)).getTitle();
        // All headers share one layout, so any recycled header view is reused as is.
        if(convertView == null)
            convertView = ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(R.layout.universal_search_row_title, null);
        TextView header = (TextView)convertView.findViewById(R.id.lblListHeader);
        // Style 1 is Typeface.BOLD; with a null family Android uses the default typeface in that
        // style.
        header.setTypeface(null, 1);
        // A group titled "Talks" with 3 children reads "Talks (3)"; String.valueOf turns a null
        // title into "null".
        header.setText((new StringBuilder(String.valueOf(title))).append(" (").append(getChildrenCount(i)).append(")").toString());
        return convertView;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    @Override
    public final boolean isChildSelectable(int i, int j)
    {
        return true;
    }

    private Context context;
    private List groups;
    private HashMap childrenByGroup;
    /**
     * Package-private so the bookmark and visited listeners can reuse the same loader.
     */
    ImageLoaderManager imageLoader;
    private Conference conference;
    private ImageConfig options;
}
