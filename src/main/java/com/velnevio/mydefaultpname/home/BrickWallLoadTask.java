package com.velnevio.mydefaultpname.home;

import android.os.AsyncTask;

/**
 * First load of the home tile wall: reads the stored grid of the event off the main thread, then
 * shows the secondary menu and builds the wall (or asks for the grid download when none is
 * stored yet) and hides the loading spinner.
 */
final class BrickWallLoadTask extends AsyncTask<Void, Void, HomeScreenGrid> {

    private final BrickWallActivity activity;

    BrickWallLoadTask(BrickWallActivity activity) {
        this.activity = activity;
    }

    @Override
    protected HomeScreenGrid doInBackground(Void... params) {
        return BrickWallActivity.fetchGrid(activity);
    }

    @Override
    protected void onPostExecute(HomeScreenGrid grid) {
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.showSecondaryMenu(grid);
        BrickWallActivity.buildTileWall(activity, grid);
        activity.hideLoading();
    }
}
