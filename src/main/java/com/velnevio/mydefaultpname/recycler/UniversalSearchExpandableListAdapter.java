/*
 * Supplies group headers and child rows to an ExpandableListView. Groups are SearchSection
 * objects, and childrenByGroup maps each group object to the list of its children. getChildView
 * inflates the group's own layout, keeps the row's view holder in a ChildViewTag, then uses the
 * group's type either to wrap the child in a list-item model bound through bindItem or to bind it
 * directly with the builder's binders, the FeedRowConfig binders or the more info layout. The
 * bookmark, visited and more info click listeners read this adapter's imageLoader, context and
 * conference fields, and MoreInfoClickListener also calls notifyDataSetChanged on it.
 */
package com.velnevio.mydefaultpname.recycler;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ImageViewCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothListItem;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.recycler.FeedRowConfig;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterListItem;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationListItem;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.galnomex.WhoData;
import com.velnevio.mydefaultpname.galnomex.WhoViewModel;

import app.binding.ViewBinder;
import app.util.AppHelper;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;
import app.image.ProgressImageListener;
import app.lead2.LeadListItem;
import bookmarks.ListItem;
import app.items.ConferenceItemBase;
import app.ui.InfoElementItem;
import searchsections.SearchSection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * An adapter used by an ExpandableListView to display group and child
 * row data for all search and content related list items.
 *
 * The type of each group decides which list item wraps a child and how its
 * row view is bound.
 *
 */
public final class UniversalSearchExpandableListAdapter extends
		BaseExpandableListAdapter {

	/**
	 * Set from the BaseSearchActivity passed in; getChildView casts it back to Activity to find
	 * the focused view.
	 */
	Context context;

	// data groups and their association to a given child
	private List groups;
	/**
	 * Keys are the group objects held in groups, values are lists of children; a group with no
	 * entry counts as having zero children in getChildrenCount.
	 */
	private HashMap childrenByGroup;


	/**
	 * BookmarkClickListener and VisitedClickListener also use it to swap the icon on the tapped
	 * view.
	 */
	ImageLoaderManager imageLoader;
	/**
	 * Passed to every list-item model built in getChildView, and used by MoreInfoClickListener to
	 * build action handlers.
	 */
	Conference conference;
	/**
	 * Given as the display options for every badge and thumbnail load in bindItem.
	 */
	private ImageConfig imageRequestHandler;

	/**
	 * Taken from the builder; in this adapter only type 2 rows use these three binders.
	 */
	private final ViewBinder titleBinder;
	private final ViewBinder bookmarkedBinder;
	private final ViewBinder thumbnailBinder;

	/**
	 * Supplies the binders for type 11 feed rows.
	 */
	private final FeedRowConfig feedRowConfig;

	/**
	 * The lists and map are stored by reference, so changes the caller makes to them are read by
	 * later calls to this adapter.
	 */
	public UniversalSearchExpandableListAdapter(BaseSearchActivity context,
											 ArrayList groups,
											 HashMap childrenByGroup,
											 ImageLoaderManager imageLoader,
											 Conference session,
											 ImageConfig imageRequestHandler,
										 AdapterBuilder builder,
										 FeedRowConfig feedRowConfig) {

		this.context = context;
		this.groups = groups;
		this.childrenByGroup = childrenByGroup;
		this.imageLoader = imageLoader;
		this.conference = session;
		this.imageRequestHandler = imageRequestHandler;
		this.titleBinder = builder.titleBinder;
		this.bookmarkedBinder = builder.bookmarkedBinder;
		this.thumbnailBinder = builder.thumbnailBinder;
		this.feedRowConfig = feedRowConfig;
	}

	/**
	 *
	 * Binds the view and items properties to the specified list item.
	 *
	 * @param type - the display data for this root row
	 */
	private void bindItem(ConferenceItemBase type,
						  UniversalSearchExpandableListAdapter$UniversalItem item) {
		ImageView audio = item.audio;
		ImageView visited = item.visited;
		TextView subhead = item.subhead;
		TextView secondSubhead = item.secondSubhead;
		TextView timestamp = item.timestamp;
		TextView filesize = item.filesize;
		View continuable = item.continuable;

		View extra = item.extra;
		View badgeHolder = item.badgeHolder;
		ImageView badge1 = item.badge1;
		ImageView badge2 = item.badge2;

		// The pre-title is shown with its text only when the layout has that view and the item has
		// a pre-title; otherwise it is removed from the layout with GONE.
		if(item.preTitle != null &&
				type.hasPretitle()){
			item.preTitle.setVisibility(View.VISIBLE);
			item.preTitle.setText(type.getPretitle());
		} else if (item.preTitle != null) {
			item.preTitle.setVisibility(View.GONE);
		}

		// Titles may carry HTML markup, which Html.fromHtml turns into styled text; the colour is
		// set to white again on every bind.
		item.title.setText(Html.fromHtml(type.getTitle()));
		item.title.setTextColor(context.getColor(R.color.white));

		// A bookmarkable item gets a new BookmarkClickListener on each bind, replacing any
		// listener a recycled row still holds, and the icon for each state is the same one that
		// listener shows after a toggle into that state. Items that are not bookmarkable hide the
		// icon with INVISIBLE, which keeps its space in the layout.
		if (type.isBookmarkable() == true) {
			item.bookmarked.setOnClickListener(new BookmarkClickListener(this, type));
			if (type.isBookmarked()) {
				imageLoader.displayImage(item.bookmarked,
						"drawable://2131231002");
			} else {
				imageLoader.displayImage(item.bookmarked,
						"drawable://2131231001");
			}
		} else {
			if (item.bookmarked != null) {
				item.bookmarked.setVisibility(View.INVISIBLE);
			}
		}

		// The audio indicator is removed with GONE when the item has no audio.
		if (audio != null) {
			if (type.hasAudio() == true) {
				audio.setVisibility(View.VISIBLE);
			} else {
				audio.setVisibility(View.GONE);
			}
		}

		// Items that cannot be marked visited leave the visited view as it is; the others get a
		// new VisitedClickListener and the icon for their current state.
		if (type.canMarkVisited() == true) {
			visited.setOnClickListener(new VisitedClickListener(this, type));

			if (type.isVisited()) {
				imageLoader.displayImage(visited, "drawable://2131231422");
			} else {
				imageLoader.displayImage(visited, "drawable://2131231421");
			}
		}

		// Badges take precedence over the icon. Anchoring the title LEFT_OF the badge holder stops
		// the title text from running under the badges, and the thumbnail is hidden while badges
		// show.
		if (type.hasBadges() == true) {
			((RelativeLayout.LayoutParams) item.title.getLayoutParams())
					.addRule(RelativeLayout.LEFT_OF, badgeHolder.getId());

			item.thumbnail.setVisibility(View.GONE);

			// Clear recycled badge images and cancel their pending loads
			badge1.setImageBitmap(null);
			badge1.setImageDrawable(null);
			// Without the cancel, a load started for the item this row showed before could finish
			// after this bind and put the old badge back.
			imageLoader.cancelImageTask(badge1);

			badge2.setImageBitmap(null);
			badge2.setImageDrawable(null);
			imageLoader.cancelImageTask(badge2);

			// Each badge loads only when its URL has text; an empty or missing URL removes that
			// badge with GONE.
			if (AppHelper.hasText(type.getBadgeUrl1())) {
				badge1.setVisibility(View.VISIBLE);
				imageLoader.displayImageWithOptionsAndListener(badge1,
						new ProgressImageListener(), imageRequestHandler,
						type.getBadgeUrl1());
			} else {
				badge1.setVisibility(View.GONE);
			}

			if (AppHelper.hasText(type.getBadgeUrl2())) {
				badge2.setVisibility(View.VISIBLE);
				imageLoader.displayImageWithOptionsAndListener(badge2,
						new ProgressImageListener(), imageRequestHandler,
						type.getBadgeUrl2());
			} else {
				badge2.setVisibility(View.GONE);
			}
		} else if (type.hasIcon() == true) {

			final ImageView thumb = item.thumbnail;

			// Clear the recycled image and cancel its pending load
			thumb.setImageBitmap(null);
			thumb.setImageDrawable(null);
			imageLoader.cancelImageTask(thumb);
			// The item decides whether the icon is visible; the thumbnail URL is requested either
			// way.
			thumb.setVisibility(type.getIconVisibility());

			imageLoader.displayImageWithOptionsAndListener(thumb,
					new ProgressImageListener(), imageRequestHandler,
					type.getThumbnailUrl());
		} else {
			// With neither badges nor an icon, the thumbnail is removed with GONE when the layout
			// has one.
			if (item.thumbnail != null) {
				item.thumbnail.setVisibility(View.GONE);
			}
		}

		// When there is no date text the helper is still called, with empty strings, so the view
		// is updated on every bind instead of keeping what a recycled row set; the last argument
		// is INVISIBLE here and for file size and subhead.
		if (type.hasDateText() == true) {
			String value = type.getDateText();
			app.util.UiHelpers.setTextOrHide(timestamp, value, value, View.INVISIBLE);
		} else if (timestamp != null) {
			app.util.UiHelpers.setTextOrHide(timestamp, "", "", View.INVISIBLE);
		}

		if (type.hasFileSize() == true) {
			String value = type.getFileSize();
			app.util.UiHelpers.setTextOrHide(filesize, value, value, View.INVISIBLE);
		} else if (filesize != null) {
			app.util.UiHelpers.setTextOrHide(filesize, "", "", View.INVISIBLE);
		}

		if (type.hasSubhead() == true) {
			String value = type.getSubhead();
			app.util.UiHelpers.setTextOrHide(subhead, value, value, View.INVISIBLE);

		} else if (subhead != null) {
			app.util.UiHelpers.setTextOrHide(subhead, "", "", View.INVISIBLE);
		}

		// Unlike the fields above, the second subhead passes GONE as the last argument.
		if (type.hasSecondSubhead() == true) {
			String value = type.getSecondSubhead();
			app.util.UiHelpers.setTextOrHide(secondSubhead, value, value, View.GONE);
		} else if (secondSubhead != null) {
			app.util.UiHelpers.setTextOrHide(secondSubhead, "", "", View.GONE);
		}

		// In this path the continuable marker is always hidden.
		if(continuable!=null) {
			continuable.setVisibility(View.GONE);
		}

		// Only the extra view's visibility follows the extra text; its text is not set here.
		if (AppHelper.hasText(type.getExtraText())) {
			extra.setVisibility(View.VISIBLE);
		} else {
			if (extra != null) {
				extra.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Finds the group's child list through the group object rather than its position, then indexes
	 * into it.
	 */
	@Override
	public Object getChild(int groupPosition, int childPosititon) {
		return ((List<?>) childrenByGroup.get(groups.get(groupPosition)))
				.get(childPosititon);
	}

	/**
	 * Ids are plain positions, in line with hasStableIds returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		UniversalSearchExpandableListAdapter$UniversalItem item = null;

		// a recycled view is reused only when it was built for the same group
		if (convertView == null ||
				(convertView != null && ((ChildViewTag) convertView.getTag()) != null
						&& (((ChildViewTag) convertView.getTag()).position != groupPosition))) {

			// hide the soft keyboard before inflating a new row
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			// The keyboard step is skipped when the manager is null. With nothing focused, a new
			// View is used in its place so there is a view whose window token can be passed.
			if (imm != null) {
				Activity activity = (Activity) context;
				View view = activity.getCurrentFocus();
				if (view == null) {
					view = new View(activity);
				}

				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}

			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// inflate the layout defined for this group
			convertView = infalInflater.inflate(((SearchSection) getGroup(groupPosition)).getLayoutRes(), parent, false);

			item = new UniversalSearchExpandableListAdapter$UniversalItem(convertView);

			// The tag pairs the holder with the group position used by the recycle test above.
			// Example: a row built for group 0 and offered for group 2 fails that test, so a fresh
			// row is inflated from group 2's layout.
			convertView.setTag(new ChildViewTag(item, groupPosition));

		} else {
			// A recycled row from the same group reuses its holder without looking up its views
			// again.
			item = ((ChildViewTag) convertView.getTag()).item;
		}

		// Padding is reset on every call; types 5 and 13 override it below.
		convertView.setPadding(0, 10, 0, 10);

		// The type picks the case below; the variant is passed unchanged into each list-item
		// model.
		int groupId = ((SearchSection) getGroup(groupPosition)).getType();
		int variant = ((SearchSection) getGroup(groupPosition)).getVariant();

		// the group type decides how the child row is bound
		switch (groupId) {

		// Types 1, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14 and 15 wrap the child in a ConferenceItemBase
		// and go through bindItem; types 2, 11 and 13 bind their views directly. Any other type
		// binds nothing and the row is returned as inflated or recycled.
		case 1:
			PresentationData presentation = (PresentationData) getChild(
					groupPosition, childPosition);
			ConferenceItemBase eventDataListItem = new PresentationListItem(presentation, conference, variant);

			bindItem(eventDataListItem, item);
			break;

		case 2:

			PresenterData pd = (PresenterData) getChild(groupPosition,
					childPosition);

			TextView title = item.title;

			// Presenter rows use the builder's binders and pass childPosition, the position within
			// this group.
			titleBinder.bind(title, pd, childPosition);
			bookmarkedBinder.bind(item.bookmarked, pd, childPosition);
			thumbnailBinder.bind(item.thumbnail, pd, childPosition);
			break;

		case 12:
			PresentationData listedPresentation = (PresentationData) getChild(
					groupPosition, childPosition);
			// Same PresentationData as type 1, but wrapped in a ListItem instead of a
			// PresentationListItem.
			ConferenceItemBase presentationListItem = new ListItem(listedPresentation, conference, variant);

			bindItem(presentationListItem, item);
			break;

		case 11:

			FeedData feed = (FeedData) getChild(groupPosition, childPosition);

			FeedRowConfig feedConfig = this.feedRowConfig;
			// Each feed binder is first given its view through bound, then the feed item is bound
			// through bind below.
			feedConfig.cardColorBinder.bound(item.cell);
			feedConfig.toolbarColorBinder.bound(item.secondaryLayoutHolder);
			feedConfig.headerBinder.bound(item.title);
			feedConfig.footerBinder.bound(item.bookmarked);
			feedConfig.emptyBinder.bound(item.thumbnail);
			feedConfig.loadingBinder.bound(item.compoundButton);
			feedConfig.titleBinder.bound(item.subhead);
			feedConfig.badgeBinder.bound(item.secondSubhead);
			feedConfig.subtitleBinder.bound(item.extra);
			feedConfig.dateBinder.bound(item.timestamp);
			feedConfig.photoBinder.bound(item.image);
			feedConfig.likeCountBinder.bound(item.rowLikes);
			feedConfig.nameBinder.bound(item.rowLike);
			feedConfig.likeIconBinder.bound(item.rowLikeImage);
			feedConfig.menuBinder.bound(item.rowShare);
			feedConfig.menuActionBinder.bound(item.rowShareImage);
			feedConfig.shareTextBinder.bound(item.rowComment);
			feedConfig.shareBinder.bound(item.rowCommentImage);
			feedConfig.commentsBinder.bound(item.comment1);
			feedConfig.latestCommentBinder.bound(item.appUserBlock);

			feedConfig.cardColorBinder.bind(item.cell, feed, childPosition);
			feedConfig.toolbarColorBinder.bind(item.secondaryLayoutHolder, feed, childPosition);

			// Each call throws NullPointerException if that binder is null; these seven binders
			// get their views through bound above but are not asked to bind the feed here.
			feedConfig.headerBinder.getClass();
			feedConfig.footerBinder.getClass();
			feedConfig.emptyBinder.getClass();
			feedConfig.loadingBinder.getClass();
			feedConfig.titleBinder.getClass();
			feedConfig.badgeBinder.getClass();
			feedConfig.subtitleBinder.getClass();

			feedConfig.dateBinder.bind(item.timestamp, feed, childPosition);
			feedConfig.photoBinder.bind(item.image, feed, childPosition);
			feedConfig.likeCountBinder.bind(item.rowLikes, feed, childPosition);
			feedConfig.nameBinder.bind(item.rowLike, feed, childPosition);
			feedConfig.likeIconBinder.bind(item.rowLikeImage, feed, childPosition);
			feedConfig.menuBinder.bind(item.rowShare, feed, childPosition);
			feedConfig.menuActionBinder.bind(item.rowShareImage, feed, childPosition);
			feedConfig.shareTextBinder.bind(item.rowComment, feed, childPosition);
			feedConfig.shareBinder.bind(item.rowCommentImage, feed, childPosition);
			feedConfig.commentsBinder.bind(item.comment1, feed, childPosition);
			feedConfig.latestCommentBinder.bind(item.appUserBlock, feed, childPosition);

			break;

		case 3:
			PosterData posterData = (PosterData) getChild(groupPosition,
					childPosition);
			ConferenceItemBase posterDataListItem = new PosterListItem(posterData, conference, variant);

			bindItem(posterDataListItem, item);
			break;
		case 14:
			BoothStaffItem boothStaffItem = (BoothStaffItem) getChild(groupPosition,
					childPosition);
			// Booth staff and booths both use BoothListItem, passing 1 here and 0 for type 5 as
			// the last argument.
			ConferenceItemBase boothStaffDataListItem =
					new BoothListItem(boothStaffItem, conference, variant, 1);

			bindItem(boothStaffDataListItem, item);
			break;
		case 5:
			// Booth rows drop the vertical padding set above.
			convertView.setPadding(0, 0, 0, 0);
			BoothData boothData = (BoothData) getChild(groupPosition, childPosition);
			ConferenceItemBase boothDataListItem = new BoothListItem(boothData, conference, variant, 0);

			bindItem(boothDataListItem, item);
			break;
		case 15:
			LeadEntity lead = (LeadEntity) getChild(groupPosition, childPosition);
			ConferenceItemBase leadItem = new LeadListItem(lead, conference, variant);

			bindItem(leadItem, item);
			break;

		case 4:

			PosterPresenterData ppd = (PosterPresenterData) getChild(groupPosition,
					childPosition);
			ConferenceItemBase qlli = new ListItem(ppd, conference, variant);

			bindItem(qlli, item);

			break;

		case 6:
			AppUser au = (AppUser) getChild(groupPosition, childPosition);

			ConferenceItemBase al = new ListItem(au, conference, variant, ListItem.Type.ALBUMS);
			bindItem(al, item);

			break;
		case 7:
			AttendeeData pv = (AttendeeData) getChild(groupPosition, childPosition);

			ConferenceItemBase kl = new ListItem(pv, conference, variant, ListItem.Type.ATTENDEES);
			bindItem(kl, item);

			break;

		case 8:
			WhoData ww = (WhoData) getChild(groupPosition, childPosition);
			ConferenceItemBase wwv = new WhoViewModel(ww, conference, variant);

			bindItem(wwv, item);

			break;

		case 9:
			DocumentData dd = (DocumentData) getChild(groupPosition, childPosition);
			ConferenceItemBase dv = new ListItem(dd, conference, variant, ListItem.Type.DOCUMENTS);

			bindItem(dv, item);

			break;

		case 10:
			TeamMember tm = (TeamMember) getChild(groupPosition, childPosition);
			ConferenceItemBase dt = new ListItem(tm, conference, variant, ListItem.Type.TEAM_MEMBERS);

			bindItem(dt, item);

			break;

		case 13:
			// More info rows keep only a 3 pixel bottom padding.
			convertView.setPadding(0, 0, 0, 3);
			MoreInfoElement moreInfoElement = (MoreInfoElement) getChild(groupPosition, childPosition);
			// A new InfoElementItem is built on each call, and that same object goes to
			// MoreInfoClickListener, which toggles it.
			InfoElementItem viewModel = new InfoElementItem(moreInfoElement, conference, variant);

			WebView webView = item.webView;
			TextView titleView = item.titlem;
			ImageView arrowView = item.arrowView;
			View webViewContainer = item.webViewContainer;
			View secondSubheadm = item.secondSubheadm;

			// The title and the header strip use the bucket colours, and the arrow is tinted with
			// the same foreground colour as the title.
			titleView.setText(viewModel.getTitle());
			titleView.setTextColor(viewModel.getBucketForegroundColor());

			secondSubheadm.setBackgroundColor(viewModel.getBucketBackgroundColor());
			ImageViewCompat.setImageTintList(arrowView, ColorStateList.valueOf(viewModel.getBucketForegroundColor()));

			switch (viewModel.getInfoElementType()) {
			case HTML:
				// Expanded shows the web view container and turns the arrow 90 degrees; collapsed
				// removes the container with GONE and puts the arrow back at 0.
				if (viewModel.isExpanded()) {
					webViewContainer.setVisibility(View.VISIBLE);
					arrowView.setRotation(90f);
				} else {
					webViewContainer.setVisibility(View.GONE);
					arrowView.setRotation(0f);
				}

				webViewContainer.setBackgroundColor(viewModel.getBackgroundColor());
				// Colours reach the HTML as hex strings from Integer.toHexString with alpha
				// included; for example opaque black 0xFF000000 becomes "ff000000".
				app.util.UiHelpers.loadHtmlWithColors(webView, viewModel.getText(), app.util.UiHelpers.webBodyFontSize(),
						Integer.toHexString(viewModel.getBackgroundColor()),
						Integer.toHexString(viewModel.getForegroundColor()));
				arrowView.setVisibility(View.VISIBLE);

				secondSubheadm.setOnClickListener(new MoreInfoClickListener(this, viewModel));
				break;
			case PDF:
			// These types show only the header strip; the web view container and the arrow are
			// removed, and a tap goes to MoreInfoClickListener.
			case Link:
			case Action:
				webViewContainer.setVisibility(View.GONE);
				arrowView.setVisibility(View.GONE);
				secondSubheadm.setOnClickListener(new MoreInfoClickListener(this, viewModel));
				break;
			// Any other element type gets no click listener here.
			default:
				break;
			}

			break;

		}

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group with no entry in the map reports zero children instead of failing.
		return childrenByGroup.get(groups.get(groupPosition)) != null
				? ((List<?>) childrenByGroup.get(groups.get(groupPosition))).size() : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// The header shows the section title followed by its child count; for example a title
		// "Posters" with 3 children shows "Posters (3)".
		SearchSection group = (SearchSection) getGroup(groupPosition);
		String headerTitle = group.getTitle();
		int count = getChildrenCount(groupPosition);

		// All headers share one layout, so any recycled header view is reused without checking it.
		if (convertView == null) {
			LayoutInflater infalInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = infalInflater.inflate(
					R.layout.universal_search_row_title, parent, false);
		}

		TextView lblListHeader = (TextView) convertView
				.findViewById(R.id.lblListHeader);
		// The bold typeface is applied on every call, so recycled header views also get it.
		lblListHeader.setTypeface(null, Typeface.BOLD);
		lblListHeader.setText(headerTitle + " (" + count + ")");

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are positions, which change whenever the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child is selectable, so child clicks are reported for all rows.
		return true;
	}

}
