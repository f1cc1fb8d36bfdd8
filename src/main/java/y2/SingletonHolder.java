/*
 * Holds the single ObjectProvider, created when this class first initializes.
 */
package y2;

abstract class SingletonHolder {
  static final ObjectProvider INSTANCE = new ObjectProvider();
}
