/*
 * Function that takes two doubles and produces a double result.
 */
package y3;

public interface DoubleOperation {
  double apply(double first, double second);
}
