/*
 * Opens the detail or hub screen for a tapped entry in UniversalSearchActivity's grouped search
 * results. The group's SearchSection type decides both how the child object is cast and where the
 * app goes. Some types go through Navigation helpers, some build an Intent with one id extra, and
 * types 5 and 14 pass a Bundle to IntentFactory together with an ActivityType. The child must be
 * the data class its type expects, or the cast throws ClassCastException.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.activities.ActivityType;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.LeadProfileActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.documents.DocumentDetailsActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity;
import com.velnevio.mydefaultpname.galnomex.WhoData;
import com.velnevio.mydefaultpname.galnomex.ui.WhoDetailsActivity;

import app.intent.IntentFactory;
import searchsections.SearchSection;
import app.navigation.Navigation;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Listener that navigates to the right place based on the child type clicked.
 */
final class SearchChildClickListener implements ExpandableListView.OnChildClickListener {
    /**
     * The UniversalSearchActivity whose sections and sectionItems are read, and from which every
     * new screen is started.
     */
    final UniversalSearchActivity activity;

    SearchChildClickListener(UniversalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UniversalSearchActivity a = activity;
        // sectionItems is keyed by the section object itself, not by its position.
        int type = ((SearchSection) a.sections.get(groupPosition)).getType();
        // Both the section and its child list are found from groupPosition, so sections and
        // sectionItems must describe the same groups.
        Object child = ((List) a.sectionItems.get(a.sections.get(groupPosition))).get(childPosition);

        switch (type) {
            case 1:
                // Types 1 and 12 both carry PresentationData: type 1 opens the presentation by its
                // id, while type 12 opens a presentation search for its session.
                Navigation.openPresentation(a, ((PresentationData) child).getId());
                break;
            case 2:
                Navigation.openPresenterDetails(a, ((PresenterData) child).getId());
                break;
            case 3:
                Navigation.openPosterDisplay(a, ((PosterData) child));
                break;
            case 4:
                Navigation.openPosterSpeaker(a, ((PosterPresenterData) child).getHarvesterId());
                break;
            case 5: {
                Bundle b = new Bundle();
                BoothData bd = (BoothData) child;
                b.putString("boothId", bd.getBoothID());
                // Type 5 passes the booth id under "boothId" to the EXHIBITOR_HUB screen through
                // IntentFactory.
                a.startActivity(IntentFactory.createIntent(a, ActivityType.EXHIBITOR_HUB, b));
                break;
            }
            case 6:
                Navigation.openAppUserDetails(a, (AppUser) child);
                break;
            case 7:
                AttendeeData attendee = (AttendeeData) child;
                Intent intent = new Intent(a, AttendeeDetailsActivity.class);
                // Unlike the types that pass only an id, attendees pass the whole AttendeeData
                // object under "attendeeData".
                intent.putExtra("attendeeData", attendee);
                a.startActivity(intent);
                break;
            case 8:
                String whoId = ((WhoData) child).getWhoID();
                Intent whoIntent = new Intent(a, WhoDetailsActivity.class);
                whoIntent.putExtra("whoId", whoId);
                a.startActivity(whoIntent);
                break;
            case 9:
                String documentID = ((DocumentData) child).getId();
                Intent docIntent = new Intent(a, DocumentDetailsActivity.class);
                docIntent.putExtra("documentId", documentID);
                a.startActivity(docIntent);
                break;
            case 10:
                String teamMemberId = ((TeamMember) child).getTeamMemberId();
                Intent teamMemberDetailActivity = new Intent(a, TeamMemberDetailsActivity.class);
                teamMemberDetailActivity.putExtra("teamMemberId", teamMemberId);
                a.startActivity(teamMemberDetailActivity);
                break;
            case 12: {
                HashMap presentation = new HashMap<>();
                PresentationData pd = (PresentationData) child;
                presentation.put("sessionId", pd.getSessionID());
                presentation.put("date", pd.getDate());
                presentation.put("sessionName", pd.getTitle());
                // The map holds the session id, date and title under fixed keys, and is passed
                // with the code 9 to openPresentationSearch.
                Navigation.openPresentationSearch(a, 9, presentation);
                break;
            }
            case 14: {
                Bundle b = new Bundle();
                BoothStaffItem bsi = (BoothStaffItem) child;
                // Staff use an int id, stored with putInt under "boothstaffid", unlike the string
                // ids of the other types.
                b.putInt("boothstaffid", bsi.getStaffId());

                a.startActivity(IntentFactory.createIntent(a, ActivityType.EXHIBITOR_STAFF, b));
                break;
            }
            case 15: {
                Intent leadProfile = new Intent(activity, LeadProfileActivity.class);
                LeadEntity leadEntity = (LeadEntity) child;
                // requireNonNull throws NullPointerException when the lead has no account ID,
                // before any screen is started.
                leadProfile.putExtra("LeadAccountID", Objects.requireNonNull(leadEntity.getAccountID()));
                activity.startActivity(leadProfile);
                break;
            }
            // Types without a case, such as 11 and 13, do nothing.
            default:
                break;
        }
        // Returning false reports the click to ExpandableListView as not handled.
        return false;
    }
}
