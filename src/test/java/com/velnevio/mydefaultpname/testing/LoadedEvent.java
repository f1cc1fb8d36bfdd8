package com.velnevio.mydefaultpname.testing;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfo;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;

import app.session.DatabaseHelper;

/**
 * The least loaded event the screens read: client "C1", event "E1" in the "CurrentUser" prefs and
 * one account, config, app and settings row in the app's database. Each test gets a fresh
 * database, so the shared helper and the application's caches are dropped first.
 */
public final class LoadedEvent {

	public static final String CLIENT = "C1";
	public static final String EVENT = "E1";

	/** Every settings block present, so that screens reading one find an object. */
	public static final String EVENT_JSON = "{\"presentationSettings\":{\"myPlanDayButtonFormat\":\"EEE\",\"myPlanDayButtonPhoneFormat\":\"EEE\"},\"sessionSettings\":"
			+ "{\"sessionTypeForegroundColor\":\"#000000\"},\"posterSettings\":{},\"boostSettings\":{},"
			+ "\"feedSettings\":{},\"hamburgerSettings\":{},\"generalSettings\":{},"
			+ "\"documentListSettings\":{},\"settings\":{},\"expoSettings\":{},\"badgeSettings\":{},"
			+ "\"appUserJson\":{},\"accountJson\":{}}";

	public AccountDetails account = new AccountDetails();
	public ConfigInfo config = new ConfigInfo();
	public AppInfo app = new AppInfo();
	public SettingsInfo settings = new SettingsInfo();

	public LoadedEvent() {
		account.setAppClientID(CLIENT);
		account.setAppEventID(EVENT);
		config.setAppClientID(CLIENT);
		config.setAppEventID(EVENT);
		set(config, "eventJson", EVENT_JSON);
		// The colours, version and screen labels every downloaded config carries.
		set(config, "homeScreenVersion", 2);
		set(config, "navBgColor", "#102030");
		set(config, "navFgColor", "#FFFFFF");
		set(config, "labelMyPlan", "My Plan");
		set(config, "labelSearchBySpeaker", "Speakers");
		set(config, "teamMemberLabel", "Team");
		set(config, "labelPresentationSection", "Presentations");
		config.setSlideFmt("1");
		config.setUto("0");
		set(config, "slideURL", "https://slides.example/E1");
		set(account, "accountEventID", EVENT);
		set(account, "accountClientID", CLIENT);
		app.setClientID(CLIENT);
		app.setEventID(EVENT);
	}

	public static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Stores the four rows and points the prefs at them. Call after changing the fields. */
	public LoadedEvent install() {
		try {
			Field instance = DatabaseHelper.class.getDeclaredField("instance");
			instance.setAccessible(true);
			instance.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
		EventScribeApplication.clearCaches();
		context().getSharedPreferences("CurrentUser", Context.MODE_PRIVATE).edit()
				.putString("loadedClientID", CLIENT).putString("loadedEventID", EVENT).commit();
		save(account);
		save(config);
		save(app);
		save(settings);
		return this;
	}

	@SuppressWarnings("unchecked")
	public static <T> T save(T row) {
		try {
			DatabaseHelper.getHelper(context()).getDao(row.getClass()).create(row);
		} catch (java.sql.SQLException e) {
			throw new AssertionError(e);
		}
		return row;
	}

	public static void set(Object target, String field, Object value) {
		try {
			Class<?> type = target.getClass();
			Field f = null;
			while (f == null) {
				try {
					f = type.getDeclaredField(field);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null) {
						throw e;
					}
				}
			}
			f.setAccessible(true);
			f.set(target, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A row of a stored class with the given fields (name, value, name, value ...). */
	public static <T> T row(Class<T> type, Object... fields) {
		try {
			java.lang.reflect.Constructor<T> c = type.getDeclaredConstructor();
			c.setAccessible(true);
			T row = c.newInstance();
			for (int i = 0; i < fields.length; i += 2) {
				set(row, (String) fields[i], fields[i + 1]);
			}
			return save(row);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the shown text views of a screen, in layout order, joined by "|". */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.toString().trim().length() > 0) {
				out.append(text.toString().trim()).append('|');
			}
		}
		if (view instanceof androidx.recyclerview.widget.RecyclerView || view instanceof android.widget.AbsListView) {
			// Lists are laid out at a phone's size so that their rows exist.
			view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			view.layout(0, 0, 1080, 1920);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
