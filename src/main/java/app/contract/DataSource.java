package app.contract;

import data.SourceInfo;

/**
 * Implemented by types that can report the SourceInfo they draw from.
 */
public interface DataSource {
    SourceInfo getSource();
}
