/*
 * Supplies a list of items to its caller.
 */
package y4;

import java.util.List;

public interface ItemsProvider {

  List getItems();
}
