package host;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

/**
 * The host's SAX parser factory under Robolectric: Android's parser reports each element's local name, the JDK's only
 * when it is namespace-aware, so this factory hands out the JDK's parser with namespaces on.
 */
public class NamespaceAwareSaxParserFactory extends SAXParserFactory {

    private final SAXParserFactory delegate = SAXParserFactory.newDefaultInstance();

    public NamespaceAwareSaxParserFactory() {
        delegate.setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        return delegate.newSAXParser();
    }

    @Override
    public void setNamespaceAware(boolean awareness) {
        // always aware, as on Android
    }

    @Override
    public boolean isNamespaceAware() {
        return true;
    }

    @Override
    public void setFeature(String name, boolean value)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        delegate.setFeature(name, value);
    }

    @Override
    public boolean getFeature(String name)
            throws ParserConfigurationException, SAXNotRecognizedException, SAXNotSupportedException {
        return delegate.getFeature(name);
    }
}
