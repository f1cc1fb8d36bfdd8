/*
 * Builds expandable drawer sections whose children are plain NavItems, each wired to a callback
 * with a fixed action id. The two-argument constructor makes a section holding an Exhibitor Hub
 * entry unless the config turns it off. The four-argument constructor builds the presentation
 * section for any i but 2 and the poster section for 2, adding entries in a fixed order as config
 * flags and labels allow. The config is kept because ShowSessionsAction reads it when its entry is
 * tapped.
 */
package app.nav;

import android.content.Context;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

import java.util.ArrayList;

import app.labels.LabelLookup;
import app.navigation.MessageException;
import app.util.AppHelper;

public final class NavMenu extends NavItem {
    /**
     * This is set in every constructor. ShowSessionsAction reads showSessions from it at tap time,
     * not when the menu is built.
     */
    ConfigInfo config;

    public NavMenu(ConfigInfo configInfo, String str) {
        super(str);
        // Marking the section expandable makes NavItem.open return early, so tapping the header
        // runs no action.
        markExpandable();
        this.config = configInfo;
        // Ends with zero or one child. When noExHub is true the section is empty.
        ArrayList arrayList = new ArrayList(2);
        if (!this.config.noExHub()) {
            NavItem navItem = new NavItem("Exhibitor Hub");
            // The action gets this menu as its item. Id 1 opens the exhibitor map and does not
            // read the item.
            navItem.setAction(new NavItemAction(this, 1));
            arrayList.add(navItem);
        }
        setChildren(arrayList);
    }

    public NavMenu(Context context, String str, ConfigInfo configInfo, int i) {
        super(str);
        // Any i other than 2 builds the presentation section and returns early, while an i of 2
        // falls through to the poster section.
        if (i != 2) {
            markExpandable();
            this.config = configInfo;
            // The config's general labels are wrapped in a MessageException, which serves as the
            // LabelLookup for numbered labels. The hamburger labels get their own lookup.
            LabelLookup labels = new MessageException(configInfo.getLabels());
            LabelLookup labels2 = new MessageException(this.config.getHamburgerLabels());
            // With every flag on and label 23 set, this list holds 12 entries, and ArrayList grows
            // past the starting capacity of 9.
            ArrayList arrayList = new ArrayList(9);
            if (this.config.showHappeningNow()) {
                // AppHelper.defaultIfEmpty picks the title from label 36 or the fixed "Happening
                // Now".
                NavItem navItem = new NavItem(AppHelper.defaultIfEmpty(labels.getLabel(36), "Happening Now"));
                navItem.setAction(new NavItemLauncher(3));
                arrayList.add(navItem);
            }
            if (this.config.showAAGlance()) {
                NavItem navItem2 = new NavItem(labels2.getLabel(3));
                navItem2.setAction(new NavItemLauncher(4));
                arrayList.add(navItem2);
            }
            PresentationSettings presentationSettings = this.config.getEventJson().getPresentationSettings();
            // With super sessions enabled, the entry takes the super-session label, otherwise the
            // config's search-by-day label. Either way it gets the same ShowSessionsAction.
            NavItem navItem3 = presentationSettings.isSuperSessionsEnabled() ? new NavItem(presentationSettings.getBrowseBySuperSessionLabel()) : new NavItem(this.config.getLabelSearchByDay());
            // The action keeps this menu and the settings object, and reads the tabbed and
            // super-session flags from those settings when tapped.
            navItem3.setAction(new ShowSessionsAction(this, presentationSettings));
            arrayList.add(navItem3);
            if (this.config.showCourses()) {
                NavItem navItem4 = new NavItem(this.config.getLabelSearchByCourse());
                navItem4.setAction(new NavItemLauncher(5));
                arrayList.add(navItem4);
            }
            if (this.config.showTracks()) {
                NavItem navItem5 = new NavItem(this.config.getLabelSearchByTrack());
                navItem5.setAction(new NavItemLauncher(6));
                arrayList.add(navItem5);
            }
            // This entry, the sessions entry above, and the speaker and notes entries below are
            // added with no check. The presentation section therefore always has at least four
            // children.
            NavItem navItem6 = new NavItem(this.config.getLabelPresentationTitles());
            navItem6.setAction(new NavItemLauncher(7));
            arrayList.add(navItem6);
            if (this.config.showBrowseByPresentationNumber()) {
                NavItem navItem7 = new NavItem(this.config.getLabelBrowseByPresentationNumber());
                navItem7.setAction(new NavItemLauncher(8));
                arrayList.add(navItem7);
            }
            NavItem navItem8 = new NavItem(this.config.getLabelSearchBySpeaker());
            navItem8.setAction(new NavItemLauncher(9));
            arrayList.add(navItem8);
            if (this.config.showThumbsPage()) {
                NavItem navItem9 = new NavItem("Presentation Thumbnails");
                navItem9.setAction(new NavItemLauncher(10));
                arrayList.add(navItem9);
            }
            // Label 23 becomes an entry only when AppHelper.hasText accepts it. It is fetched
            // twice, once for the test and once for the title.
            if (AppHelper.hasText(labels.getLabel(23))) {
                NavItem navItem10 = new NavItem(labels.getLabel(23));
                navItem10.setAction(new NavItemLauncher(0));
                arrayList.add(navItem10);
            }
            NavItem navItem11 = new NavItem(AppHelper.defaultIfEmpty(labels.getLabel(21), "Presentations With Notes"));
            navItem11.setAction(new NavItemLauncher(1));
            arrayList.add(navItem11);
            // The slide-download setting is tested through AppHelper.isTrueValue, and the title
            // comes from string resources rather than the config.
            if (AppHelper.isTrueValue(this.config.getSlideDownloads())) {
                NavItem navItem12 = new NavItem(context.getString(R.string.download_all_slides));
                navItem12.setAction(new NavItemLauncher(2));
                arrayList.add(navItem12);
            }
            setChildren(arrayList);
            return;
        }
        // The setup matches the presentation branch, but only the general labels are wrapped and
        // no hamburger lookup is made.
        markExpandable();
        this.config = configInfo;
        LabelLookup labels3 = new MessageException(configInfo.getLabels());
        // Holds up to 12 entries. Only the poster-title entry, ListLauncher 8, is added
        // unconditionally, so this section always has at least one child.
        ArrayList arrayList2 = new ArrayList(15);
        if (this.config.showBrowsebyDateTime()) {
            NavItem navItem13 = new NavItem(labels3.getLabel(35));
            navItem13.setAction(new ListLauncher(3));
            arrayList2.add(navItem13);
        }
        if (this.config.showBrowseByPosterDay()) {
            NavItem navItem14 = new NavItem(this.config.getLabelBrowseByPosterDay());
            navItem14.setAction(new ListLauncher(4));
            arrayList2.add(navItem14);
        }
        if (this.config.showPosterTracks()) {
            NavItem navItem15 = new NavItem(this.config.getLabelPosterTrack());
            navItem15.setAction(new ListLauncher(5));
            arrayList2.add(navItem15);
        }
        if (this.config.showBrowsebyTopic()) {
            NavItem navItem16 = new NavItem(labels3.getLabel(34));
            navItem16.setAction(new ListLauncher(6));
            arrayList2.add(navItem16);
        }
        if (this.config.showBrowseByPosterNumber()) {
            NavItem navItem17 = new NavItem(this.config.getLabelBrowseByPosterNumber());
            navItem17.setAction(new ListLauncher(7));
            arrayList2.add(navItem17);
        }
        NavItem navItem18 = new NavItem(this.config.getLabelPosterTitle());
        navItem18.setAction(new ListLauncher(8));
        arrayList2.add(navItem18);
        if (this.config.showBrowseByPosterPresenter()) {
            NavItem navItem19 = new NavItem(labels3.getLabel(17));
            navItem19.setAction(new ListLauncher(9));
            arrayList2.add(navItem19);
        }
        if (this.config.showPosterFavs()) {
            NavItem navItem20 = new NavItem(this.config.getLabelPosterBookmarked());
            navItem20.setAction(new ListLauncher(10));
            arrayList2.add(navItem20);
        }
        // The downloaded-posters entry needs showDownloadedPosters and a true getShowPosterImages.
        // The download-all entry below pairs hasPosters with the same image flag.
        if (this.config.showDownloadedPosters() && AppHelper.isTrueValue(this.config.getShowPosterImages())) {
            NavItem navItem21 = new NavItem(this.config.getLabelPosterDwonloaded());
            navItem21.setAction(new ListLauncher(11));
            arrayList2.add(navItem21);
        }
        // The session and happening-now entries use ListLauncher ids 0 and 1 but come late in this
        // list. Drawer position follows the order of the add calls, not the id.
        if (AppHelper.isTrueValue(this.config.getShowPosterSessions())) {
            NavItem navItem22 = new NavItem(this.config.getLabelBrowseByPosterSession());
            navItem22.setAction(new ListLauncher(0));
            arrayList2.add(navItem22);
        }
        if (this.config.showPosterHN()) {
            NavItem navItem23 = new NavItem(labels3.getLabel(33));
            navItem23.setAction(new ListLauncher(1));
            arrayList2.add(navItem23);
        }
        if (this.config.hasPosters() && AppHelper.isTrueValue(this.config.getShowPosterImages())) {
            NavItem navItem24 = new NavItem(context.getString(R.string.download_all_posters));
            navItem24.setAction(new ListLauncher(2));
            arrayList2.add(navItem24);
        }
        setChildren(arrayList2);
    }
}
