/*
 * Turns app actions into Android navigation. Most helpers build an explicit Intent for one screen,
 * attach extras under string keys, and start it from the caller's Context. A few read global
 * configuration from EventScribeApplication to pick the screen, such as the home layout or the
 * first screen. Background work runs on SharedExecutor, ReportSender, a foreground service or a
 * unique WorkManager job rather than on the caller's thread. Slide and poster display check local
 * availability first and fall back to a download path; showPoster hands off to
 * showPosterIfAvailable once the image is cached.
 */
package app.navigation;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Html;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ImageDownloaderActivity;
import com.velnevio.mydefaultpname.MenuActivity;
import com.velnevio.mydefaultpname.PresentationSearchActivity;
import com.velnevio.mydefaultpname.SlideDownloader;
import com.velnevio.mydefaultpname.SlideShowActivity;
import com.velnevio.mydefaultpname.WebviewActivity;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.bitly.ShareableActivity;
import com.velnevio.mydefaultpname.booths.BoothSearchActivity;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dialogs.Material;
import com.velnevio.mydefaultpname.home.BrickWallActivity;
import com.velnevio.mydefaultpname.home.HomeActivity;
import com.velnevio.mydefaultpname.janus.JanusLoadActivity;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.messages.MessageSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity;
import com.velnevio.mydefaultpname.posters.PosterMenuActivity;
import com.velnevio.mydefaultpname.posters.PosterSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterShowActivity;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateActivity;
import com.velnevio.mydefaultpname.presentations.PresentationBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity;
import com.velnevio.mydefaultpname.presentations.slides.SlideSpeakerData;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterDetailsActivity;
import com.velnevio.mydefaultpname.presenters.ui.PresenterSearchActivity;
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity;
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity;
import com.velnevio.mydefaultpname.reporting.ReportingData;
import com.velnevio.mydefaultpname.service.QueueService;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.service.RetrieveEventInfoRxWorkService;
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.sessions.SessionDayMenuActivity;
import com.velnevio.mydefaultpname.settings.SettingsActivity;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import app.concurrent.ReportSender;
import app.concurrent.SharedExecutor;
import app.dialogs.PresenterSlidesDialog;
import app.dialogs.WebDialogFragment;
import image.display.ImageCacheHelper;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import app.image.ImageLoaderManager;
import app.util.AppHelper;

/**
 * Navigation facade.  Opens activities/dialogs and performs intent launches.
 */
public abstract class Navigation {

	/**
	 * Chooses how to show a presentation's slides. With exactly one slide speaker it opens that
	 * speaker's slides directly by id. With several it shows PresenterSlidesDialog so the user can
	 * pick. With no speaker data it opens slides with speaker id -1. Both direct calls pass option
	 * 0 to openSlides.
	 */
	public static void showSlides(Context context, Presentation presentationArg, Conference conferenceArg,
			ArrayList presentationListArg, ConfigInfo configInfoArg,
			boolean useAlternateSlides) {
		if (presentationArg
				.getPresentationData().hasSlideSpeakerData()) {
			if (presentationArg
					.getPresentationData()
					.getSlideSpeakerData().size() == 1) {
				openSlides(
						context,
						presentationArg,
						0,
						conferenceArg,
						useAlternateSlides,
						((SlideSpeakerData) presentationArg
								.getPresentationData()
								.getSlideSpeakerData()
								.get(0)).getId());
			} else {
				// With several speakers nothing is opened here; the dialog gets the surrounding
				// presentation list, conference and config and shows the choice itself.
				new PresenterSlidesDialog(
						context,
						presentationListArg,
						conferenceArg,
						presentationArg,
						configInfoArg,
						useAlternateSlides,
						Material.Slides).show();

			}
		} else {
			openSlides(context, presentationArg,
					0, conferenceArg,
					useAlternateSlides, -1);
		}
	}

	/**
	 * A MoreInfoType of 0 shows the text in a plain alert dialog. Any other value renders it as
	 * HTML in WebDialogFragment, tinted with the navigation colors from configInfo.
	 */
	public static void showHtml(Context context, int MoreInfoType,
			String title, String text, ConfigInfo configInfo) {

		if (MoreInfoType == 0)
			AppHelper.showAlertDialog(context, title, text);
		else {
			// The cast means context must be an AppCompatActivity whenever MoreInfoType is
			// nonzero; any other Context throws ClassCastException before the dialog is built.
			FragmentTransaction ft = ((AppCompatActivity) context)
					.getSupportFragmentManager().beginTransaction();
			WebDialogFragment newFragment = new WebDialogFragment();

			// Arguments are set in a Bundle before show, so the fragment still has them if the
			// system recreates it.
			Bundle args = new Bundle();
			args.putString("TITLE", title);
			args.putString("HTML", text);
			args.putString("BG_COLOR", configInfo.getNavBgColor());
			args.putString("FG_COLOR", configInfo.getNavFgColor());

			newFragment.setArguments(args);

			// The tag WEBVIEWDIALOG lets the fragment manager find this dialog again by name.
			newFragment.show(ft, "WEBVIEWDIALOG");
		}

	}

	public static void openAppUserDetails(final Context context,
			final AppUser appUser) {
		// Only the account id crosses to the details screen, not the AppUser object.
		Intent intent = new Intent(context, AppUserDetailsActivity.class);
		intent.putExtra("appUserId", appUser.getAccountID());
		context.startActivity(intent);

	}

	public static void loadConference(final Context context,
			final Conference conference) {
		// Delegates to loadEventInfo with the conference's event id, so the work runs on
		// SharedExecutor instead of the caller's thread.
		loadEventInfo(context, conference.getEventId());
	}

	public static void openHome(final Context context) {
		Intent intent;
		// A home screen version of 2 or higher selects BrickWallActivity; any lower value selects
		// HomeActivity.
		if (EventScribeApplication.getConfigInfo()
				.getHomeScreenVersion() >= 2) {
            intent = new Intent(context, BrickWallActivity.class);
		} else {
			intent = new Intent(context, HomeActivity.class);
		}
		// NEW_TASK allows starting from a non-activity Context, and CLEAR_TOP removes activities
		// above an existing home instance so back does not return to them.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	/**
	 * Launches the image cropper with guidelines on, after preparing a cache file whose URI is
	 * passed as EXTRA_OUTPUT. The result comes back to the activity under requestCode. Without a
	 * camera it only shows a toast and returns.
	 */
	public static void takePicture(AppCompatActivity activity, int requestCode) {
		if (!AppHelper.hasCamera()) {
			Toast.makeText(activity, "No camera detected.", Toast.LENGTH_LONG)
					.show();
			return;
		}

		CropImage.ActivityBuilder cameraAccess = CropImage.activity();
		cameraAccess.setGuidelines(CropImageView.Guidelines.ON);

		Intent intent = cameraAccess.getIntent(activity);
		// Ensure that there's a camera activity to handle the intent
		if (intent.resolveActivity(activity.getPackageManager()) != null) {
			// Create the File where the photo should go
			File photoFile;
			// createImageFile can fail while making the folder or the file; the user then gets a
			// toast and no intent is started.
			try {
				photoFile = createImageFile(activity);
			} catch (IOException ex) {
				Toast.makeText(
						activity,
						"There was an issue accessing your image directory.  "
								+ "Please make sure your SD Card is not mounted to your computer "
								+ "or try again later. "
								+ "Also ensure this app has permission to use device storage.",
						Toast.LENGTH_LONG).show();
				return;
			}
            // FileProvider needs an authority registered as the package name plus .fileprovider.
            // The content URI goes to the capturing app, while a plain file URI for the same file
            // is kept in the app.
            Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
			// AppHelper.pendingImageUri is a single static slot; a second takePicture before the
			// first result arrives replaces the stored URI.
			AppHelper.pendingImageUri = Uri.fromFile(photoFile);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
			activity.startActivityForResult(intent, requestCode);
		} else {
			AppHelper.showToast(activity, activity.getString(R.string.unable_to_resolve_camera_intent));
		}
	}

	/**
	 * Starts the scanner in check-in mode 1 with the attendee's numeric account id. attendeeId
	 * must be a decimal integer string; otherwise Integer.parseInt throws NumberFormatException
	 * and nothing starts.
	 */
	public static void openCheckInScanner(final Context context,
                                          String attendeeId, String currentCheckInOption) {
    Intent intent = new Intent(context, CheckInScannerActivity.class);
    intent.putExtra(
        "titleExtra",
        context.getString(R.string.self_check_in_scanner));
    intent.putExtra("checkInMode", 1);
    intent.putExtra("checkInOption",
        currentCheckInOption);
    intent.putExtra("accountID",
        Integer.parseInt(attendeeId));
    context.startActivity(intent);
  }

	/**
	 * Picks the browse screen from three flags. With hasOptions, showSessions or b selects the
	 * filtered session screen, otherwise the filtered presentation screen. Without hasOptions, b
	 * selects the session day menu, otherwise the plain presentation date screen. Example:
	 * showSessions true, hasOptions false, b false opens PresentationBrowseByDateActivity, since
	 * showSessions only counts when hasOptions is set.
	 */
	public static void openBrowseByDate(Context context, Bundle bundle,
			boolean b, boolean hasOptions, boolean showSessions) {
		Intent intent;
		if (showSessions && hasOptions) {
			intent = new Intent(context, SessionBrowseByDateWithFilterActivity.class);
			intent.putExtra("bundle", bundle);
			context.startActivity(intent);
		} else if (hasOptions) {
			if (b) {
				intent = new Intent(context, SessionBrowseByDateWithFilterActivity.class);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			} else {
				intent = new Intent(context, PresentationBrowseByDateWithFilterActivity.class);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}

		} else {
			if (b) {
				// This branch is the only one that passes no bundle.
				context.startActivity(new Intent(context, SessionDayMenuActivity.class));
			} else {
				intent = new Intent(context, PresentationBrowseByDateActivity.class);
				intent.putExtra("bundle", bundle);
				context.startActivity(intent);
			}
		}
	}

	public static void openExhibitorMap(Context context) {
		context.startActivity(new Intent(context, ExhibitorMapActivity.class));
	}

	/**
	 * Like openMenu, but it also passes the field being edited and whether it takes several
	 * values. options must be non-null here, because its keys are iterated with no check.
	 */
	public static void openMenuField(final Context context, int menuID, String selectedField,
			boolean isMulti, HashMap<String, String> options) {
		Intent i = new Intent(context, MenuActivity.class);
		i.putExtra("menuId", menuID);
		i.putExtra("field", selectedField);
		i.putExtra("isMultiField", isMulti);
		// Each option becomes a top-level string extra, so a key equal to menuId, field or
		// isMultiField replaces that extra.
		for (String key : options.keySet()) {
			i.putExtra(key, options.get(key));
		}
		context.startActivity(i);
	}

	public static void openJanusLoad(Context context) {
		context.startActivity(new Intent(context, JanusLoadActivity.class));
	}


	public static void openMenu(final Context context, int menuID,
			HashMap<String, String> options) {
		// A null options map is allowed and adds no extras.
		Intent intent = new Intent(context, MenuActivity.class);
		intent.putExtra("menuId", menuID);
		if (options != null) {
			for (String key : options.keySet()) {
				intent.putExtra(key, options.get(key));
			}
		}
		context.startActivity(intent);
	}

	public static void openPdf(final Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = null;
		try {
			// On Android N and later a file URI leaving the app is rejected, so the file is shared
			// through a FileProvider content URI. Earlier versions use the plain file URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				uri = FileProvider.getUriForFile(context, "com.velnevio.eventsatfmi.fileprovider", file);
			} else {
				uri = Uri.fromFile(file);
			}
		} catch (Exception e) {
			// If FileProvider throws, for instance for a file outside its configured paths, the
			// error is only printed and uri remains null for the steps below.
			e.printStackTrace();
		}
		intent.setDataAndType(uri, "application/pdf");
		// NO_HISTORY keeps the viewer out of the back stack once the user leaves it; read
		// permission is granted only where a content URI is used.
		intent.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION : Intent.FLAG_ACTIVITY_NO_HISTORY);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			// When no app handles application/pdf, a popup with a link to a store listing for a
			// PDF reader is shown, and the store is chosen by the device manufacturer.
			AppHelper
					.showPopup(
							context,
							"PDF viewer required",
							Html.fromHtml("You must install a PDF viewer to view PDFs.  <a href='"
									+ ("Amazon".equals(Build.MANUFACTURER) ? "amzn://apps/android?s=pdf%20reader"
											: "https://play.google.com/store/apps/details?id=com.adobe.reader")
									+ "'>Click here</a> to install one from the Play Store"));
		}
	}

	/**
	 * Chooses the first screen from which content kinds the event has. Speaker bios with
	 * presentations, and no posters, attendees or app users, opens the presentation speaker list.
	 * Posters alone opens poster speakers, and attendees alone opens attendee search. Every other
	 * mix opens menu 1. Example: with both posters and attendees, all three tests fail and the
	 * menu opens.
	 */
	public static void openMainScreen(final Context context) {
		final ConfigInfo ci = EventScribeApplication.getConfigInfo();

		if (ci.showSpeakerBios() && ci.hasPresentations() && !ci.hasPosters()
				&& !ci.hasAttendees() && !ci.hasAppUsers()) {
			context.startActivity(new Intent(context, BrowsePresentationSpeakersActivity.class));
		} else if (ci.hasPosters() && !ci.hasAttendees()
				&& (!ci.showSpeakerBios() || !ci.hasPresentations())
				&& !ci.hasAppUsers()) {
			openPosterSpeakers(context);
		} else if (ci.hasAttendees() && !ci.hasPosters()
				&& (!ci.showSpeakerBios() || !ci.hasPresentations())
				&& !ci.hasAppUsers()) {
			context.startActivity(new Intent(context, AttendeeSearchActivity.class));
		} else {
			openMenu(context, 1, null);
		}
	}

	public static void openPosterDisplay(final Context context,
			final PosterData poster) {
		// Only the poster's id crosses to PosterDisplayActivity, not the PosterData object.
		String posterId = poster.getId();
		Intent intent = new Intent(context, PosterDisplayActivity.class);
		intent.putExtra("posterId", posterId);
		context.startActivity(intent);
	}

	public static void openPosterMenu(final Context context, int menuID,
			HashMap<String, String> options) {
		// Same as openMenu but targets PosterMenuActivity; null options add nothing.
		Intent intent = new Intent(context, PosterMenuActivity.class);
		intent.putExtra("menuId", menuID);
		if (options != null) {
			for (String key : options.keySet()) {
				intent.putExtra(key, options.get(key));
			}
		}
		context.startActivity(intent);
	}

	/**
	 * Shows a poster image, downloading it first when no valid cached copy exists. A poster
	 * without an image only gets a popup. Before a download it checks connectivity against the
	 * wifi-only setting. It then loads the image into the disk cache behind a cancelable progress
	 * dialog and gives PosterImageListener the dialog, context and poster for when loading ends.
	 */
	public static void showPoster(final Context mContext, final PosterData pd,
			final AccountDetails ai) {

		if (!pd.bmpExists()) {
			AppHelper.showPopup(mContext, null,
                mContext.getResources().getString(R.string.no_poster_available)
			);
			return;
		}

		final ImageLoaderManager smaller = ImageCacheRegistry.getOrCreate(1);
		// A null from getValidCachedFile means there is no usable cached copy for this URL, which
		// sends the flow to the download path.
		if (ImageCacheHelper.getValidCachedFile(pd.getFilenameURL(ai,
				EventScribeApplication.getSettingsInfo(), null, ai.getPosterQuality(), false)) == null) {
			boolean isOnline = AppHelper
					.isOnline(EventScribeApplication.getInstance()
							.getApplicationContext());
			// Without wifi-only, any connection will do, so only being fully offline blocks the
			// download.
			if (!EventScribeApplication.getSettingsInfo().isWifiOnly()
					&& !isOnline) {
				AppHelper.showPopup(
						mContext,
						EventScribeApplication.getInstance().getString(
								R.string.no_internet_connection),
						EventScribeApplication.getInstance().getString(
								R.string.no_wifi_cellular));
			} else if (EventScribeApplication.getSettingsInfo().isWifiOnly()
					&& !app.util.SharedHelpers.isOnWifi(mContext)) {
				// With wifi-only on, mobile data is not enough and the same no-connection popup is
				// shown.
				AppHelper.showPopup(
						mContext,
						EventScribeApplication.getInstance().getString(
								R.string.no_internet_connection),
						EventScribeApplication.getInstance().getString(
								R.string.no_wifi_cellular));
			} else {
				final ImageConfigBuilder builder = new ImageConfigBuilder();
				builder.setCacheOnDisk(true);
				// new Handler() binds to the calling thread's looper, so this must run on a thread
				// that has one, normally the main thread.
				builder.setHandler(new Handler());
				final ImageConfig options = builder.build();


				// ProgressDialog needs a Context that can host a window, in practice an activity.
				final ProgressDialog bmpProgress = ProgressDialog.show(
						mContext, "",
						mContext.getString(R.string.downloading_poster));
				// Cancelable lets the user dismiss the dialog with back; nothing here links
				// dismissing it to stopping the load.
				bmpProgress.setCancelable(true);

				smaller.loadImageWithOptionsAndListener(pd.getFilenameURL(
						EventScribeApplication.getAccountDetails(),
						EventScribeApplication.getSettingsInfo(), null,
						EventScribeApplication.getAccountDetails().getPosterQuality(), false),
						options, new PosterImageListener(bmpProgress, mContext, pd));
			}
		} else {
			// The image is already cached, so showPosterIfAvailable opens the viewer; it checks
			// the cache again first.
			showPosterIfAvailable(mContext, pd);
		}
	}

	public static void openPresentation(final Context context, String presID) {
		Intent intent = new Intent(context, PresentationDisplayActivity.class);
		intent.putExtra("presentationID", presID);
		context.startActivity(intent);
	}

	public static void openPresenterDetails(final Context context,
			String presenterID) {
		Intent intent = new Intent(context, PresenterDetailsActivity.class);
		intent.putExtra("presenterID", presenterID);
		intent.putExtra("sortFilter", (String) null);
		// NEW_TASK lets this be called with a non-activity Context; the sort filter extra is set
		// explicitly to null.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void openSettings(final Context context,
			int settingsOptionID) {
		Intent intent = new Intent(context, SettingsActivity.class);
		intent.putExtra("settingsOption", settingsOptionID);
		context.startActivity(intent);
	}

	/**
	 * If the presentation has audio and the account saves audio files, it first queues the audio
	 * through QueueService. It then opens the slide show if the chosen slides are already
	 * downloaded, or SlideDownloader to fetch them. Both screens get the same presentation id,
	 * option, slide preference and speaker id; only the slide show also gets that speaker's slide
	 * version.
	 */
	public static void openSlides(final Context context,
                                  Presentation presentation, int option,
                                  Conference conference, boolean preferAlternateSlidesForDownload,
                                  int selectedSpeakerID) {

		if (presentation.hasAudio(preferAlternateSlidesForDownload,
				presentation.getPresentationData())
				&& conference.getAccount().isSaveAudioFiles()) {
			if (conference.getAccount().isSaveAudioFiles()) {
				// Started from the application context as a foreground service, so it is not tied
				// to the calling screen. On Android O and later the service must call
				// startForeground shortly after starting.
				Intent intent = new Intent(
						EventScribeApplication.getInstance(),
						QueueService.class);
				intent.putExtra("idExtra", presentation.getId());
				intent.putExtra("serviceableExtra", 2);
				intent.putExtra("eventId", conference.getEventId());
				intent.putExtra("updatedSlides",
						preferAlternateSlidesForDownload);
				ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);
			}
		}

		// A selectedSpeakerID of -1, as sent by showSlides when there is no speaker data, is
		// passed unchanged to these checks and extras.
		if (presentation.slidesDownloaded(
				preferAlternateSlidesForDownload, selectedSpeakerID)) {
			Intent intent;
			intent = new Intent(context, SlideShowActivity.class);
			String presentationID = presentation.getId();
			int slideNo = presentation.getSlideVersionForSpeaker(selectedSpeakerID);
			intent.putExtra("presentationID", presentationID);
			intent.putExtra("optionExtra", option);
			intent.putExtra("updatedSlides",
					preferAlternateSlidesForDownload);
			intent.putExtra("selectedSpeakerIDExtra", selectedSpeakerID);
			intent.putExtra("slideVersionExtra", slideNo);
			context.startActivity(intent);
		} else {
			Intent intent = new Intent(context, SlideDownloader.class);
			intent.putExtra("presentationID", presentation.getId());
			intent.putExtra("optionExtra", option);
			intent.putExtra("updatedSlides",
					preferAlternateSlidesForDownload);
			intent.putExtra("selectedSpeakerIDExtra", selectedSpeakerID);
			context.startActivity(intent);
		}
	}

	public static void openPosterSpeaker(final Context context,
			String posterPresenterID) {
		Intent intent = new Intent(context, PosterSpeakerDetailsActivity.class);
		intent.putExtra("posterPresenterID", posterPresenterID);
		context.startActivity(intent);
	}

	public static void openUrl(Context context, String url) {
		// PDF links go to openLink, which gives them to an external viewer; anything else opens in
		// WebviewActivity.
		if (AppHelper.isPdf(url)) {
			Navigation.openLink(context, url);
		} else if (AppHelper.isPdf(url)) {
			Navigation.openLink(context, url);
		} else {
			context.startActivity(WebviewActivity.createIntent(context, url, false, false));
		}
	}

	/**
	 * Creates an empty file under cacheDir/images named JPEG_ plus a yyyyMMdd_HHmmss local
	 * timestamp, and creates the folder if it is absent. Two calls in the same second get the same
	 * name; createNewFile then returns false and the existing file is returned.
	 */
	private static File createImageFile(Context context) throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + ".jpg";
		File file = new File(context.getCacheDir(), "images/" + imageFileName);
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		file.createNewFile();
		return file;
	}

	/**
	 * Same screen as openImageDownloader, differing only in downloadOption 2 instead of 1.
	 */
	public static void openAllImageDownloader(final Context context) {
		Intent intent = new Intent(context, ImageDownloaderActivity.class);
		intent.putExtra("downloadOption", 2);
		context.startActivity(intent);
	}

	public static void openImageDownloader(final Context context) {
		Intent intent = new Intent(context, ImageDownloaderActivity.class);
		intent.putExtra("downloadOption", 1);
		context.startActivity(intent);
	}

	public static void openAttendeeProfile(Context context,
			boolean justFinishAfterEdit) {
		Intent intent = new Intent(context, AttendeeProfileActivity.class);
		// justFinishAfterEdit is passed to the profile screen as the justFinish extra.
		intent.putExtra("justFinish", justFinishAfterEdit);
		context.startActivity(intent);
	}

	/**
	 * Removes every # and encodes / as %2F so the tag stays one path segment; for example, #a/b
	 * ends as hashtag/a%2Fb. Other reserved characters pass through unchanged. The URL goes
	 * through openUrl, so it opens in the in-app web view.
	 */
	public static void openTwitterHashtag(Context context, String hashtag) {
		openUrl(context,
				"https://twitter.com/hashtag/"
						+ hashtag.replaceAll("#", "").replaceAll("/", "%2F")
				);
	}

	public static void openLink(Context context, String url) {
		if (url == null) {
			return;
		}

		final String originalUrl = url.trim();

		try {
			if (!originalUrl.toLowerCase().startsWith("http://")
					&& !originalUrl.toLowerCase().startsWith("https://")) {
				url = "http://" + originalUrl;
			} else {
				url = originalUrl;
			}

			// PDFs go out as application/pdf so a viewer app handles them. Other links use a plain
			// view intent with NEW_TASK, so they can start from a non-activity Context.
			if (AppHelper.isPdf(url)) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), "application/pdf");
				i.setFlags(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION : Intent.FLAG_ACTIVITY_NO_HISTORY);
				context.startActivity(i);
			} else {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(url));
				browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(browserIntent);
			}
		} catch (ActivityNotFoundException anfe) {
			// When no app can handle the intent, a toast is shown; the message depends on whether
			// the link is a PDF. Other exceptions are not caught here.
			if (AppHelper.isPdf(url)) {
				AppHelper
						.showToast(
								context,
								context.getString(R.string.no_pdf_app_installed_msg));
			} else {
				AppHelper
						.showToast(
								context,
								context.getString(R.string.no_browser_app_installed_msg));
			}
		}
	}

	/**
	 * Builds a store view intent for the package, choosing the store by device manufacturer. Any
	 * exception while starting it, including no store app installed, shows an error popup.
	 */
	public static void openAppStore(Context context, String appPackageId) {
		try {
			Intent marketIntent = new Intent(Intent.ACTION_VIEW);
			if ("Amazon".equals(Build.MANUFACTURER)) {
				marketIntent.setData(Uri
						.parse("http://www.amazon.com/gp/mas/dl/android?p="
								+ appPackageId));

			} else {
				marketIntent.setData(Uri.parse("market://details?id="
						+ appPackageId));
			}
			context.startActivity(marketIntent);
		} catch (Exception ex) {
			AppHelper.showPopup(context, "Error", EventScribeApplication
					.getInstance().getResources().getString(R.string.market_error));
		}
	}

	/**
	 * Starts RetrieveData as a foreground service on the application context, so it needs no
	 * caller Context; the download type passes through unchanged.
	 */
	public static void startRetrieveData(int downloadType, String eventID) {
		Intent intent = new Intent(EventScribeApplication.getInstance(),
				RetrieveData.class);
		intent.putExtra("downloadTypeExtra", downloadType);
		intent.putExtra("eventId", eventID);
		ContextCompat.startForegroundService(EventScribeApplication.getInstance(), intent);
	}

	public static void loadEventInfo(final Context context, final String eventID) {
		// Runs CacheClearTask on SharedExecutor with the event id and flag 0. loadConferenceAsync
		// uses the same task with the Conference object and flag 1.
		SharedExecutor.INSTANCE.execute(new CacheClearTask(context, eventID, 0));
	}

	/**
	 * Enqueues RetrieveEventInfoRxWorkService under the unique name EventInfoWork. REPLACE cancels
	 * any pending or running job of that name, so two quick calls leave only the latest event id
	 * to run.
	 */
	public static void enqueueEventInfoWork(Context context, String eventID) {
		final OneTimeWorkRequest request =
				new OneTimeWorkRequest.Builder(RetrieveEventInfoRxWorkService.class)
						.setInputData(
								new Data.Builder()
										.putString("conferenceIdExtra", eventID)
										.build()).build();
		WorkManagerImpl.getInstance(context)
				.enqueueUniqueWork("EventInfoWork", ExistingWorkPolicy.REPLACE, request);
	}

	public static void openSimpleScanner(Context context) {
		context.startActivity(new Intent(context, SimpleScannerActivity.class));
	}

	public static void openBoothSearch(Context context, int filter,
			String boothCat) {
		Intent i = new Intent(context, BoothSearchActivity.class);
		// isExhibitor is always true here; category is added only when boothCat is non-null.
		i.putExtra("isExhibitor", true);
		i.putExtra("ordering", filter);
		if (boothCat != null) {
			i.putExtra("category", boothCat);
		}
		context.startActivity(i);
	}

	public static void openMessageSearch(Context context) {
		ConfigInfo configInfo = EventScribeApplication
				.getConfigInfo();
		// Alerts are available when the event has app users or notifications; with neither, a
		// toast is shown instead of opening a screen.
		if (!configInfo.hasAppUsers() && !configInfo.hasNotifications()) {
			Toast.makeText(context, "Alerts are not turned on for this event.",
					Toast.LENGTH_LONG).show();
		} else {
			context.startActivity(new Intent(context, MessageSearchActivity.class));
		}
	}

	public static void openMyScheduleSearch(Context context) {
		context.startActivity(new Intent(context, MyScheduleSearchActivity.class));
	}

	public static void openPosterSpeakers(Context context) {
		context.startActivity(new Intent(context, BrowsePosterSpeakers.class));
	}

	/**
	 * Wraps searchOption in a bundle and hands it to openPosterSearch, which nests it under
	 * bundleExtra.
	 */
	public static void openPosterSearchOption(Context context, int searchOption) {
		Bundle b = new Bundle();
		b.putInt("searchOption", searchOption);
		Navigation.openPosterSearch(context, b);

	}

	public static void openPosterSearch(Context context, Bundle b) {
		Intent i = new Intent(context, PosterSearchActivity.class);
		i.putExtra("bundleExtra", b);
		context.startActivity(i);
	}

	public static void openPresentationSearchOption(final Context context,
			final int searchOption, String extraName, String extraValue) {
		// Wraps one name and value in a map and delegates to openPresentationSearch.
		HashMap<String, String> args = new HashMap<String, String>();
		args.put(extraName, extraValue);
		openPresentationSearch(context, searchOption, args);
	}

	/**
	 * Copies each arg into a bundle next to searchOption, then opens the search with that bundle
	 * nested under the bundle key. args must be non-null. A key named searchOption would replace
	 * the int with a string.
	 */
	public static void openPresentationSearch(Context context,
			final int searchOption, HashMap<String, String> args) {
		Bundle b = new Bundle();
		b.putInt("searchOption", searchOption);
		for (String key : args.keySet()) {
			b.putString(key, args.get(key));
		}
		openPresentationSearchBundle(context, b);
	}

	public static void openPresentationSearchBundle(Context context, Bundle bundle) {
		Intent intent = new Intent(context, PresentationSearchActivity.class);
		intent.putExtra("bundle", bundle);
		context.startActivity(intent);
	}

	/**
	 * Copies each arg as a top-level string extra; args must be non-null here, while
	 * openPresenterSearch accepts null.
	 */
	public static void openFilteredPresenterSearch(Context context, HashMap<String, String> args) {
		Intent intent = new Intent(context, PresenterSearchActivity.class);
		for (String key : args.keySet()) {
			intent.putExtra(key, args.get(key));
		}
		context.startActivity(intent);
	}

	public static void openPresenterSearch(final Context context,
			HashMap<String, String> args) {
		Intent intent = new Intent(context, PresenterSearchActivity.class);
		if (args != null) {
			for (String key : args.keySet()) {
				intent.putExtra(key, args.get(key));
			}
		}
		context.startActivity(intent);
	}

	/**
	 * Opens PosterShowActivity with the whole PosterData when the image is cached at the current
	 * account's poster quality; otherwise it shows a not-yet-cached alert. The alert goes through
	 * runOnUiThread, so this can be called off the main thread, but context must be an
	 * AppCompatActivity.
	 */
	static void showPosterIfAvailable(final Context context,
			final PosterData poster) {

		if (ImageCacheHelper.getValidCachedFile(poster
				.getFilenameURL(EventScribeApplication
						.getAccountDetails(), EventScribeApplication
						.getSettingsInfo(), null, EventScribeApplication
						.getAccountDetails().getPosterQuality(), false)) == null) {
			((AppCompatActivity) context).runOnUiThread(
					new Runnable() {
						@Override
						public void run() {
							AppHelper.showAlertDialog(
									context,
									"",
									context.getString(R.string.poster_image_not_cached_yet));

						}

					});
		} else {
			Intent intent = new Intent(context, PosterShowActivity.class);
			// PosterData is put in as a single extra, so it must be Parcelable or Serializable for
			// this putExtra call to compile.
			intent.putExtra("posterData", poster);
			context.startActivity(intent);
		}
	}

	public static void openShareable(final Context context, Shareable shareable) {
		Intent intent = new Intent(context, ShareableActivity.class);
		// Shareable crosses as one extra, so it too must be Parcelable or Serializable.
		intent.putExtra("shareable", shareable);
		context.startActivity(intent);
	}

	public static void loadConferenceAsync(final Context context,
			final Conference conference) {

		// Same CacheClearTask as loadEventInfo, run on SharedExecutor, but built from the whole
		// Conference with flag 1.
		SharedExecutor.INSTANCE.execute(new CacheClearTask(context, conference, 1));
	}

	public static void startSync(final Context context, final SyncData syncData,
			final String syncDate, final String syncTime) {

		// Wraps the sync data, date and time in SyncTask and runs it on SharedExecutor; the call
		// returns before the sync runs.
		Runnable task = new SyncTask(context, syncData, syncDate, syncTime);

		SharedExecutor.INSTANCE.execute(task);
	}

	public static void sendReport(final ReportingData report) {
		// Sends the report data from the database on ReportSender, off the caller's thread. The
		// lambda holds the report reference, so changes made to it after this call can still be
		// seen when the task runs.
		ReportSender.submit(() -> AppHelper.sendYourReportDataFromDB(report));
	}

}
