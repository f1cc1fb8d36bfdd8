package statedata

/**
 * Local source of the states of a country, as used by the state repository.
 */
interface StateLocalDataSource {
    fun lookup(country: String): List<String>
}
