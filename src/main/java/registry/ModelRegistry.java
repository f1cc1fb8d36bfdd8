/*
 * Synchronized registry holding entries in one list, searched in insertion order. Entries are
 * added as raw parsers, ModelLoaderEntry or DecoderEntry. getEncoder and getDecoder return the
 * first entry whose data class accepts the given class, or null when none does. Both lookups cast
 * each entry they pass, so mixing entry kinds in one registry throws ClassCastException.
 */
package registry;

import app.imagetype.ImageEncoder;
import app.imagetype.ImageFileAccepter;
import app.imagetype.ImageTypeParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ModelRegistry {
    private final ArrayList entries;

    // Every mode starts with an empty list; the mode only tells which kind of entries it will hold.
    public ModelRegistry(int i) {
        if (i != 1) {
            if (i != 2) {
                this.entries = new ArrayList();
            } else {
                this.entries = new ArrayList();
            }
        } else {
            this.entries = new ArrayList();
        }
    }

    public final synchronized void append(ImageTypeParser imageTypeParser) {
        this.entries.add(imageTypeParser);
    }

    public final synchronized void appendEncoder(Class cls, ImageFileAccepter imageFileAccepter) {
        this.entries.add(new ModelLoaderEntry(cls, imageFileAccepter));
    }

    public final synchronized void appendDecoder(Class cls, ImageEncoder imageEncoder) {
        this.entries.add(new DecoderEntry(cls, imageEncoder));
    }

    public final synchronized ImageEncoder getDecoder(Class cls) {
        int size = this.entries.size();
        // First match wins: with entries for Object then String, asking for String returns
        // Object's encoder, because Object accepts String and comes first.
        for (int i = 0; i < size; i++) {
            DecoderEntry decoderEntry = (DecoderEntry) this.entries.get(i);
            if (decoderEntry.handles(cls)) {
                return decoderEntry.encoder;
            }
        }
        return null;
    }

    public final synchronized ImageFileAccepter getEncoder(Class cls) {
        ModelLoaderEntry modelLoaderEntry;
        Iterator it = this.entries.iterator();
        // The loop ends either at the first entry that handles the class or with null after the
        // last entry.
        do {
            if (it.hasNext()) {
                modelLoaderEntry = (ModelLoaderEntry) it.next();
            } else {
                modelLoaderEntry = null;
                break;
            }
        } while (!modelLoaderEntry.handles(cls));
        if (modelLoaderEntry != null) {
            return modelLoaderEntry.encoder;
        }
        return null;
    }

    public final synchronized List getEntries() {
        // Returns the internal list itself, so later appends show through to the caller.
        return this.entries;
    }
}
