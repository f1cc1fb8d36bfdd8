/*
 * Single-method callback that receives one int value.
 */
package xc;

public interface IndexCallback {

    void accept(int value);
}
