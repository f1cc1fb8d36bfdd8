package com.velnevio.mydefaultpname.tasks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import app.leaderboard.PlayerDao;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskSearchActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    private static PlayerData player(String id, String points) {
        PlayerData p = new PlayerData();
        p.setId(id);
        p.setAppEventID("100");
        p.setName(id);
        p.setPoints(points);
        p.setUts("0");
        return p;
    }

    /** The leaderboard lists the event's players by points, highest first, comparing points as numbers. */
    @Test
    public void leaderboardRanksPlayersByPoints() {
        host.AppState.openEvent("100");
        PlayerDao players = new PlayerDao(RuntimeEnvironment.getApplication());
        players.save(player("nine", "9"));
        players.save(player("ten", "10"));
        players.save(player("two", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskSearchActivity.class)
                .putExtra("leaderboardOption", 3);

        TaskSearchActivity activity = Robolectric.buildActivity(TaskSearchActivity.class, intent).setup().get();
        List<?> ranked = activity.filterItems("");

        assertEquals(3, ranked.size());
        assertEquals("ten", ((PlayerData) ranked.get(0)).getName());
        assertEquals("nine", ((PlayerData) ranked.get(1)).getName());
        assertEquals("two", ((PlayerData) ranked.get(2)).getName());
    }
}
