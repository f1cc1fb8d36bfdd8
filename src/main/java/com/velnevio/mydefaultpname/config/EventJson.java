package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.account.AccountQuestion;
import com.velnevio.mydefaultpname.appusers.AppUserProfile;
import com.velnevio.mydefaultpname.documents.DocumentListSettings;
import com.velnevio.mydefaultpname.feed.FeedSettings;
import com.velnevio.mydefaultpname.posters.PosterSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.tutorial.TutorialSettings;

import java.io.Serializable;
import java.util.List;

/**
 * The event-level settings of the configuration's event JSON: one section per feature (sessions,
 * posters, feed, badges, the navigation drawer ...). A section missing from the JSON is null.
 */
public class EventJson implements Serializable {

	private static final long serialVersionUID = 6842093175316829517L;

	private PresentationSettings presentationSettings;

	private SessionSettings sessionSettings;

	private PosterSettings posterSettings;

	private BoostSettings boostSettings;

	private FeedSettings feedSettings;

	private TutorialSettings tutorialSettings;

	private HamburgerSettings hamburgerSettings;

	private GeneralSettings generalSettings;

	private DocumentListSettings documentListSettings;

	private Settings settings;

	private ExpoSettings expoSettings;

	private BadgeSettings badgeSettings;

	private AppUserJson appUserJson;

	private AccountJson accountJson;

	private String taskLogoUri;

	public PresentationSettings getPresentationSettings() {
		return presentationSettings;
	}

	public SessionSettings getSessionSettings() {
		return sessionSettings;
	}

	public PosterSettings getPosterSettings() {
		return posterSettings;
	}

	public BoostSettings getBoostSettings() {
		return boostSettings;
	}

	public FeedSettings getFeedSettings() {
		return feedSettings;
	}

	public TutorialSettings getTutorialSettings() {
		return tutorialSettings;
	}

	/**
	 * True when the event JSON has a tutorial section.
	 */
	public boolean hasTutorial() {
		return tutorialSettings != null;
	}

	public HamburgerSettings getHamburgerSettings() {
		return hamburgerSettings;
	}

	public GeneralSettings getGeneralSettings() {
		return generalSettings;
	}

	public DocumentListSettings getDocumentListSettings() {
		return documentListSettings;
	}

	public Settings getSettings() {
		return settings;
	}

	public ExpoSettings getExpoSettings() {
		return expoSettings;
	}

	public BadgeSettings getBadgeSettings() {
		return badgeSettings;
	}

	public AppUserJson getAppUserJson() {
		return appUserJson;
	}

	public AccountJson getAccountJson() {
		return accountJson;
	}

	public String getTaskLogoUri() {
		return taskLogoUri;
	}

	/**
	 * Colours (hex text) of the blue, yellow and red message boxes on the detail screens.
	 */
	public static class GeneralSettings implements Serializable {

		private static final long serialVersionUID = -803557930139260871L;

		private String blueMessageColorFG;

		private String blueMessageColorBG;

		private String yellowMessageColorFG;

		private String yellowMessageColorBG;

		private String redMessageColorFG;

		private String redMessageColorBG;

		public String getBlueMessageColorFG() {
			return blueMessageColorFG;
		}

		public String getBlueMessageColorBG() {
			return blueMessageColorBG;
		}

		public String getYellowMessageColorFG() {
			return yellowMessageColorFG;
		}

		public String getYellowMessageColorBG() {
			return yellowMessageColorBG;
		}

		public String getRedMessageColorFG() {
			return redMessageColorFG;
		}

		public String getRedMessageColorBG() {
			return redMessageColorBG;
		}
	}

	/**
	 * Which sections the navigation drawer shows.
	 */
	public static class HamburgerSettings implements Serializable {

		private static final long serialVersionUID = 2217469018329431665L;

		private boolean showYourEvent;

		private boolean showEventGuide;

		public boolean showYourEvent() {
			return showYourEvent;
		}

		public boolean showEventGuide() {
			return showEventGuide;
		}
	}

	/**
	 * Event-wide switches.
	 */
	public static class Settings implements Serializable {

		private static final long serialVersionUID = -5090233873180931190L;

		private boolean speakerRoleSuppressed;

		/**
		 * True when speakers are listed without their role.
		 */
		public boolean isSpeakerRoleSuppressed() {
			return speakerRoleSuppressed;
		}
	}

	/**
	 * Settings of the exhibitor lists.
	 */
	public static class ExpoSettings implements Serializable {

		private static final long serialVersionUID = 4461208775125040783L;

		private boolean boothIndexHidden;

		public boolean isBoothIndexHidden() {
			return boothIndexHidden;
		}
	}

	/**
	 * How a scanned badge is read: text replacements before or after decoding, whether the text
	 * is base64 ("1"), the delimiter, the format of its fields ("@firstname@|@lastname@") and the
	 * field(s) that find the account.
	 */
	public static class BadgeSettings implements Serializable {

		private static final long serialVersionUID = -2647718934420128874L;

		private List<FindReplace> findReplaceList;

		private String decode;

		private String lookupField;

		private String delimination;

		private String stringFormat;

		public List<FindReplace> getFindReplaceList() {
			return findReplaceList;
		}

		public String getDecode() {
			return decode;
		}

		public String getLookupField() {
			return lookupField;
		}

		public String getDelimination() {
			return delimination;
		}

		public String getStringFormat() {
			return stringFormat;
		}
	}

	/**
	 * One text replacement applied to a scanned badge, before or after decoding.
	 */
	public static class FindReplace implements Serializable {

		private static final long serialVersionUID = 7771236350120954210L;

		private boolean beforeDecode;

		private String find;

		private String replace;

		public boolean getBeforeDecode() {
			return beforeDecode;
		}

		public String getFind() {
			return find;
		}

		public String getReplace() {
			return replace;
		}
	}

	/**
	 * The custom fields shown on an app user's profile, in order.
	 */
	public static class AppUserJson implements Serializable {

		private static final long serialVersionUID = 1356820763343117264L;

		private List<AppUserProfile> profiles;

		public List<AppUserProfile> getProfiles() {
			return profiles;
		}
	}

	/**
	 * The custom questions of the account profile.
	 */
	public static class AccountJson implements Serializable {

		private static final long serialVersionUID = -7214920917706880235L;

		private List<AccountQuestion> questions;

		public List<AccountQuestion> getQuestions() {
			return questions;
		}
	}
}
