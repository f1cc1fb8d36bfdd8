/*
 * Base for virtual-layout helper widgets in ConstraintLayout's solver. It holds four base
 * paddings, resolved left and right sides, an offset, a needs-layout flag and a reusable Measure.
 * Subclasses implement layoutWidget and call measureChild to size each child through the parent
 * container's measurer. solveChildren marks each non-null referenced widget as living in a virtual
 * layout. resolveSides turns the base paddings into left and right sides for the current text
 * direction.
 */
package widget.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.HelperWidget;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;

public abstract class LayoutWidget extends HelperWidget {

  private int baseLeft = 0;

  private int baseTop = 0;

  private int baseRight = 0;

  private int baseBottom = 0;

  private int left = 0;

  private int right = 0;

  /**
   * Only subclasses change this flag, through setNeedsLayout.
   */
  private boolean needsLayout = false;

  private int offsetX = 0;

  private int offsetY = 0;

  /**
   * Reused for every measureChild call, so its fields hold only the last child's request and
   * result.
   */
  protected BasicMeasure.Measure measure = new BasicMeasure.Measure();

  BasicMeasure.Measurer measurer = null;

  /**
   * Acts only when baseRight or baseBottom is positive; otherwise left and right keep earlier
   * values, such as those from setSideSizes. Example: baseRight 4 and baseBottom 8 give left 8 and
   * right 4 in RTL, and left 4 and right 8 otherwise.
   */
  public final void resolveSides(boolean isRtl) {
    if (baseRight > 0 || baseBottom > 0) {
      if (isRtl) {
        left = baseBottom;
        right = baseRight;
      } else {
        left = baseRight;
        right = baseBottom;
      }
    }
  }

  public final void solveChildren() {
    for (int i = 0; i < mWidgetsCount; i++) {
      final ConstraintWidget child = mWidgets[i];
      if (child != null) {
        child.setInVirtualLayout(true);
      }
    }
  }

  /**
   * Fills the shared Measure with the requested behaviours and dimensions, has the measurer size
   * the child, then copies the width, height and baseline back onto the child. The parent must be
   * a ConstraintWidgetContainer whenever no measurer is set yet.
   */
  protected final void measureChild(final ConstraintWidget child,
                                    final ConstraintWidget.DimensionBehaviour widthBehavior,
                                    final int widthDimension,
                                    final ConstraintWidget.DimensionBehaviour heightBehavior,
                                    final int heightDimension) {
    // Take the measurer from the parent container on first use.
    while (measurer == null && mParent != null) {
      measurer = ((ConstraintWidgetContainer) mParent).getMeasurer();
    }

    measure.horizontalBehavior = widthBehavior;
    measure.verticalBehavior = heightBehavior;
    measure.horizontalDimension = widthDimension;
    measure.verticalDimension = heightDimension;
    measurer.measure(child, measure);

    child.setWidth(measure.measuredWidth);
    child.setHeight(measure.measuredHeight);
    child.setHasBaseline(measure.measuredHasBaseline);
    child.setBaselineDistance(measure.measuredBaseline);
  }

  public final void setOffset(int offsetX, int offsetY) {
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  /**
   * Sets all four base paddings but leaves the resolved left and right unchanged until
   * resolveSides runs.
   */
  public final void setPadding(int pad) {
    baseLeft = baseTop = baseRight = baseBottom = pad;
  }

  /**
   * Sets baseRight and both resolved sides to the same size; baseLeft, baseTop and baseBottom are
   * untouched.
   */
  public final void setSideSizes(int size) {
    baseRight = left = right = size;
  }

  public abstract void layoutWidget(int offsetX, int offsetY, int parentWidth, int parentHeight);

  public final int getOffsetY() {
    return offsetY;
  }

  public final int getOffsetX() {
    return offsetX;
  }

  public final int getBaseTop() {
    return baseTop;
  }

  public final int getRight() {
    return right;
  }

  public final int getLeft() {
    return left;
  }

  public final int getBaseLeft() {
    return baseLeft;
  }

  public final boolean isNeedsLayout() {
    return needsLayout;
  }

  protected final void setNeedsLayout(boolean needsLayout) {
    this.needsLayout = needsLayout;
  }

  public final void setPaddingTop(int baseTop) {
    this.baseTop = baseTop;
  }

  public final void setPaddingBottom(int baseBottom) {
    this.baseBottom = baseBottom;
  }

  public final void setLeft(int left) {
    this.left = left;
  }

  public final void setRight(int right) {
    this.right = right;
  }

  public final void setBaseLeft(int baseLeft) {
    this.baseLeft = baseLeft;
  }
}
