/*
 * Constraint widget that owns a list of child widgets and leaves their placement to layoutChildren
 * in subclasses. reset empties the list before resetting the widget itself, and after a solve,
 * updateFromSolver applies the solved values to the group and then to each child in list order.
 */
package widget.layout;

import java.util.ArrayList;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;

public abstract class WidgetGroup extends ConstraintWidget {

  public ArrayList children = new ArrayList();

  public abstract void layoutChildren();

  @Override public void reset() {
    children.clear();
    super.reset();
  }

  @Override public final void updateFromSolver(LinearSystem system, boolean optimize) {
    super.updateFromSolver(system, optimize);
    final int count = children.size();
    // Every entry must be a ConstraintWidget, or the cast fails.
    for (int i = 0; i < count; i++) {
      final ConstraintWidget child = (ConstraintWidget) children.get(i);
      child.updateFromSolver(system, optimize);
    }
  }
}
