package com.velnevio.mydefaultpname.network;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.session.DatabaseHelper;
import image.display.ImageCacheHelper;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Base of the tasks that prefetch the images of a conference's stored data into the image cache.
 * A subclass fills the queue with the addresses of the images; downloading the task then saves
 * every queued image that is not cached yet.
 */
public abstract class BaseNetworkTask implements NetworkTask {

	protected Conference conference;

	/**
	 * The task that downloads the data whose images this task prefetches, or null.
	 */
	private final NetworkTask dependency;

	private final Set<String> queue = new LinkedHashSet<String>();

	public BaseNetworkTask(Conference conference) {
		this(conference, null);
	}

	/**
	 * @param dependency a task that is run first, when it is enabled; its failure stops this task
	 */
	public BaseNetworkTask(Conference conference, NetworkTask dependency) {
		this.conference = conference;
		this.dependency = dependency;
	}

	/**
	 * Adds the address of every image to prefetch, through {@link #queueUrl(String)}.
	 */
	public abstract void fillQueue();

	/**
	 * Adds an image address to the queue; an address already queued is fetched once.
	 */
	protected final void queueUrl(String url) {
		synchronized (queue) {
			queue.add(url);
		}
	}

	/**
	 * The stored records of a class that belong to the conference's event (column appEventID), or
	 * an empty list when they cannot be read.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected final <T> List<T> queryEvent(Class<T> type) {
		try {
			Dao dao = DatabaseHelper.getHelper(EventScribeApplication.getInstance()).getDao(type);
			return dao.queryBuilder().where().eq("appEventID", new SelectArg(conference.getEventId())).query();
		} catch (Exception e) {
			e.printStackTrace();
			return new ArrayList<T>();
		}
	}

	/**
	 * Runs the dependency (if any), fills the queue and saves each queued image that is not in the
	 * image cache yet.
	 *
	 * @return true if every queued image is now cached
	 */
	@Override
	public boolean download() {
		if (dependency != null && dependency.isEnabled() && !dependency.download()) {
			return false;
		}
		synchronized (queue) {
			queue.clear();
		}
		fillQueue();
		List<String> urls;
		synchronized (queue) {
			urls = new ArrayList<String>(queue);
			queue.clear();
		}
		boolean allCached = true;
		for (String url : urls) {
			if (!prefetch(url)) {
				allCached = false;
			}
		}
		return allCached;
	}

	/**
	 * Image tasks always apply; an empty queue simply fetches nothing.
	 */
	@Override
	public boolean isEnabled() {
		return true;
	}

	/**
	 * Saves one image into the image loader's disk cache, under its address, unless it is cached
	 * already.
	 *
	 * @return true if the image is cached, false if it could not be fetched or stored
	 */
	public static boolean cacheImage(String url) {
		return prefetch(url);
	}

	/**
	 * Saves one image into the image loader's disk cache, under its address.
	 *
	 * @return true if the image is cached, false if it could not be fetched or stored
	 */
	private static boolean prefetch(String url) {
		if (url == null) {
			return false;
		}
		// The disk cache belongs to the image loader, which the screens set up.
		if (!ImageLoader.getInstance().isInited()) {
			return false;
		}
		try {
			if (ImageCacheHelper.getValidCachedFile(url) != null) {
				return true;
			}
			Request request = new Request.Builder().url(url).build();
			Response response = EventScribeApplication.getHttpClient().newCall(request).execute();
			try {
				ResponseBody body = response.body();
				if (!response.isSuccessful() || body == null) {
					return false;
				}
				InputStream stream = body.byteStream();
				return ImageLoader.getInstance().getDiskCache().save(url, stream, null);
			} finally {
				response.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
