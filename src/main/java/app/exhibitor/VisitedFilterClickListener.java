/*
 * Forwards clicks on the visited filter icon to ExhibitorListFragment.toggleVisitedFilter, which
 * flips the filter and re-runs the list query.
 */
package app.exhibitor;

import android.view.View;

final class VisitedFilterClickListener implements View.OnClickListener {
    final ExhibitorListFragment fragment;

    VisitedFilterClickListener(ExhibitorListFragment exhibitorListFragment) {
        this.fragment = exhibitorListFragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.toggleVisitedFilter(view);
    }
}
