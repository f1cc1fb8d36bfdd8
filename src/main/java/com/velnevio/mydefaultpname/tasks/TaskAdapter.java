package com.velnevio.mydefaultpname.tasks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.eventsatfmi.R;

import java.util.List;

import app.image.ImageLoaderManager;
import app.labels.LabelLookup;
import app.util.AppHelper;

/**
 * The rows of the scavenger hunt task list: the task's logo, title and points, and a mark on the
 * tasks already done (achievement status "1").
 */
public final class TaskAdapter extends ArrayAdapter<TaskData> {

	private final LayoutInflater inflater;
	private final ImageLoaderManager imageLoader;
	private final LabelLookup labels;

	public TaskAdapter(Activity activity, List<TaskData> tasks, ImageLoaderManager imageLoader, LabelLookup labels) {
		super(activity, R.layout.task_row, tasks);
		this.inflater = activity.getLayoutInflater();
		this.imageLoader = imageLoader;
		this.labels = labels;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView : inflater.inflate(R.layout.task_row, parent, false);
		TaskData task = getItem(position);

		ImageView logo = row.findViewById(R.id.task_row_logo);
		if (AppHelper.hasText(task.getLogo())) {
			logo.setVisibility(View.VISIBLE);
			imageLoader.displayImage(logo, task.getLogo());
		} else {
			logo.setVisibility(View.GONE);
		}

		((TextView) row.findViewById(R.id.task_row_title)).setText(task.getTitle());

		TextView points = row.findViewById(R.id.task_row_points);
		String pointsLabel = labels != null ? labels.getLabel(13) : null;
		points.setText(AppHelper.hasText(pointsLabel) ? task.getPoints() + " " + pointsLabel : task.getPoints());

		boolean done = task.getAchievement() != null && "1".equals(task.getAchievement().getStatus());
		row.findViewById(R.id.task_row_done).setVisibility(done ? View.VISIBLE : View.INVISIBLE);
		return row;
	}
}
