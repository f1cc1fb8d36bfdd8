package app.table;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.home.BannerRefreshEvent;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.todos.TodoData;

import app.navigation.Navigation;
import app.session.DatabaseHelper;
import events.TaskEvent;
import scanner.ScanHandler;
import y3.DoubleOperation;

/**
 * Shared controller whose kind, given to the constructor, picks its role. Kind 11 is the banner
 * loader of a screen that has no banner: it hides the banner view.
 */
public class DefaultBannerController implements BannerImageLoader, ScanHandler, ViewPager.PageTransformer {

	private final int kind;

	public DefaultBannerController(int kind) {
		this.kind = kind;
	}

	/**
	 * The text codec of the flat tables (app.table.BaseTable): every table reads its strings as
	 * UTF-8, so all share the one charset returned here.
	 */
	public static java.nio.charset.Charset initialize() {
		return java.nio.charset.StandardCharsets.UTF_8;
	}

	/**
	 * Shows the home screen's banner again for the current account and event: the home screen
	 * rebuilds its banner when it receives the refresh event.
	 */
	public static void showBanner(AccountDetails account, ConfigInfo config, DatabaseHelper helper, Context context) {
		EventBus.getDefault().post(new BannerRefreshEvent());
	}

	/**
	 * Tile action 26: the same banner refresh for the conference's account and configuration.
	 */
	public static void show(Context context, Conference conference) {
		showBanner(conference.getAccount(), conference.getConfig(), null, context);
	}

	/**
	 * Whether the learning-management home must send the user to its web login first: the login
	 * screen starts from cleared cookies, so a session that holds no cookie is not logged in.
	 */
	public static boolean isLoginRequired() {
		return !android.webkit.CookieManager.getInstance().hasCookies();
	}

	/**
	 * Hides the banner view, so the screen shows no empty banner strip. A null view is ignored.
	 */
	@Override
	public void loadImage(ImageView imageView) {
		if (imageView != null) {
			imageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Kind 12, the body mass index calculator: the formula of one unit system. 0 is metric (weight
	 * in kilograms, height in centimeters), 1 is standard (weight in pounds, height in inches).
	 */
	public DoubleOperation forUnitSystem(int unitSystem) {
		if (unitSystem == 0) {
			return (weight, height) -> weight / ((height / 100d) * (height / 100d));
		}
		return (weight, height) -> 703d * weight / (height * height);
	}

	/**
	 * The text filter of a list screen: the items whose text contains the typed text, ignoring
	 * case; all items when nothing is typed. Kind 28 filters to-dos by title, 27 team members and
	 * 20 poster speakers by name, 18 posters and 19 presentations by code, title and presenter.
	 */
	public List filter(List items, CharSequence constraint) {
		if (items == null || constraint == null || constraint.toString().trim().length() == 0) {
			return items;
		}
		String query = constraint.toString().trim().toLowerCase();
		List result = new ArrayList();
		for (Object item : items) {
			String text;
			switch (kind) {
				case 28:
					text = ((TodoData) item).getTitle();
					break;
				case 27:
					// Team members, by full name.
					text = ((TeamMember) item).getFirstName() + " " + ((TeamMember) item).getLastName();
					break;
				case 20:
					// Poster speakers, by full name.
					text = ((PosterPresenterData) item).getFn() + " " + ((PosterPresenterData) item).getLn();
					break;
				case 18:
					// Posters, by number, title and presenter.
					text = ((PosterData) item).getPosterNumber() + " " + ((PosterData) item).getPosterTitle() + " "
							+ ((PosterData) item).getPosterPresenterName();
					break;
				case 19:
					// Presentations, by schedule code, title and presenters.
					text = ((PresentationData) item).getScheduleCode() + " " + ((PresentationData) item).getTitle() + " "
							+ ((PresentationData) item).getPresenters();
					break;
				default:
					throw new IllegalStateException("No text filter for kind " + kind);
			}
			if (text != null && text.toLowerCase().contains(query)) {
				result.add(item);
			}
		}
		return result;
	}

	/**
	 * Kind 7, the slide pager's page transition: a slide fades as it moves away from the centre.
	 */
	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
	}

	/**
	 * Kind 26, the default handler of a scanned QR code that no other handler takes: a scavenger
	 * hunt code ("task=" and the task's id) goes to the open screen as a TaskEvent; any other text
	 * is opened as a link.
	 */
	@Override
	public void handleScan(Context context, String scanResult, Conference conference) {
		if (scanResult.contains("task=")) {
			EventBus.getDefault().post(new TaskEvent(scanResult.substring(scanResult.indexOf("task=") + 5).trim()));
			return;
		}
		Navigation.openLink(context, scanResult);
	}

	/**
	 * Asks the notes service to email the user's personal summary: queues a PersonalSummary sync
	 * (account key, account event id and account client id, in the order its sender reads them)
	 * and starts the sync.
	 */
	public static void sendSummaryEmail(Context context, Conference conference) {
		AccountDetails account = conference.getAccount();
		SyncData data = new SyncData();
		data.setDataType(SyncData.PERSONAL_SUMMARY);
		data.setPostData(account.getAccountKey() + "@@@" + account.getAccountEventID() + "@@@"
				+ account.getAccountClientID());
		new SyncDataDao(context, conference).insertSyncData(data);
		Navigation.startSync(context, data, null, null);
	}
}
