package widget.layout;

import java.util.ArrayList;

import solver.LayoutSystem;

public abstract class WidgetGroup extends Widget {

  public ArrayList children = new ArrayList();

  public abstract void layoutChildren();

  @Override public void reset() {
    children.clear();
    super.reset();
  }

  /**
   * Resolves this widget first, then each child in list order. The count is read once before the
   * loop.
   */
  @Override public final void resolveChildren(LayoutSystem system) {
    super.resolveChildren(system);
    final int count = children.size();
    for (int i = 0; i < count; i++) {
      final Widget child = (Widget) children.get(i);
      child.resolveChildren(system);
    }
  }
}
