package com.velnevio.mydefaultpname.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.ArrayList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TodoSearchActivityTest {

    @org.junit.Before
    public void freshAppState() throws Exception {
        host.AppState.reset();
    }

    @After
    public void clearCaches() {
        EventScribeApplication.clearCaches();
    }

    private static TodoData todo(String guid, String owner, String status, String importance, String time) {
        TodoData t = new TodoData();
        t.setGuid(guid);
        t.setAppEventID("100");
        t.setOriginatorAccountId(owner);
        t.setTitle(guid);
        t.setStatus(status);
        t.setImportance(importance);
        t.setTimeUnix(time);
        return t;
    }

    /**
     * The Open tab lists only the user's own open to-dos, most important first (then earliest);
     * tapping the first row opens its details.
     */
    @Test
    public void openTabListsOwnOpenTodosByImportanceAndOpensDetail() throws Exception {
        AccountDetails account = host.AppState.openEvent("100");
        account.setAccountID("A1");
        ArrayList<TodoData> todos = new ArrayList<>();
        todos.add(todo("low", "A1", "0", "0", "1000"));
        todos.add(todo("high-late", "A1", "0", "2", "3000"));
        todos.add(todo("high-early", "A1", "0", "2", "2000"));
        todos.add(todo("closed", "A1", "1", "2", "1000"));
        todos.add(todo("someone-else", "B2", "0", "2", "1000"));
        new TodoStore(RuntimeEnvironment.getApplication()).saveTodos(todos);

        TodoSearchActivity activity = Robolectric.buildActivity(TodoSearchActivity.class).setup().get();
        RecyclerView list = activity.findViewById(com.velnevio.eventsatfmi.R.id.recycler_list);
        for (int i = 0; i < 250 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }

        assertNotNull(list.getAdapter());
        assertEquals(3, list.getAdapter().getItemCount());
        activity.onItemClick(null, null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TodoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("high-early", detail.getStringExtra("todo"));
    }
}
