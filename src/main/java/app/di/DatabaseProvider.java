/*
 * Provides a DatabaseHelper by asking the wrapped provider for a Context and passing that Context
 * to DatabaseHelper.getHelper.
 */
package app.di;

import android.content.Context;
import app.session.DatabaseHelper;
import javax.inject.Provider;

public final class DatabaseProvider implements Provider {
    private final Provider contextProvider;

    public DatabaseProvider(Provider contextProvider) {
        super();
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // A value from contextProvider that is not a Context fails this cast with
        // ClassCastException.
        DatabaseHelper session = DatabaseHelper.getHelper((Context) this.contextProvider.get());
        // A null helper is turned into a NullPointerException, so get returns only non-null
        // helpers.
        if(session == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }

        return session;
    }
}
