package com.velnevio.mydefaultpname;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.velnevio.eventsatfmi.R;

import java.io.FileReader;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import host.AndroidHost;

/** The app from its start on the stand-in: the sample event's home, its tiles, and the codes of the sample data. */
public final class FromStart {

    private FromStart() {
    }

    /** From the launcher: Harbour Health Forum, logged in as Ada Lovelace, past the onboarding, on the home tiles. */
    public static AndroidHost home() throws Exception {
        AndroidHost host = new AndroidHost(null);
        host.run(5000, 60000);
        host.tap("Harbour Health Forum", 3000, 30000);
        host.type("Email", "ada.lovelace@mail.example");
        host.type("Password", "sample-pass-1");
        host.tap("Log in", 3000, 90000);
        host.tick("Consent");
        host.type("Consent", "Ada Lovelace");
        host.tap("Continue", 3000, 15000);
        host.tap("Don't save", 3000, 15000);
        host.tap("Save", 3000, 15000);
        return host;
    }

    /** The user taps the home tile of the stand-in's grid whose widget has this action (a tile per widget, in order). */
    public static Activity tile(AndroidHost host, int action) throws Exception {
        JsonArray widgets = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(
                "stubs/eventserver/data/event-8001/home.json")), "UTF-8")).getAsJsonObject().getAsJsonArray("widgets");
        int i = 0;
        while (widgets.get(i).getAsJsonObject().get("action").getAsInt() != action) {
            i++;
        }
        List<View> tiles = new ArrayList<>();
        clickables(host.top().findViewById(R.id.brickwall), tiles);
        tiles.get(i).performClick();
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
