package app.exhibitor;

import android.view.View;

/**
 * OnClickListener for the Visited Filter button on the Exhibitors page.
 */
final class VisitedFilterClickListener2 implements View.OnClickListener {

    final ExhibitorListFragment2 owner;

    /**
     * Holds the fragment so the click can be forwarded to its visited-filter toggle.
     */
    VisitedFilterClickListener2(ExhibitorListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.toggleVisitedFilter(v);
    }

}
