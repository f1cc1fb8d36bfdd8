package com.velnevio.mydefaultpname.container;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import com.velnevio.mydefaultpname.apps.AppInfo;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.List;

import app.session.DatabaseHelper;
import app.xml.BaseXmlHandler;

/**
 * SAX handler of a container's info download: the container's own elements fill a
 * {@link ContainerInfo}, each {@code <app>} element becomes an {@link AppInfo} of the container;
 * when the document ends both are written in one transaction ({@link ContainerSaveTask} mode 0
 * for the container, mode 1 for its apps).
 */
final class LinkSpan extends BaseXmlHandler {
	private static final String TAG = "LinkSpan";

	final Context context;
	final String eventId;
	final Dao dao;
	final ContainerInfo info = new ContainerInfo();
	final List<AppInfo> apps = new ArrayList<AppInfo>();
	private AppInfo currentApp = null;

	LinkSpan(Context context, String eventId) {
		super(context);
		this.context = context;
		this.eventId = eventId;
		this.dao = DatabaseHelper.getHelper(context).getDao(ContainerInfo.class);
	}

	@Override
	public final void startElement(String uri, String localName, String name, Attributes attributes) {
		buffer.setLength(0);
		if ("app".equals(localName)) {
			currentApp = new AppInfo();
		}
	}

	@Override
	public final void endElement(String uri, String localName, String name) {
		String value = buffer.toString().trim();
		buffer.setLength(0);
		if ("app".equals(localName)) {
			if (currentApp != null) {
				apps.add(currentApp);
			}
			currentApp = null;
		} else if (currentApp != null) {
			setGenericField(currentApp, localName, value);
		} else {
			setGenericField(info, localName, value);
		}
	}

	@Override
	public final void endDocument() {
		try {
			TransactionManager.callInTransaction(DatabaseHelper.getHelper(context).getConnectionSource(),
					new ContainerSaveTask(this, 0));
			TransactionManager.callInTransaction(DatabaseHelper.getHelper(context).getConnectionSource(),
					new ContainerSaveTask(this, 1));
		} catch (Exception e) {
			Log.e(TAG, "saving the container failed", e);
		}
	}
}
