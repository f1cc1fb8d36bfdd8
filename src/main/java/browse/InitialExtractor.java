/*
 * Maps a row to its section initial for the type chosen at construction. Type 0 takes the first
 * letter of a PresenterData last name, upper-cased, and every other type treats the row as a
 * String and takes its first character.
 */
package browse;

import com.velnevio.mydefaultpname.presenters.PresenterData;

import app.text.StringProvider;

/**
 * A {@link StringProvider} implementation that returns the initial for a data object.
 */
final class InitialExtractor implements StringProvider {

    public final int type;

    public InitialExtractor(final int type) {
        this.type = type;
    }

    @Override
    public String call(final Object data) {
        switch (type) {
            case 0 :
                return ((PresenterData) data).getLn().substring(0, 1).toUpperCase();
            case 1 :
                return (String) extractInitial((String) data);
            case 2 :
                return (String) extractInitial((String) data);
            case 3 :
                return (String) extractInitial((String) data);
            case 4 :
                return (String) extractInitial((String) data);
            case 5:
            default:
                return (String) extractInitial((String) data);
        }
    }

    /**
     * Types 2 and 3 keep the character's case, so "chile" gives "c". Types 1, 4, 5 and any other
     * value upper-case it to "C". An empty string throws StringIndexOutOfBoundsException.
     */
    public CharSequence extractInitial(final String data) {
        switch (type) {
            case 1:
                return data.substring(0, 1).toUpperCase();
            case 2:
                return data.substring(0, 1);
            case 3:
                return data.substring(0, 1);
            case 4:
                return data.substring(0, 1).toUpperCase();
            case 5:
            default:
                return data.substring(0, 1).toUpperCase();
        }
    }
}
