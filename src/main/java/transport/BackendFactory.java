/*
 * Builds an EventSender from a name, an Encoding and a Transformer.
 */
package transport;

import com.google.android.datatransport.Transformer;

public interface BackendFactory {
    public EventSender create(String name, Encoding tag, Transformer transformer);
}
