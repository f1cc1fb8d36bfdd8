/*
 * Holds a public static int array with one fixed value.
 */
package resources;

public abstract class ResourceIds {
    public static final int[] ATTRS = new int[]{2130969009};
}
