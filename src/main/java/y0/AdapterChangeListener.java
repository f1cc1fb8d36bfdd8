/*
 * Notified with the pager, its previous adapter and its new adapter.
 */
package y0;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public interface AdapterChangeListener {

  void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
}
