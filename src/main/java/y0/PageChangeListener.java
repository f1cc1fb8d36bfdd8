/*
 * Callbacks for page selection, scroll progress and scroll state changes.
 */
package y0;

public interface PageChangeListener {

  void onPageSelected(int i);

  void onPageScrolled(int i, float f);

  void onPageScrollStateChanged(int i);
}
