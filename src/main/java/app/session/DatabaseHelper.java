package app.session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.VelriVikLicenseEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.background.BackgroundLog;
import com.velnevio.mydefaultpname.banners.BannerData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData;
import com.velnevio.mydefaultpname.booths.notes.ExhibitorNotesData;
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.coords.CoordsData;
import com.velnevio.mydefaultpname.courses.CourseData;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.galnomex.WhoData;
import com.velnevio.mydefaultpname.gdpr.GdprData;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.janus.JanusJsonTable;
import com.velnevio.mydefaultpname.janus.JanusLabel;
import com.velnevio.mydefaultpname.janus.JanusMyAppsData;
import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.messages.MessageData;
import com.velnevio.mydefaultpname.news.NewsData;
import com.velnevio.mydefaultpname.pages.PageData;
import com.velnevio.mydefaultpname.photos.PhotoData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.presentations.slides.SlidePresentationData;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.sessions.SessionData;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.sponsors.SponsorData;
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.tasks.TaskData;
import com.velnevio.mydefaultpname.tasks.achievements.AchievementData;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.tiles.Subwidget;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenImageSet;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenProgress;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreenWidget;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanner;
import com.velnevio.mydefaultpname.tiles.stickybanner.StickyBanners;
import com.velnevio.mydefaultpname.todos.TodoData;
import com.velnevio.mydefaultpname.tracks.TrackData;

import java.sql.SQLException;

/**
 * The app's single ORMLite database. It creates one table per stored class and hands out
 * their DAOs; a schema version change drops the tables and creates them again, since every row
 * can be downloaded again.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	private static final String TAG = "DatabaseHelper";

	private static final String DATABASE_NAME = "eventscribe.db";

	private static final int DATABASE_VERSION = 1;

	/**
	 * Every class stored in this database.
	 */
	private static final Class<?>[] TABLES = {
			AccountDetails.class,
			AppInfo.class,
			ConfigInfo.class,
			SettingsInfo.class,
			ContainerInfo.class,
			AppUser.class,
			NotesData.class,
			AdView.class,
			LeadEntity.class,
			VelriVikLicenseEntity.class,
			BackgroundLog.class,
			BannerData.class,
			ExpoScheduleData.class,
			ExhibitorNotesData.class,
			DocumentAssetData.class,
			WhoData.class,
			GdprData.class,
			HomeScreenGrid.class,
			HomeScreenIcon.class,
			HomeScreenWidget.class,
			JanusAppData.class,
			MeetingData.class,
			PhotoData.class,
			PosterData.class,
			PresentationData.class,
			SlidePresentationData.class,
			SlideSpeakerData.class,
			PosterPresenterData.class,
			ReportingData.class,
			TimeSaver.class,
			QuestionResponseData.class,
			SyncData.class,
			SyncFile.class,
			SyncParam.class,
			TaskData.class,
			Subwidget.class,
			TileRow.class,
			SponsorScreen.class,
			SponsorScreenImageSet.class,
			SponsorScreenProgress.class,
			SponsorScreenWidget.class,
			StickyBanner.class,
			StickyBanners.class,
			TrackData.class,
			PresenterData.class,
			DocumentData.class,
			TeamMember.class,
			AttendeeData.class,
			BoothData.class,
			BoothSpeakerData.class,
			CoordsData.class,
			NewsData.class,
			MessageData.class,
			ScheduleData.class,
			JanusMyAppsData.class,
			JanusJsonTable.class,
			JanusLabel.class,
			PosterPresenterScheduleData.class,
			SponsorData.class,
			TodoData.class,
			PlayerData.class,
			AchievementData.class,
			SessionData.class,
			CourseData.class,
			MapData.class,
			PageData.class,
			FeedData.class,
	};

	private static DatabaseHelper instance;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * The shared helper, opened on the application context the first time it is asked for.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (instance == null) {
			instance = new DatabaseHelper(context.getApplicationContext());
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not create the tables", e);
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			Log.e(TAG, "Could not drop the tables", e);
			throw new IllegalStateException(e);
		}
		onCreate(database, connectionSource);
	}

	/**
	 * The DAO of a stored class, cached by ORMLite. A failure to build it is thrown unchecked.
	 */
	@SuppressWarnings({"rawtypes", "unchecked"})
	@Override
	public Dao getDao(Class clazz) {
		try {
			return super.getDao(clazz);
		} catch (SQLException e) {
			throw new IllegalStateException("Could not create the DAO for " + clazz, e);
		}
	}

	@SuppressWarnings("unchecked")
	public Dao<AccountDetails, Integer> getAccountDetailsDao() {
		return getDao(AccountDetails.class);
	}

	public Dao getAppUserDao() {
		return getDao(AppUser.class);
	}

	public Dao getNotesDao() {
		return getDao(NotesData.class);
	}

	@SuppressWarnings("unchecked")
	public Dao<LeadEntity, String> leadDao() {
		return getDao(LeadEntity.class);
	}
}
