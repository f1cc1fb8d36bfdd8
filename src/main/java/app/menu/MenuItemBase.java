/*
 * Builds the view for one menu entry and decides whether it is locked, leaving label, icon and
 * click behaviour to subclasses. createView first copies every MenuState value into fields,
 * because the subclass hooks (getLabel, getIconResId, isLocked, createOnClickListener) read them.
 * With a JSON menu button it builds a vertical column of a remotely loaded icon, an optional count
 * badge and a heading. Without one it builds a single ImageButton showing the built-in drawable.
 * Locking combines the conference account's unlock codes with the button's or presentation's codes
 * and the account access level, and locked items are drawn faded.
 */
package app.menu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.BoothToggleCallbacks;
import com.velnevio.mydefaultpname.menu.MenuClickListener;
import com.velnevio.mydefaultpname.menu.MenuSelectionListener;
import com.velnevio.mydefaultpname.menu.OnMenuRefreshListener;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import app.util.UiHelpers;
import app.image.ImageLoaderManager;
import app.schedule2.ScheduleHelper;
import app.util.AppHelper;
import common.ui.AccessControlClickListener;
import image.display.ConfigurableImageListener;
import image.display.ImageCacheRegistry;
import image.display.ImageConfig;
import image.display.ImageConfigBuilder;
import image.display.ResourceImageListener;
import app.contact.ContactInfo;
import app.bookmark.ui.BookmarkActions;

/* Base class for menu item views.
 */
public abstract class MenuItemBase {
    /**
     * Null until createView copies them from its MenuState; subclasses and their click listeners
     * read them afterwards.
     */
    protected BoothToggleCallbacks menuState = null;
    protected BookmarkActions sessionFilter = null;
    protected Conference conference = null;
    protected OnMenuRefreshListener menuMode = null;
    protected Presentation presentation = null;
    protected BoothData booth = null;
    protected PosterData poster = null;
    /**
     * Holds the badge number as text, taken from params.accountId; when non-empty it must parse as
     * an int.
     */
    protected String badgeCount = null;
    protected String sourceId = null;
    protected MenuSelectionListener menuController = null;
    protected AccountDetails account = null;
    protected ContactInfo shareTarget;
    protected SecondaryMenuButton menuButton;
    protected PosterPresenterData posterPresenterData;
    protected Shareable shareable;
    /**
     * Taken from params.position; getPlaceholderResId returns it unless a subclass overrides that
     * method.
     */
    protected int placeholderResId;
    protected boolean enabled;
    private SecondaryMenuJson menuJson;
    protected Presenter presenter;
    protected ScheduleData scheduleData;
    protected Activity activity;
    protected String subtitle;
    protected String label;
    protected String description;
    private ImageConfig displayOptions;
    /**
     * Prefix for icon image URLs, taken from params.twitterUrl; createIcon appends "/" and the
     * button's image name.
     */
    private String imageBasePath = null;
    private ImageLoaderManager imageLoader = ImageCacheRegistry.getOrCreate(0);
    private ItemTracker tileClickHandler;
    /**
     * Created only when both conference and presentation are present; otherwise it stays null or
     * keeps the value from an earlier createView call.
     */
    private ScheduleHelper unlockChecker;

    public MenuItemBase() {
        // Icons load with exact scaling and are cached in memory; the built options are reused for
        // every icon this item loads.
        ImageConfigBuilder configBuilder = new ImageConfigBuilder();
        configBuilder.setScaleType(ImageScaleType.EXACTLY);
        configBuilder.setCacheInMemory(true);

        this.displayOptions = configBuilder.build();
    }

    /**
     * Returns a new view on every call, and all fields are assigned before any hook runs. The
     * click listener is attached before the lock check, so a locked item keeps its listener and is
     * only faded.
     */
    public final View createView(MenuState params) {
        menuState = params.menuSetting;
        shareable = params.shareable;
        sessionFilter = params.eventTask;
        conference = params.conference;
        menuMode = params.menuConfig;
        presentation = params.presentation;
        booth = params.booth;
        poster = params.posterData;
        badgeCount = params.accountId;
        sourceId = params.sourceName;
        menuController = params.menuAction;
        account = params.accountDetails;
        imageBasePath = params.twitterUrl;
        menuButton = params.secondaryMenuButton;
        menuJson = params.menuJson;
        scheduleData = params.scheduleData;
        presenter = params.presenter;
        posterPresenterData = params.posterPresenter;
        subtitle = params.shareMessageId;
        description = params.shareUrl;
        label = params.shareMessage;
        tileClickHandler = params.tileData;
        shareTarget = params.sponsorData;
        placeholderResId = params.position;
        enabled = params.enabled;
        activity = params.activity;

        if (menuButton != null) {
            if (conference != null && presentation != null) {
                unlockChecker = new ScheduleHelper(conference, 3, presentation, menuButton);
            }
            LinearLayout item = new LinearLayout(activity);
            item.setOrientation(LinearLayout.VERTICAL);
            // The column has a weight sum of 3: the icon area takes weight 2 and the heading
            // weight 1, so the icon gets two thirds of the height.
            item.setWeightSum(3.0f);
            item.setLayoutParams(new LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width), LayoutParams.MATCH_PARENT, 1f));
            item.setPadding(0, AppHelper.dpToPx(5), 0, AppHelper.dpToPx(5));

            TextView tv = new TextView(activity);
            // Height 0 with weight 1 lets the weight size the heading; the text is single-line,
            // with 20 px margins on each side.
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width), 0, 1f);
            tvParams.gravity = Gravity.CENTER;
            tvParams.setMargins(20, 0, 20, 0);
            tv.setLayoutParams(tvParams);
            tv.setSingleLine(true);
            tv.setMaxLines(1);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_text_size));
            tv.setGravity(Gravity.CENTER);
            tv.setText(getHeading());
            // Text colour precedence: the button's own RGBA, then the menu-wide RGBA, then white.
            if (AppHelper.hasText(menuButton.getBtnTextColorRGBA())) {
                tv.setTextColor(UiHelpers.parseRgba(menuButton.getBtnTextColorRGBA()));
            } else if (AppHelper.hasText(menuJson.getBtnTextColorRGBA())) {
                tv.setTextColor(UiHelpers.parseRgba(menuJson.getBtnTextColorRGBA()));
            } else {
                tv.setTextColor(ContextCompat.getColor(activity, R.color.white));
            }

            // A non-empty badge count wraps the icon in a RelativeLayout so the badge can overlay
            // it; the wrapper takes the same weight 2 as a bare icon.
            if (AppHelper.hasText(badgeCount)) {
                RelativeLayout wrapper = new RelativeLayout(activity);
                LinearLayout.LayoutParams wrapperParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 2f);
                wrapperParams.gravity = Gravity.CENTER_HORIZONTAL;
                wrapper.setLayoutParams(wrapperParams);

                RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                ImageView imageView = createIcon(activity, imageParams);
                wrapper.addView(imageView);

                String count = badgeCount;

                TextView badge = new TextView(activity);
                RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(
                        activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size),
                        activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size));
                badge.setGravity(Gravity.CENTER);
                badgeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                badge.setLayoutParams(badgeParams);
                badge.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.circle_alert, null));
                badge.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
                badge.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_badge_text));

                // Integer.parseInt throws NumberFormatException for non-numeric text; "0" hides
                // the badge with GONE, while e.g. "12" is shown as is.
                if (Integer.parseInt(count) == 0) {
                    badge.setVisibility(View.GONE);
                } else {
                    badge.setText(count);
                }

                // The badge's params object is fetched back to add ALIGN_RIGHT against the icon's
                // id (badgedIconId from createIcon), on top of ALIGN_PARENT_RIGHT.
                RelativeLayout.LayoutParams b = (RelativeLayout.LayoutParams) badge.getLayoutParams();
                b.addRule(RelativeLayout.ALIGN_RIGHT, imageView.getId());
                wrapper.addView(badge);
                wrapper.setClipChildren(false);
                item.addView(wrapper);
            } else {
                item.addView(createIcon(activity, null));
            }

            item.addView(tv);

            // With a tile tracker, the listener is wrapped in a MenuClickListener together with
            // the button and tracker; otherwise it is attached directly.
            if (tileClickHandler != null) {
                item.setOnClickListener(new MenuClickListener(menuButton, tileClickHandler, createClickListener()));
            } else {
                item.setOnClickListener(createClickListener());
            }
            // unlockChecker exists exactly when conference and presentation are both set, so it is
            // consulted only under that same condition; outside its time window the item is faded
            // like a locked one.
            if (conference != null && presentation != null) {
                if ((!unlockChecker.isNowWithinWindow()) || isLocked()) {
                    item.setAlpha(0.5f);
                } else {
                    // Only unfaded items get NoopTouchListener; faded items get no touch listener.
                    item.setOnTouchListener(new NoopTouchListener());
                }
            } else {
                if (isLocked()) {
                    item.setAlpha(0.5f);
                } else {
                    item.setOnTouchListener(new NoopTouchListener());
                }
            }
            // Screen readers get the button's accessibility label if it has text, else the
            // subclass label.
            if(AppHelper.hasText(menuButton.getAccessibilityLabel())) {
                item.setContentDescription(menuButton.getAccessibilityLabel());
            } else {
                item.setContentDescription(getLabel(activity));
            }
            return item;
        } else {
            // Without a JSON button, the built-in drawable from getIconResId is shown, and a
            // locked item still keeps its click listener.
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f));
            imageButton.setPadding(5, AppHelper.dpToPx(5), 5, AppHelper.dpToPx(5));
            imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageButton.setAdjustViewBounds(true);
            imageButton.setClickable(true);
            imageButton.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.image_button_selection, null));
            imageButton.setOnClickListener(createClickListener());
            Drawable resource = ResourcesCompat.getDrawable(activity.getResources(), getIconResId(), null);
            if (isLocked()) {
                if (resource != null) {
                    // mutate() is needed so we don't change the opacity of the
                    // image from the cache as well.
                    resource = resource.mutate();
                    // Alpha 70 of 255 draws the locked icon at roughly 27% opacity.
                    resource.setAlpha(70);
                }
                imageButton.setImageDrawable(resource);
            } else {
                imageButton.setImageDrawable(resource);
            }
            imageButton.setContentDescription(getLabel(activity));
            return imageButton;
        }
    }

    /**
     * Uses the phone heading only when it has text and the islarge flag is false, otherwise the
     * regular heading; it needs menuButton to be set.
     */
    protected final String getHeading() {
        if (AppHelper.hasText(menuButton.getPhoneHeading()) && !activity.getResources().getBoolean(R.bool.islarge)) {
            return menuButton.getPhoneHeading();
        } else {
            return menuButton.getHeading();
        }
    }

    /**
     * With both an account and a JSON button, the subclass listener is wrapped in an
     * AccessControlClickListener. It receives the action as text, both error messages, the four
     * unlock flags, whether the access levels match, the unlock checker and the button's activity
     * value. The flags are evaluated here once, so they reflect the account as it was when
     * createView ran.
     */
    private View.OnClickListener createClickListener() {
        if (account != null && menuButton != null) {
            return new AccessControlClickListener(String.valueOf(menuButton.getAction()), menuButton.getAccessLevelErrorMessage(), menuButton.getUnlockCodeErrMsg(), isPresentationAudioUnlocked(), isPresentationPdfUnlocked(), isAudioUnlocked(), isPdfUnlocked(), AppHelper.matchesAccessLevel(menuButton.getAccessLevel(), account.getAccountAccessLevel()), createOnClickListener(), unlockChecker, menuButton.getActivity());
        } else {
            return createOnClickListener();
        }
    }

    protected abstract View.OnClickListener createOnClickListener();

    /**
     * Action "54" needs both presentation code sets, "53" and "80" only the presentation PDF
     * codes, and every other action the button's audio and visual codes. After that, no account
     * means locked, a missing access level on either side means unlocked, and otherwise the levels
     * must match. Example: action 53 with PDF unlocked, an account and both levels present but
     * mismatched returns true.
     */
    protected boolean isLocked() {
        switch (String.valueOf(menuButton.getAction())) {
            case "54":
                if (!isPresentationPdfUnlocked() || !isPresentationAudioUnlocked()) {
                    return true;
                } else if (account == null) {
                    return true;
                } else if (account.getAccountAccessLevel() == null || menuButton.getAccessLevel() == null) {
                    return false;
                } else {
                    return !AppHelper.matchesAccessLevel(menuButton.getAccessLevel(), account.getAccountAccessLevel());
                }
            case "53":
            case "80":
                if (!isPresentationPdfUnlocked()) {
                    return true;
                } else if (account == null) {
                    return true;
                } else if (account.getAccountAccessLevel() == null || menuButton.getAccessLevel() == null) {
                    return false;
                } else {
                    return !AppHelper.matchesAccessLevel(menuButton.getAccessLevel(), account.getAccountAccessLevel());
                }
            default:
                if (!isAudioUnlocked() || !isPdfUnlocked()) {
                    return true;
                } else if (account == null) {
                    return true;
                } else if (menuButton.getAccessLevel() == null || account.getAccountAccessLevel() == null) {
                    return false;
                } else {
                    return !AppHelper.matchesAccessLevel(menuButton.getAccessLevel(), account.getAccountAccessLevel());
                }
        }
    }

    /**
     * True when the conference account holds any of the button's audio unlock codes; false when
     * there is no conference or no account.
     */
    private boolean isAudioUnlocked() {
        if (conference == null || conference.getAccount() == null) {
            return false;
        } else {
            return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesMp3(), menuButton.getAudioUnlockCodes());
        }
    }

    /**
     * Same test against the account's PDF codes and the button's visual unlock codes.
     */
    private boolean isPdfUnlocked() {
        if (conference == null || conference.getAccount() == null) {
            return false;
        } else {
            return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesPDF(), menuButton.getVisualUnlockCodes());
        }
    }

    /**
     * With no presentation there is nothing to unlock, so the result is true. The conference and
     * account check comes first, so a missing account still yields false even without a
     * presentation.
     */
    private boolean isPresentationAudioUnlocked() {
        if (conference == null || conference.getAccount() == null) {
            return false;
        } else {
            if (presentation != null) {
                return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesMp3(), presentation.getPresentationData().getAudioUnlockCodes());
            } else {
                return true;
            }
        }
    }

    /**
     * PDF counterpart of isPresentationAudioUnlocked, using the presentation's PDF unlock codes.
     */
    private boolean isPresentationPdfUnlocked() {
        if (conference == null || conference.getAccount() == null) {
            return false;
        } else {
            if (presentation != null) {
                return AppHelper.containsAnyTag(conference.getAccount().getAccountUCodesPDF(), presentation.getPresentationData().getPdfUnlockCodes());
            } else {
                return true;
            }
        }
    }

    public abstract int getIconResId();

    /**
     * Defaults to the position passed in MenuState; createIcon uses it as the first argument of
     * ConfigurableImageListener for highlighted and locked icons.
     */
    protected int getPlaceholderResId() {
        return placeholderResId;
    }

    /**
     * Base items are never highlighted; subclasses may override this.
     */
    protected boolean isHighlighted() {
        return false;
    }

    /**
     * Always loads the button's image from imageBasePath + "/" + image name, so it needs
     * menuButton; only the listener varies.
     */
    private ImageView createIcon(Activity activity, RelativeLayout.LayoutParams params) {
        ImageView icon = new ImageView(activity);
        // Fixed id so the badge in createView can be aligned to this icon.
        icon.setId(R.id.badgedIconId);
        icon.setPadding(15, 0, 15, 5);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setAdjustViewBounds(true);
        // Without RelativeLayout params the icon sits directly in the column, taking weight 2 of
        // the sum 3.
        if (params == null) {
            final LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 0, 2f);
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            icon.setLayoutParams(linearLayoutParams);
        } else {
            icon.setLayoutParams(params);
        }
        // Listener precedence: highlighted, then locked (same placeholder value, second argument 1
        // versus 0), then the button tint, then the menu-wide tint, and finally the subclass's
        // built-in drawable through ResourceImageListener.
        if (isHighlighted()) {
            imageLoader.displayImageWithOptionsAndListener(icon, new ConfigurableImageListener(getPlaceholderResId(), 1), displayOptions, imageBasePath + "/" + menuButton.getImageName());
        } else if (isLocked()) {
            imageLoader.displayImageWithOptionsAndListener(icon, new ConfigurableImageListener(getPlaceholderResId(), 0), displayOptions, imageBasePath + "/" + menuButton.getImageName());
        } else if (AppHelper.hasText(menuButton.getBtnImageTintColorRGBA())) {
            imageLoader.displayImageWithOptionsAndListener(icon, new ConfigurableImageListener(UiHelpers.parseRgba(menuButton.getBtnImageTintColorRGBA()), 1), displayOptions, imageBasePath + "/" + menuButton.getImageName());
        } else if (AppHelper.hasText(menuJson.getBtnImageTintColorRGBA())) {
            imageLoader.displayImageWithOptionsAndListener(icon, new ConfigurableImageListener(UiHelpers.parseRgba(menuJson.getBtnImageTintColorRGBA()), 1), displayOptions, imageBasePath + "/" + menuButton.getImageName());
        } else {
            imageLoader.displayImageWithOptionsAndListener(icon, new ResourceImageListener(getIconResId()), displayOptions, imageBasePath + "/" + menuButton.getImageName());
        }
        return icon;
    }

    protected abstract String getLabel(Activity activity);
}
