/*
 * Opens the slides for the owner's presentation after checking that the conference account may
 * view them. When access is allowed, it loads the presentation's presenters through
 * PresenterDataStore and the shared DatabaseHelper. It then passes them, with the presentation and
 * the conference config, to Navigation.showSlides. When access is refused, it shows the slide
 * access-level toast instead.
 */
package app.menu;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.navigation.Navigation;
import app.session.DatabaseHelper;
import app.util.AppHelper;
import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.presenters.PresenterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;

import java.util.ArrayList;

final class PresenterListClickListener
    implements android.view.View.OnClickListener
{

    final ConferenceMenuItem owner;

    public void onClick(View view)
    {
        if(!AppHelper.canViewPresentation(owner.conference.getAccount(), owner.conference.getConfig(), owner.presentation))
        {
            Toast.makeText(view.getContext(), view.getContext().getResources().getString(R.string.slide_access_level), 1).show();
        } else
        {
            // obj is reused: first it holds the data store, then the context handed to showSlides.
            Object obj = new PresenterDataStore(view.getContext(), owner.conference);
            Context context = view.getContext();
            DatabaseHelper databasehelper = DatabaseHelper.getHelper(view.getContext());
            AccountDetails accountdetails = owner.account;
            // The presenter list is built with owner.account, while the access check above used
            // the conference's account.
            ArrayList arraylist = ((PresenterDataStore) (obj)).getPresenters(context, databasehelper, accountdetails, owner.presentation);
            obj = view.getContext();
            Presentation presentation = owner.presentation;
            Conference conference = owner.conference;
            // The conference's own config is passed here, the same config the access check used.
            Navigation.showSlides(((Context) (obj)), presentation, conference, arraylist, conference.getConfig(), false);
            return;
        }
    }

    PresenterListClickListener(ConferenceMenuItem conferencemenuitem)
    {
        super();
        owner = conferencemenuitem;
    }
}
