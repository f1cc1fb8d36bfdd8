/*
 * Click listener that forwards each click to two listeners in a fixed order.
 */
package y4;

import android.view.View;

public final class ChainedClickListener implements View.OnClickListener {

  private final View.OnClickListener firstListener;
  private final View.OnClickListener secondListener;

  public ChainedClickListener(View.OnClickListener firstListener, View.OnClickListener secondListener) {
    this.firstListener = firstListener;
    this.secondListener = secondListener;
  }

  @Override
  public void onClick(View view) {
    // The first listener runs before the second; if it throws, the second is skipped.
    this.firstListener.onClick(view);
    this.secondListener.onClick(view);
  }
}
