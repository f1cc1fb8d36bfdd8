package com.velnevio.mydefaultpname;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.table.TableUtils;
import com.velnevio.mydefaultpname.coords.CoordsData;

import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeleteCoordsCallableTest {

    /** Clearing a slide's drawing deletes the saved marks and skips the ones never saved. */
    @Test
    public void deletesOnlySavedCoords() throws Exception {
        AndroidConnectionSource source = new AndroidConnectionSource(SQLiteDatabase.create(null));
        TableUtils.createTable(source, CoordsData.class);
        Dao<CoordsData, Integer> dao = DaoManager.createDao(source, CoordsData.class);
        CoordsData saved = new CoordsData(1f, 2f, 3f, 4f, false, false, 1, "e", "c", "#ff0000");
        CoordsData kept = new CoordsData(5f, 6f, 7f, 8f, false, false, 1, "e", "c", "#ff0000");
        dao.create(saved);
        dao.create(kept);
        CoordsData unsaved = new CoordsData(9f, 9f, 9f, 9f, true, false, 1, "e", "c", "#ff0000");

        new DeleteCoordsCallable(Arrays.asList(saved, unsaved), dao).call();

        assertEquals(1, dao.countOf());
        assertEquals(kept.getId(), dao.queryForAll().get(0).getId());
    }
}
