package com.velnevio.mydefaultpname.janus.apps;

import android.content.Context;
import android.util.Log;

import org.xml.sax.Attributes;

import java.util.ArrayList;
import java.util.Locale;

import app.xml.BaseXmlHandler;

/**
 * SAX handler of the picker's event list: each {@code <app>} element becomes a
 * {@link JanusAppData} whose fields are named by its child elements (the column names of the
 * table); when the document ends all of them are written in one batch.
 */
public final class JanusAppsHandler extends BaseXmlHandler {
    private static final String TAG = "JanusAppsHandler";

    private final ArrayList<JanusAppData> apps = new ArrayList<JanusAppData>();
    private JanusAppData current = null;

    public JanusAppsHandler(Context context) {
        super(context);
    }

    @Override
    public final void startElement(String uri, String localName, String name, Attributes attributes) {
        buffer.setLength(0);
        if ("app".equals(localName)) {
            current = new JanusAppData();
        }
    }

    @Override
    public final void endElement(String uri, String localName, String name) {
        String value = buffer.toString().trim();
        buffer.setLength(0);
        if (current == null) {
            return;
        }
        if ("app".equals(localName)) {
            // Rows without an event id cannot be stored, since it is the table's key.
            if (current.getEventId() != null && current.getEventId().length() > 0) {
                apps.add(current);
            }
            current = null;
        } else if ("appEventID".equals(localName)) {
            current.setEventId(app.util.AppHelper.decodeBase64Safe(value));
        } else if ("appClientID".equals(localName)) {
            current.setClientId(app.util.AppHelper.decodeBase64Safe(value));
        } else if ("esHide".equals(localName)) {
            current.setEventscribeHide(app.util.AppHelper.decodeBase64Safe(value));
        } else if ("unlockCode".equals(localName)) {
            // Typed codes are looked up lowercased, so they are stored lowercased.
            current.setUnlockCode(app.util.AppHelper.decodeBase64Safe(value).toLowerCase(Locale.US));
        } else {
            setGenericField(current, localName, value);
        }
    }

    @Override
    public final void endDocument() {
        JanusAppDataStore store = new JanusAppDataStore(application);
        try {
            store.dao.callBatchTasks(new JanusAppDataBatchSaver(store, apps));
        } catch (Exception e) {
            Log.e(TAG, "saving the event list failed", e);
        }
    }
}
