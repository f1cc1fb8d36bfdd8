package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.news.NewsSearchActivity;

/**
 * News: opens the news list.
 */
final class NewsClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), NewsSearchActivity.class));
    }
}
