package app.nav;

import java.util.ArrayList;

import app.labels.LabelLookup;
import app.navigation.MessageException;
import app.util.AppHelper;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;

/**
 * A drawer entry bound to one link target: the event reload, a document link, the notes summary of
 * the account, or the people group built from the config.
 */
public final class LinkItem extends NavItem {
    final AccountDetails account;
    final Conference conference;
    final String url;

    /** Reloads the event's data. */
    public LinkItem(String title, Conference conference) {
        super(title);
        this.account = null;
        this.conference = conference;
        this.url = null;
        setAction(new NavItemAction(this, 5));
    }

    /** Opens a document link, from the Downloads folder when a copy is there. */
    public LinkItem(String title, String url) {
        super(title);
        this.account = null;
        this.conference = null;
        this.url = url;
        setAction(new NavItemAction(this, 2));
    }

    /** Opens the notes summary of the account. */
    public LinkItem(AccountDetails account, String title) {
        super(title);
        this.account = account;
        this.conference = null;
        this.url = null;
        setAction(new NavItemAction(this, 4));
    }

    /** The people group: one child for each people search the event and the account allow. */
    public LinkItem(String title, ConfigInfo config, AccountDetails account) {
        super(title);
        this.account = account;
        this.conference = null;
        this.url = null;
        markExpandable();
        LabelLookup labels = new MessageException(config.getLabels());
        ArrayList<NavItem> children = new ArrayList<NavItem>(6);
        if (config.showSpeakerBios() && config.hasPresentations()) {
            children.add(child(labels.getLabel(3), 0));
        }
        if (config.showPosterPresenters() && config.hasPosters()) {
            children.add(child(labels.getLabel(4), 1));
        }
        if (config.hasAppUsers() && account.hasAppUserAccess(config.getAppUserAccessLevels())) {
            children.add(child(labels.getLabel(5), 2));
        }
        if (config.hasAttendees()) {
            children.add(child(labels.getLabel(16), 3));
        }
        if (AppHelper.isTrueValue(config.getGalnoMexMode())) {
            children.add(child(config.getGalnoMexLabel(), 4));
        }
        if (account.hasTeamMemberAccess(config.getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
            children.add(child(config.getTeamMemberBrowseByLabel(), 5));
        }
        setChildren(children);
    }

    private static NavItem child(String title, int searchId) {
        NavItem item = new NavItem(title);
        item.setAction(new SearchLauncher(searchId));
        return item;
    }
}
