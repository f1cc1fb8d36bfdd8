package com.velnevio.mydefaultpname.testing;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.velnevio.eventsatfmi.R;

import java.io.FileReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import host.AndroidHost;

/**
 * The program from its start, as ContainerLoadActivityTest goes: the launcher, "Harbour Health Forum" on the event
 * picker, login as ada.lovelace@mail.example, consent and onboarding, to the home tile wall. The stand-in must run.
 */
public final class FromStart {

    private FromStart() {
    }

    /** Follows the start to the home screen and returns the host, waiting there for the user. */
    public static AndroidHost home() throws Exception {
        return home("ada.lovelace@mail.example", "sample-pass-1", "Ada Lovelace");
    }

    /** The same start, logged in with another of the stand-in's accounts, signing the consent with the given name. */
    public static AndroidHost home(String email, String password, String name) throws Exception {
        AndroidHost host = picker();
        host.tap("Harbour Health Forum", 3000, 30000);
        host.type("Email", email);
        host.type("Password", password);
        host.tap("Log in", 3000, 90000);
        host.tick("Consent");
        host.type("Consent", name);
        host.tap("Continue", 3000, 15000);
        host.tap("Don't save", 3000, 15000);
        host.tap("Save", 3000, 15000);
        return host;
    }

    /** Follows a first start to the event picker and returns the host, waiting there for the user. */
    public static AndroidHost picker() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);
        return host;
    }

    /** The user taps the home tile of the stand-in's grid (event 8001) whose widget has the given action. */
    public static Activity tile(AndroidHost host, int action) throws Exception {
        JsonArray widgets = JsonParser.parseString(new String(Files.readAllBytes(
                Paths.get("stubs/eventserver/data/event-8001/home.json")), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("widgets");
        int index = -1;
        for (int i = 0; i < widgets.size() && index < 0; i++) {
            index = widgets.get(i).getAsJsonObject().get("action").getAsInt() == action ? i : -1;
        }
        if (index < 0) {
            throw new IllegalStateException("the stand-in's home grid has no tile for action " + action);
        }
        List<View> tiles = new ArrayList<>();
        clickables(host.top().findViewById(R.id.brickwall), tiles);
        tiles.get(index).performClick();
        return host.follow(3000, 30000);
    }

    private static void clickables(View v, List<View> out) {
        if (v.hasOnClickListeners()) {
            out.add(v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                clickables(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A QR code of the sample data (stubs/eventserver/data/codes.properties). */
    public static String code(String name) throws Exception {
        Properties codes = new Properties();
        try (Reader in = new FileReader("stubs/eventserver/data/codes.properties")) {
            codes.load(in);
        }
        return codes.getProperty(name);
    }
}
