package app.menu;

import android.os.Bundle;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;

import app.navigation.Navigation;

/**
 * Itinerary planner: the schedule browsed by date, in the form the event's config chooses (as
 * the browse-by-date home tile opens it).
 */
final class ItineraryPlannerClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        PresentationSettings presentationSettings = config.getEventJson().getPresentationSettings();
        Navigation.openBrowseByDate(v.getContext(), new Bundle(), config.showSessions(),
                presentationSettings.isTabbedBrowseByDayEnabled(),
                presentationSettings.isSuperSessionsEnabled());
    }
}
