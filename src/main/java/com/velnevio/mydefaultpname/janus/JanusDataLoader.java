/*
 * Background task whose type picks one of two loads, casting target to what that load needs. Type
 * 0 parses a bundled country list with Gson into a ContactHelper. Any other type fetches
 * configuration over Retrofit for a JanusRepository, which syncs and applies the new data when a
 * body arrives and then reloads. download reports whether the load counts as done.
 */
package com.velnevio.mydefaultpname.janus;

import android.util.Log;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.ProfileLocations.Country;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;

import app.intents.ContactHelper;
import app.di.RetrofitClients;

import retrofit2.Call;

public final class JanusDataLoader implements NetworkTask {
    private final Object target;
    public final int type;

    @Override
    public final boolean download() {
        int type = this.type;
        boolean loaded = true;
        Object target = this.target;
        switch (type) {
            case 0: {
                // Loads the bundled country and state list into the contact helper
                String countriesJson;
                try {
                    InputStream stream = EventScribeApplication.getInstance().getAssets().open("CountryAndStates.json");
                    // The buffer is sized by available() and filled with one read, then the bytes
                    // are decoded as UTF-8.
                    byte[] buffer = new byte[stream.available()];
                    stream.read(buffer);
                    stream.close();
                    countriesJson = new String(buffer, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();
                    // Gson returns null for a null string, so a missing asset skips the helper
                    // update instead of throwing.
                    countriesJson = null;
                }
                Country[] countries = new Gson().fromJson(countriesJson, Country[].class);
                if (countries != null) {
                    ContactHelper helper = (ContactHelper) target;
                    helper.updateCountries();
                    helper.saveCountries(countries);
                }
                // Success is judged by the helper's stored countries, so a list kept from an
                // earlier load still returns true after a failed parse.
                return ((ContactHelper) target).getCountries() == null ? false : loaded;
            }
            default: {
                // Downloads the Janus configuration and stores it in the repository
                Call<JanusJson> call = RetrofitClients.getClient("https://www.appvendor.example/").create(JanusRester.class)
                        .getJanusJson("GM-08-02-2024", "android", "9381");
                try {
                    // execute is synchronous, so download must run off the main thread; a null
                    // body skips the save but still reaches loadJson.
                    JanusJson json = call.execute().body();
                    if (json != null) {
                        ((JanusRepository) target).syncSettings();
                        ((JanusRepository) target).applyJson(json);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.d("download", e.getMessage());
                    // Only an IOException fails the job, after which isEnabled allows a retry.
                    return false;
                }
                ((JanusRepository) target).loadJson();
                return loaded;
            }
        }
    }

    @Override // com.velnevio.mydefaultpname.network.NetworkTask
    public final boolean isEnabled() {
        return true;
    }

    public JanusDataLoader(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }
}
