package downloader;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.conference.Conference;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

import app.log.Logger;
import app.session.DatabaseHelper;
import app.xml.BaseXmlHandler;

/**
 * Parses an event data download whose records are elements of one name (for example
 * {@code <boothData>}), each holding one element per field. Each record becomes an instance of the
 * stored class, its fields set by element name; when the document ends, the event's stored rows of
 * that class are replaced by the parsed ones.
 *
 * @param <T> the stored (ORMLite) class of the records
 */
public class EntityXmlHandler<T> extends BaseXmlHandler {

	private final Class<T> type;

	private final String recordTag;

	private List<T> records;

	private T current;

	/**
	 * @param recordTag the element name of one record
	 */
	public EntityXmlHandler(Context context, Conference conference, Class<T> type, String recordTag) {
		super(context, conference);
		this.type = type;
		this.recordTag = recordTag;
	}

	@Override
	public void startDocument() {
		super.startDocument();
		records = new ArrayList<T>();
		current = null;
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes atts) {
		buffer.setLength(0);
		if (recordTag.equalsIgnoreCase(localName)) {
			try {
				current = type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				Logger.logThrowable(e);
				current = null;
				return;
			}
			// Every record is tied to the event (and client) being downloaded, so the replace at
			// the end of the document finds it.
			setPlain(current, "appEventID", conference.getEventId());
			setPlain(current, "appClientID", conference.getClientId());
		}
	}

	@Override
	public void endElement(String uri, String localName, String name) {
		String text = buffer.toString();
		buffer.setLength(0);
		if (recordTag.equalsIgnoreCase(localName)) {
			if (current != null) {
				records.add(current);
			}
			current = null;
		} else if (current != null) {
			BaseXmlHandler.setGenericField(current, localName, text);
		}
	}

	@Override
	public void endDocument() {
		super.endDocument();
		saveRecords(records);
	}

	/**
	 * Replaces the stored records of the conference's event with the given ones.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected void saveRecords(List<T> parsed) {
		try {
			Dao dao = DatabaseHelper.getHelper(application).getDao(type);
			DeleteBuilder deleteBuilder = dao.deleteBuilder();
			deleteBuilder.where().eq("appEventID", new SelectArg(conference.getEventId()));
			dao.delete(deleteBuilder.prepare());
			for (T record : parsed) {
				dao.createOrUpdate(record);
			}
		} catch (Exception e) {
			Logger.logThrowable(e);
		}
	}

	/**
	 * The records of the last parsed document.
	 */
	public List<T> getRecords() {
		return records;
	}

	private static void setPlain(Object target, String name, String value) {
		String setter = "set" + name;
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equalsIgnoreCase(setter) && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == String.class) {
				try {
					method.invoke(target, value);
				} catch (Exception e) {
					Logger.logThrowable(e);
				}
				return;
			}
		}
	}
}
