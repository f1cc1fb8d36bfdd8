package app.contract;

import io.reactivex.rxjava3.core.CompletableSource;

/**
 * Implemented by types that can report the CompletableSource they draw from.
 */
public interface DataSource {
    CompletableSource getSource();
}
