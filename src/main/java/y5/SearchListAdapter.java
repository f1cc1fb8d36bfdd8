/*
 * Base search list that finds presenters matching typed text, shows them with image settings and
 * opens a presenter's detail on tap. The searchQuery becomes the appEventID filter, and
 * requestParams accumulates tags across searches. createAdapter must follow fetchResults because
 * it wraps the stored lastResult, and onItemClick in turn needs that adapter.
 */
package y5;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.presenters.PosterPresenter;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader;
import com.velnevio.mydefaultpname.presenters.PresenterList;

import app.launcher.ActivityLauncher;

import app.session.AppUserRepository;
import app.session.SessionState;

import java.util.HashMap;
import java.util.List;

import app.browse.AccountRecord;
import app.browse.AnswerClickListener;

import slides.ui.SectionedPresenterAdapter;

import app.navigation.Navigation;

import app.util.AppHelper;

import image.display.ImageConfig;

public class SearchListAdapter implements AccountRecord {
   protected String searchQuery;
   SectionedPresenterAdapter adapter;
   AnswerClickListener listener = null;
   /**
    * Shared query object; subclasses reset and reuse it, and setQuery may swap in another caller's
    * instance.
    */
   SessionState requestParams;
   private PresenterList lastResult;
   private ImageConfig filterSettings;

   public SearchListAdapter() {
      this.searchQuery = null;
      this.adapter = null;
      this.requestParams = new SessionState();
      this.lastResult = null;
      this.filterSettings = ActivityLauncher.createImageConfig(true, true);
   }

   @Override
   public final void clear() {
      // Resets the shared query and drops the listener, so subclass calls to openSource need a new
      // setCallback first.
      this.requestParams.reset();
      this.listener = null;
   }

   @Override
   public boolean isDetailList() {
      return true;
   }

   @Override
   public final void setQuery(SessionState params) {
      this.requestParams = params;
   }

   @Override
   public void onItemClick(Context context, int position) {
      // Adapter items must be PosterPresenter here; the subclass overrides this because its items
      // are strings.
      Navigation.openPosterSpeaker(context, ((PosterPresenter)this.adapter.getItem(position)).getId());
   }

   public final void setSearchQuery(String query) {
      this.searchQuery = query;
   }

   @Override
   public List fetchResults(CharSequence constraint, AppUserRepository repository, boolean refresh) {
      // There is no reset here, so tags from earlier searches stay unless removed below.
      this.requestParams.putLabel("appEventID", this.searchQuery);
      int index = 0;
      if(AppHelper.hasText(constraint)) {
         while(true) {
            // Assumes getSearchColumns has at least eight entries. Example: the text "ana" is
            // stored as the tag for each of the first eight columns.
            if(index >= 8) {
               break;
            }

            this.requestParams.putTag(PosterPresenterLoader.getSearchColumns()[index], constraint.toString());
            ++index;
         }
      } else {
         // Without text, those eight column tags are removed so a previous search no longer
         // filters.
         HashMap tags = this.requestParams.getTags();

         for(index = 0; index < 8; ++index) {
            tags.remove(PosterPresenterLoader.getSearchColumns()[index]);
         }
      }

      PresenterList results = ((PosterPresenterLoader)repository).findPresenters(this.requestParams);
      this.lastResult = results;
      return results;
   }

   @Override
   public boolean hasBookmark() {
      return false;
   }

   @Override
   public ListAdapter createAdapter(BaseSearchActivity activity) {
      SectionedPresenterAdapter listAdapter = new SectionedPresenterAdapter(activity, this.lastResult, this.filterSettings);
      this.adapter = listAdapter;
      return listAdapter;
   }

   @Override
   public final String getTitle() {
      throw null;
   }

   @Override
   public final void setCallback(AnswerClickListener listener) {
      this.listener = listener;
   }
}
