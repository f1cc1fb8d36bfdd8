/*
 * Search list for one filter category chosen at construction. fetchResults queries the repository
 * for that category's values, createAdapter shows them in simple rows, and onItemClick opens a
 * presenter list narrowed to the tapped value. Calls must run in that order, since createAdapter
 * reads the list that fetchResults stored and onItemClick reads the adapter that createAdapter
 * stored. The shared requestParams, searchQuery and listener come from SearchListAdapter.
 */
package y5;

import android.content.Context;
import app.util.SharedHelpers;
import android.widget.ListAdapter;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.base.BaseSearchActivity;
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader;

import app.session.AppUserRepository;
import app.session.SessionState;

import java.util.ArrayList;
import java.util.List;

import slides.ui.SectionedPresenterAdapter;

public final class CategoryListAdapter extends SearchListAdapter {
   // 0 = city, 1 = country, 2 = presenter organization, anything else = state
   public final int filterType;
   /**
    * Last category list fetched; it stays null until fetchResults runs, so an earlier
    * createAdapter gets a null list.
    */
   private ArrayList filteredItems = null;

   public CategoryListAdapter(int filterType) {
      this.filterType = filterType;
   }

   @Override
   public final boolean isDetailList() {
      return false;
   }

   @Override
   public final void onItemClick(Context context, int position) {
      SearchListAdapter drillDown;
      SessionState params;
      String item;
      // Each branch reads the tapped row as a String, so the adapter from createAdapter must hold
      // strings.
      switch(this.filterType) {
      case 0:
         String city = (String)this.adapter.getItem(position);
         drillDown = SharedHelpers.createPosterPresenterList("0", this.searchQuery);
         // Clears earlier filters so only the tapped city labels the query. The drill-down then
         // receives this same requestParams object, so a later reset here also empties its query.
         this.requestParams.reset();
         this.requestParams.putLabel("city", city);
         params = this.requestParams;
         drillDown.setQuery(params);
         // Requires setCallback first; clear drops the listener.
         this.listener.openSource(drillDown);
         return;
      case 1:
         item = (String)this.adapter.getItem(position);
         drillDown = SharedHelpers.createPosterPresenterList("0", this.searchQuery);
         this.requestParams.reset();
         this.requestParams.putLabel("country", item);
         params = this.requestParams;
         drillDown.setQuery(params);
         this.listener.openSource(drillDown);
         return;
      case 2:
         item = (String)this.adapter.getItem(position);
         drillDown = SharedHelpers.createPosterPresenterList("0", this.searchQuery);
         // Organizations get a fresh SessionState, so this adapter's requestParams keeps its
         // current contents.
         params = new SessionState();
         params.putLabel("presenterOrganization", item);
         drillDown.setQuery(params);
         this.listener.openSource(drillDown);
         return;
      default:
         item = (String)this.adapter.getItem(position);
         drillDown = SharedHelpers.createPosterPresenterList("0", this.searchQuery);
         this.requestParams.reset();
         this.requestParams.putLabel("state", item);
         params = this.requestParams;
         drillDown.setQuery(params);
         this.listener.openSource(drillDown);
      }
   }

   @Override
   public final boolean hasBookmark() {
      return false;
   }

   @Override
   public final List fetchResults(CharSequence constraint, AppUserRepository repository, boolean refresh) {
      ArrayList items;
      // Every branch rebuilds requestParams from scratch: appEventID comes from searchQuery, and
      // the typed text is added as an alias under the category's column only when constraint is
      // non-null. Example: type 1 with constraint "Ger" sends appEventID and country="Ger" to
      // getCountries.
      switch(this.filterType) {
      case 0:
         this.requestParams.reset();
         this.requestParams.putLabel("appEventID", this.searchQuery);
         if(constraint != null) {
            this.requestParams.putAlias("city", constraint.toString());
         }

         // The repository must be a PosterPresenterLoader and the result an ArrayList, or the
         // casts fail.
         items = (ArrayList)((PosterPresenterLoader)repository).getCities(this.requestParams);
         this.filteredItems = items;
         return items;
      case 1:
         this.requestParams.reset();
         this.requestParams.putLabel("appEventID", this.searchQuery);
         if(constraint != null) {
            this.requestParams.putAlias("country", constraint.toString());
         }

         items = (ArrayList)((PosterPresenterLoader)repository).getCountries(this.requestParams);
         this.filteredItems = items;
         return items;
      case 2:
         this.requestParams.reset();
         this.requestParams.putLabel("appEventID", this.searchQuery);
         if(constraint != null) {
            this.requestParams.putAlias("presenterOrganization", constraint.toString());
         }

         items = (ArrayList)((PosterPresenterLoader)repository).getOrganizations(this.requestParams);
         this.filteredItems = items;
         return items;
      default:
         this.requestParams.reset();
         this.requestParams.putLabel("appEventID", this.searchQuery);
         if(constraint != null) {
            this.requestParams.putAlias("state", constraint.toString());
         }

         items = (ArrayList)((PosterPresenterLoader)repository).getStates(this.requestParams);
         this.filteredItems = items;
         return items;
      }
   }

   @Override
   public final ListAdapter createAdapter(BaseSearchActivity activity) {
      SectionedPresenterAdapter listAdapter;
      // All four branches build the same row layout over filteredItems, so filterType does not
      // change the display.
      switch(this.filterType) {
      case 0:
         listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, this.filteredItems);
         break;
      case 1:
         listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, this.filteredItems);
         break;
      case 2:
         listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, this.filteredItems);
         break;
      default:
         listAdapter = new SectionedPresenterAdapter(R.layout.menu_list_row, activity, this.filteredItems);
      }

      // Kept so onItemClick can map a position back to the tapped string.
      this.adapter = listAdapter;
      return listAdapter;
   }
}
