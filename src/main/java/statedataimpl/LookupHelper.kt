package statedataimpl

import app.session.DatabaseHelper
import com.google.gson.Gson
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country
import statedata.StateLocalDataSource

/**
 * Looks up the states of a country in the bundled country and state list (CountryAndStates.json,
 * the same list the event picker loads into the state store).
 */
class LookupHelper(private val database: DatabaseHelper) : StateLocalDataSource {

    /**
     * The state names of [country], matched ignoring case; an unknown country gives an empty list.
     */
    override fun lookup(country: String): List<String> {
        val match = loadCountries().firstOrNull { it.countryName.equals(country, ignoreCase = true) }
            ?: return ArrayList()
        return match.states.mapNotNull { it.stateName }
    }

    /**
     * Every country of the bundled list, with its states, in the list's order.
     */
    fun countries(): List<Country> = loadCountries()

    private fun loadCountries(): List<Country> {
        val json = EventScribeApplication.getInstance().assets.open("CountryAndStates.json")
            .bufferedReader(Charsets.UTF_8).use { it.readText() }
        val countries = Gson().fromJson(json, Array<Country>::class.java) ?: return ArrayList()
        return countries.toList()
    }
}
