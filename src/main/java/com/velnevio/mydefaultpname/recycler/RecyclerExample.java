/*
 * Activity that shows the recycler example layout, looks up its RecyclerView and gives it a fixed
 * size and a vertical linear layout manager; setupViews does nothing.
 */
package com.velnevio.mydefaultpname.recycler;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.eventsatfmi.R;
import com.velnevio.mydefaultpname.appusers.AppUserRepository;
import com.velnevio.mydefaultpname.base.BaseActivity;

import java.util.Collections;

public class RecyclerExample extends BaseActivity {

    private RecyclerView recyclerView;

    @Override
    protected final void setupViews() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recycler_example);

        Context context = getApplicationContext();
        // The repository is built from the application context and the reference is not kept.
        new AppUserRepository(context);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_list);

        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // relaying out the list view itself.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        Collections.sort(Collections.emptyList(), new RecyclerItemComparator());
    }
}
