/*
 * Defines a contact-style menu item whose behaviour is fixed by the integer kind chosen at
 * construction. That kind drives four parallel switches (label text, click listener, icon drawable
 * and lock state), so a new kind needs a case in each. The item reads inherited fields such as
 * presenter, shareTarget, booth, menuButton, poster, account, conference and menuController. Some
 * branches use account, conference or poster without checking for null, so those must be set
 * before isLocked or a click runs. openWebsite is the click action for unrecognised kinds, and
 * sendEmail is a static helper for starting an email.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.navigation.Navigation;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountLinkBuilder;

/**
 * Contact menu item - subclass of MenuItemBase.
 */
public final class ContactMenuItem extends MenuItemBase {

    /**
     * Codes 0 to 10 are the known kinds; any other value falls to each switch's default branch.
     */
    public final static int EMAIL = 0;
    public final static int FACEBOOK = 1;
    public final static int TWITTER = 2;
    public static final int LINKEDIN = 3;
    public final static int WEBSITE = 4;
    public final static int MESSAGE = 5;
    public static final int CELL = 6;
    public final static int PHONE = 7;
    public final static int SMS = 8;
    public final static int TWITTER_2 = 9;
    public final static int VIEW_POSTER = 10;

    /**
     * Never reassigned, so an item's label, icon, listener and lock rules stay the same for its
     * whole life.
     */
    public final int kind;

    /**
     * With no argument the item is a messages entry (kind 5).
     */
    public ContactMenuItem() {
        super();
        this.kind = MESSAGE;
    }

    /**
     * Any int is accepted, and none is rejected. An unknown value such as 42 gets the website
     * label, an openWebsite listener, the website or FAQ icon and the default lock rules.
     */
    public ContactMenuItem(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    protected final String getLabel(Activity a) {
        // WEBSITE shares the default branch, so unrecognised kinds are also labelled as website.
        switch (this.kind) {
            case MESSAGE:
                return a.getResources().getString(R.string.messages);
            case VIEW_POSTER:
                return a.getResources().getString(R.string.view_poster);
            case EMAIL:
                return a.getResources().getString(R.string.email);
            case SMS:
                return a.getResources().getString(R.string.text_cell);
            case FACEBOOK:
                return a.getResources().getString(R.string.facebook);
            case TWITTER:
                return a.getResources().getString(R.string.twitter_timeline);
            case LINKEDIN:
                return a.getResources().getString(R.string.linked_in);
            case TWITTER_2:
                return a.getResources().getString(R.string.tweet);
            case CELL:
                return a.getResources().getString(R.string.phone_cell);
            case PHONE:
                return a.getResources().getString(R.string.phone_office);
            case WEBSITE:
            default:
                return a.getResources().getString(R.string.website);
        }
    }

    @Override
    public final View.OnClickListener createOnClickListener() {
        // WEBSITE and unknown kinds differ here. WEBSITE gets WebLinkClickListener, which only
        // follows the menu button link. Unknown kinds get openWebsite, which also falls back to
        // booth, presenter and poster presenter websites.
        switch (this.kind) {
            case MESSAGE:
                return new MessageClickListener(this);
            case VIEW_POSTER:
                return new DetailsClickListener(this);
            case EMAIL:
                return new EmailClickListener(this);
            case SMS:
                return new SmsClickListener(this);
            case FACEBOOK:
                return new FacebookClickListener(this);
            case TWITTER:
                return new HashtagClickListener(this);
            case LINKEDIN:
                return new LinkedInClickListener(this);
            case TWITTER_2:
                return new TwitterClickListener(this);
            case CELL:
                return new CallPresenterClickListener(this);
            case PHONE:
                return new CallClickListener(this);
            case WEBSITE:
                return new WebLinkClickListener(this);
            default:
                return view -> openWebsite(this, view);
        }
    }

    @Override
    public final int getIconResId() {
        // TWITTER returns -1 instead of a drawable id.
        switch (this.kind) {
            case MESSAGE:
                // The messages item gets ic_messages only when a menu button is set and the
                // heading equals the localised messages string, ignoring case. Otherwise it gets
                // the secondary-menu messages icon.
                if (menuButton != null && getHeading()
                        .equalsIgnoreCase(activity.getString(R.string.messages))) {
                    return R.drawable.ic_messages;
                }
                return R.drawable.menu2iconmessages;
            case VIEW_POSTER:
                return R.drawable.menu2iconviewposter;
            case PHONE:
            case SMS:
            case CELL:
                return R.drawable.menu2iconspeakers;
            case TWITTER_2:
                return R.drawable.menu2icontwitter;
            case LINKEDIN:
                return R.drawable.home;
            case EMAIL:
                return R.drawable.menu2iconemail;
            case FACEBOOK:
                return R.drawable.menu2iconfacebook;
            case TWITTER:
                return -1;
            case WEBSITE:
                return R.drawable.menu2iconwebsite;
            default:
                // An unknown kind under a menu button whose heading matches the FAQ string,
                // ignoring case, gets the request-info icon; every other unknown kind gets the
                // website icon.
                if (menuButton != null && getHeading()
                        .equalsIgnoreCase(activity.getString(R.string.faq))) {
                    return R.drawable.menu2iconrequestinfo;
                } else {
                    return R.drawable.menu2iconwebsite;
                }
        }
    }

    @Override
    public final boolean isLocked() {
        // Each kind locks when the data its click would act on is missing.
        switch (this.kind) {
            case MESSAGE:
                // Messages lock only when a menu controller exists and the account's share flag is
                // not a true value. Without a controller they stay unlocked.
                if (menuController != null && !AppHelper
                        .isTrueValue(account.getAccountShareFlag())) {
                    return true;
                }
                return false;
            case SMS:
                // SMS and CELL run the same test. Without telephony they lock. Otherwise a
                // presenter is checked first, for a cell phone visible to the account's role under
                // the event's speaker phone roles. Next comes the share target's phone, and with
                // neither source the item locks.
                if (AppHelper.hasTelephony()) {
                    if (presenter != null) {
                        return !AppHelper.hasText(presenter
                                .getCellPhone(account.getRole(), conference.getConfig()
                                        .getEventJson()
                                        .getBoostSettings()
                                        .getBoostSpeakerPhoneRoles()));
                    } else if (shareTarget != null) {
                        return !AppHelper.hasText(shareTarget.getPhone());
                    } else {
                        return true;
                    }
                }
                return true;
            case PHONE:
                // Office phone ignores presenters. It locks without telephony, without a share
                // target, or when the target's phone is blank.
                if (AppHelper.hasTelephony()) {
                    return shareTarget == null || !AppHelper
                            .hasText(shareTarget.getPhone());
                }
                return true;
            case CELL:
                if (AppHelper.hasTelephony()) {
                    if (presenter != null) {
                        return !AppHelper.hasText(presenter
                                .getCellPhone(account.getRole(), conference.getConfig()
                                        .getEventJson()
                                        .getBoostSettings()
                                        .getBoostSpeakerPhoneRoles()));
                    } else if (shareTarget != null) {
                        return !AppHelper.hasText(shareTarget.getPhone());
                    } else {
                        return true;
                    }
                }
                return true;
            // The social kinds lock on a blank inherited text field: TWITTER_2 and TWITTER on
            // description, LINKEDIN on label, FACEBOOK on subtitle.
            case TWITTER_2:
                return !AppHelper.hasText(description);
            case LINKEDIN:
                return !AppHelper.hasText(label);
            case VIEW_POSTER:
                // Locks when the poster's bitmap is absent; poster must be non-null for this kind.
                return !poster.bmpExists();
            case FACEBOOK:
                return !AppHelper.hasText(subtitle);
            case TWITTER:
                return !AppHelper.hasText(description);
            case EMAIL:
                // Sources are checked in the order presenter, share target, poster presenter. With
                // none of them set, email stays unlocked.
                if (presenter != null) {
                    return !presenter.hasEmail();
                } else if (shareTarget != null) {
                    return !AppHelper.hasText(shareTarget.getEmail());
                } else if (posterPresenterData != null) {
                    return !AppHelper.hasText(posterPresenterData.getEmail());
                } else {
                    return false;
                }
            case WEBSITE:
                // accounts with role "7" get no web links
                return "7".equals(account.getRole());
            default:
                // Unknown kinds check, in order: the presenter's social website, the booth's
                // company website, the menu button, then the poster presenter. Only the first
                // source that is present decides, and with none the item is unlocked.
                if (presenter != null) {
                    return !AppHelper.hasText(presenter.getSocialWebsite());
                } else if (booth != null) {
                    return !AppHelper.hasText(booth.getCompanyWebsite());
                } else if (menuButton != null) {
                    // Under a menu button, an account reaches the web link check, where a blank
                    // link locks the item and a set access level must match the account's (same
                    // test as the click gate; a null account level counts as a match).
                    if (account != null) {
                        if (!AppHelper.hasText(menuButton.getWebLink())) {
                            return true;
                        } else if (AppHelper.hasText(menuButton.getAccessLevel())
                                && account.getAccountAccessLevel() != null) {
                            return !AppHelper.matchesAccessLevel(menuButton.getAccessLevel(),
                                    account.getAccountAccessLevel());
                        } else {
                            return false;
                        }
                    }
                    // With no account, the menu-button branch leaves the item unlocked.
                    return false;
                } else if (posterPresenterData != null) {
                    // A poster presenter unlocks when either web field is filled, as opening
                    // needs just one of them.
                    if (AppHelper.hasText(posterPresenterData.getWeb()) || AppHelper
                            .hasText(posterPresenterData.getWeb2())) {
                        return false;
                    }
                    return true;
                }
                return false;
        }
    }

    /**
     * A menu button with a non-blank link wins when the account role is not "7". The link is
     * expanded by AccountLinkBuilder with the first present of presenter, presentation, share
     * target or poster, or with the account alone. Otherwise the fallbacks run in order: booth
     * company website, the presenter's first then second social website, and the poster
     * presenter's first then second web field. A toast appears when the chosen source has nothing.
     */
    public static void openWebsite(ContactMenuItem cmi, View v) {
        if (cmi.menuButton != null && AppHelper.hasText(cmi.menuButton.getWebLink()) && !"7"
                .equals(cmi.account.getRole())) {
            String menuLink;

            if (cmi.presenter != null) {
                menuLink = new AccountLinkBuilder(cmi.account,
                        cmi.menuButton.getWebLink(),
                        cmi.presenter).build();
            } else if (cmi.presentation != null) {
                menuLink = new AccountLinkBuilder(cmi.account,
                        cmi.presentation,
                        cmi.menuButton.getWebLink()).build();
            } else if (cmi.shareTarget != null) {
                menuLink = new AccountLinkBuilder(cmi.account,
                        cmi.menuButton.getWebLink(),
                        cmi.shareTarget).build();
            } else if (cmi.poster != null) {
                menuLink = new AccountLinkBuilder(cmi.poster, cmi.menuButton.getWebLink()).build();
            } else {
                menuLink = new AccountLinkBuilder(cmi.account, cmi.menuButton.getWebLink()).build();
            }

            // A booth overrides the built link. getBoothARSLinks starts again from the raw menu
            // button link plus the account ID and key, so the AccountLinkBuilder result is
            // dropped.
            if (cmi.booth != null) {
                menuLink = cmi.booth
                        .getBoothARSLinks(cmi.menuButton.getWebLink(), cmi.account.getAccountID(), cmi.account.getAccountKey());
            }

            if (cmi.menuButton.isExternalLink()) {
                Navigation.openLink(v.getContext(), menuLink);
            } else {
                Navigation.openUrl(v.getContext(), menuLink);
            }
        } else if (cmi.booth != null && AppHelper.hasText(cmi.booth.getCompanyWebsite())) {
            Navigation.openLink(v.getContext(), cmi.booth.getCompanyWebsite());
        } else if (cmi.presenter != null) {
            if (AppHelper.hasText(cmi.presenter.getSocialWebsite())) {
                Navigation.openLink(v.getContext(), cmi.presenter.getSocialWebsite());
            } else if (AppHelper.hasText(cmi.presenter.getSocialWebsite2())) {
                Navigation.openLink(v.getContext(), cmi.presenter.getSocialWebsite2());
            } else {
                AppHelper.showToast(v.getContext(),
                        v.getContext().getString(R.string.no_website_available_for_person));
            }
        } else {
            if (cmi.posterPresenterData != null) {
                if (AppHelper.hasText(cmi.posterPresenterData.getWeb())) {
                    Navigation.openLink(v.getContext(), cmi.posterPresenterData.getWeb());
                } else if (AppHelper.hasText(cmi.posterPresenterData.getWeb2())) {
                    Navigation.openLink(v.getContext(), cmi.posterPresenterData.getWeb2());
                } else {
                    AppHelper.showToast(v.getContext(),
                            v.getContext().getString(R.string.no_website_available));
                }
            } else {
                AppHelper.showToast(v.getContext(),
                        v.getContext().getString(R.string.no_website_available));
            }
        }
    }

    /**
     * A non-blank address is passed to AppHelper.sendEmail as a one-element recipient array. A
     * null or blank address shows the email-unavailable toast instead.
     */
    public static void sendEmail(Context context, String email) {
        if (AppHelper.hasText(email)) {
            AppHelper.sendEmail(context, new String[]{email}, "", "", null);
        } else {
            AppHelper.showToast(context, context.getString(R.string.email_unavailable_for_person));
        }
    }

}
