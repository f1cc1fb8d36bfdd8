package com.velnevio.mydefaultpname.feed.recycler;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.feed.FeedData;

import java.util.List;

/**
 * The RecyclerView adapter of the feed screens, filled from a {@link FeedRowConfig}.
 *
 * In the list (FeedSearchActivity) every item is a post, shown in the config's layout through the
 * feed binders. In the details (FeedDetailsActivity, config.feedData set) the first row is that
 * post in the feed_row layout, and each following row is one of its commenters (the post's
 * getAllAppUsers(), in comment order), shown in the config's layout through placeholderBinder.
 */
public final class FeedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private static final int TYPE_POST = 0;
	private static final int TYPE_COMMENT = 1;

	private final LayoutInflater inflater;
	private final FeedRowConfig config;

	public FeedRecyclerAdapter(Activity activity, FeedRowConfig config) {
		this.inflater = LayoutInflater.from(activity);
		this.config = config;
	}

	private boolean isDetails() {
		return config.feedData != null;
	}

	@Override
	public int getItemViewType(int position) {
		return isDetails() && position > 0 ? TYPE_COMMENT : TYPE_POST;
	}

	@Override
	public int getItemCount() {
		if (isDetails()) {
			return 1 + config.feedData.getAllAppUsers().size();
		}
		return config.items == null ? 0 : config.items.size();
	}

	private Object getItem(int position) {
		if (isDetails()) {
			return position == 0 ? config.feedData
					: config.feedData.getAllAppUsers().get(position - 1);
		}
		return config.items.get(position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_COMMENT) {
			View row = inflater.inflate(config.layoutId, parent, false);
			config.placeholderBinder.bound(row);
			return new CommentHolder(row);
		}
		int layout = isDetails() ? R.layout.feed_row : config.layoutId;
		PostHolder holder = new PostHolder(inflater.inflate(layout, parent, false));
		config.cardColorBinder.bound(holder.card);
		config.toolbarColorBinder.bound(holder.toolbar);
		config.dateBinder.bound(holder.date);
		config.photoBinder.bound(holder.photo);
		config.likeCountBinder.bound(holder.likeCount);
		config.nameBinder.bound(holder.likeText);
		config.likeIconBinder.bound(holder.likeIcon);
		config.shareTextBinder.bound(holder.commentText);
		config.shareBinder.bound(holder.commentIcon);
		config.menuBinder.bound(holder.shareText);
		config.menuActionBinder.bound(holder.shareIcon);
		config.commentsBinder.bound(holder.comments);
		config.latestCommentBinder.bound(holder.latestComment);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		Object item = getItem(position);
		if (viewHolder instanceof CommentHolder) {
			config.placeholderBinder.bind(viewHolder.itemView, item, position);
			return;
		}
		PostHolder holder = (PostHolder) viewHolder;
		FeedData post = (FeedData) item;
		config.cardColorBinder.bind(holder.card, post, position);
		config.toolbarColorBinder.bind(holder.toolbar, post, position);
		config.dateBinder.bind(holder.date, post, position);
		config.photoBinder.bind(holder.photo, post, position);
		config.likeCountBinder.bind(holder.likeCount, post, position);
		config.nameBinder.bind(holder.likeText, post, position);
		config.likeIconBinder.bind(holder.likeIcon, post, position);
		config.shareTextBinder.bind(holder.commentText, post, position);
		config.shareBinder.bind(holder.commentIcon, post, position);
		config.menuBinder.bind(holder.shareText, post, position);
		config.menuActionBinder.bind(holder.shareIcon, post, position);
		config.commentsBinder.bind(holder.comments, post, position);
		config.latestCommentBinder.bind(holder.latestComment, post, position);
	}

	/** A post row; a tap on it goes to the config's item click listener. */
	private final class PostHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		final View card;
		final View toolbar;
		final View date;
		final View photo;
		final View likeCount;
		final View likeText;
		final View likeIcon;
		final View commentText;
		final View commentIcon;
		final View shareText;
		final View shareIcon;
		final View comments;
		final View latestComment;

		PostHolder(View row) {
			super(row);
			card = row.findViewById(R.id.feed_card);
			toolbar = row.findViewById(R.id.feed_toolbar);
			date = row.findViewById(R.id.row_timestamp_tv);
			photo = row.findViewById(R.id.feed_photo_iv);
			likeCount = row.findViewById(R.id.feed_likes_tv);
			likeText = row.findViewById(R.id.feed_like_tv);
			likeIcon = row.findViewById(R.id.feed_like_iv);
			commentText = row.findViewById(R.id.feed_comment_tv);
			commentIcon = row.findViewById(R.id.feed_comment_iv);
			shareText = row.findViewById(R.id.feed_share_tv);
			shareIcon = row.findViewById(R.id.feed_share_iv);
			comments = row.findViewById(R.id.feed_comments_ll);
			latestComment = row.findViewById(R.id.feed_latest_comment);
			row.setOnClickListener(this);
		}

		@Override
		public void onClick(View view) {
			int position = getAdapterPosition();
			if (position != RecyclerView.NO_POSITION) {
				config.itemClickListener.onItemClick(null, view, position, position);
			}
		}
	}

	/** A commenter row of the details. */
	private static final class CommentHolder extends RecyclerView.ViewHolder {
		CommentHolder(View row) {
			super(row);
		}
	}
}
