package app.xml;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.xml.sax.helpers.DefaultHandler;

import app.util.AppHelper;

/**
 * Base of the SAX handlers that parse the event data downloads. It gathers the text of each element
 * into {@link #buffer} (a subclass reads and clears it at every closing tag) and offers a setter
 * that stores an element's value into the field of the same name, for the elements that a handler
 * does not map itself.
 */
public abstract class BaseXmlHandler extends DefaultHandler {

	protected EventScribeApplication application;

	/**
	 * The context the handler was made with (the application when none was given).
	 */
	protected Context context;

	protected Conference conference;

	/**
	 * The text of the element being read.
	 */
	protected StringBuffer buffer = new StringBuffer();

	public BaseXmlHandler(Context context) {
		this(context, null);
	}

	public BaseXmlHandler(Context context, Conference conference) {
		if (context instanceof EventScribeApplication) {
			this.application = (EventScribeApplication) context;
		} else if (context != null && context.getApplicationContext() instanceof EventScribeApplication) {
			this.application = (EventScribeApplication) context.getApplicationContext();
		} else {
			this.application = EventScribeApplication.getInstance();
		}
		this.context = context != null ? context : this.application;
		this.conference = conference;
	}

	@Override
	public void startDocument() {
		buffer = new StringBuffer();
	}

	@Override
	public void endDocument() {
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		buffer.append(ch, start, length);
	}

	/**
	 * Stores the Base64-encoded value of an element into the target's property of the same name
	 * (ignoring case): through its one-String setter, or else its String field. An element that
	 * matches no property is skipped.
	 */
	public static void setGenericField(Object target, String name, String value) {
		if (target == null || name == null || name.length() == 0) {
			return;
		}
		String decoded = AppHelper.decodeBase64Safe(value);
		String setter = "set" + name;
		for (Method method : target.getClass().getMethods()) {
			if (method.getName().equalsIgnoreCase(setter) && method.getParameterTypes().length == 1
					&& method.getParameterTypes()[0] == String.class) {
				try {
					method.invoke(target, decoded);
					return;
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
			}
		}
		for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (field.getName().equalsIgnoreCase(name) && field.getType() == String.class) {
					try {
						field.setAccessible(true);
						field.set(target, decoded);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}
			}
		}
	}

	/**
	 * {@link #setGenericField(Object, String, String)} with the element name first.
	 */
	public static void populateField(String name, String value, Object target) {
		setGenericField(target, name, value);
	}

	/**
	 * Same as {@link #setGenericField(Object, String, String)}.
	 */
	public static void setFieldByName(Object target, String name, String value) {
		setGenericField(target, name, value);
	}

	/**
	 * Same as {@link #setGenericField(Object, String, String)}.
	 */
	public static void applyField(Object target, String name, String value) {
		setGenericField(target, name, value);
	}

	/**
	 * Same as {@link #setGenericField(Object, String, String)}, for an element a handler does not map.
	 */
	public static void handleExtraElement(Object target, String name, String value) {
		setGenericField(target, name, value);
	}
}
