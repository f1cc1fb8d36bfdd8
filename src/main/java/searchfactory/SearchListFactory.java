package searchfactory;

import app.browse.AccountRecord;

/**
 * Makes the lists of a browse screen from the tag of its footer option ("0" for the list of
 * people by name, other tags for the lists of one field's values).
 */
public interface SearchListFactory {

	AccountRecord create(String tag);
}
