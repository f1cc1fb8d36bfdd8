package widget.layout;

import androidx.constraintlayout.core.widgets.ConstraintWidget$DimensionBehaviour;

import sizing.LayoutMeasure;
import sizing.Measurer;

/**
 * Holds padding (the base sides), resolved left/right sizes and the offset used at layout.
 * Subclasses place their children in layoutWidget.
 */
public abstract class LayoutWidget extends BaseWidget {

  private int baseLeft = 0;

  private int baseTop = 0;

  private int baseRight = 0;

  private int baseBottom = 0;

  private int left = 0;

  private int right = 0;

  private boolean needsLayout = false;

  private int offsetX = 0;

  private int offsetY = 0;

  protected LayoutMeasure measure = new LayoutMeasure();

  Measurer measurer = null;

  /**
   * Only overwrites left/right when the base right or bottom is positive. With both at zero, the
   * current left/right stay as they are.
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

  /**
   * Visits slots up to childCount and skips null entries.
   */
  @Override public final void solveChildren() {
    for (int i = 0; i < childCount; i++) {
      final Widget child = children[i];
      if (child != null) {
        child.captureInLayout();
      }
    }
  }

  /**
   * Measures one child and copies its width, height and baseline onto it. The one measure object
   * is reused on every call, so its fields hold only the latest child's values.
   */
  protected final void measureChild(final Widget child,
                                    final ConstraintWidget$DimensionBehaviour widthBehavior,
                                    final int widthDimension,
                                    final ConstraintWidget$DimensionBehaviour heightBehavior,
                                    final int heightDimension) {
    // Take the measurer from the parent container on first use.
    while (measurer == null && parent != null) {
      measurer = ((MeasurableWidget) parent).measurer;
    }

    measure.widthBehavior = widthBehavior;
    measure.heightBehavior = heightBehavior;
    measure.widthDimension = widthDimension;
    measure.heightDimension = heightDimension;
    // Needs a measurer, either set here or taken from the parent above.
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

  public final void setPadding(int pad) {
    // Sets all four base sides to one value. Resolved left/right change only through resolveSides
    // or their setters.
    baseLeft = baseTop = baseRight = baseBottom = pad;
  }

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
