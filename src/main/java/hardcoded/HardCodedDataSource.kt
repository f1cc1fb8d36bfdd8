package hardcoded

/**
 * Source of the lead screens' built-in data, as opposed to the local database and the server. The
 * lead repository receives it from the component; nothing is read from it yet.
 */
class HardCodedDataSource
