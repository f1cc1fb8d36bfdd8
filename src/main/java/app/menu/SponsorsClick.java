package app.menu;

import android.view.View;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity;

/**
 * Sponsors: opens the sponsor list.
 */
final class SponsorsClick implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(v.getContext(), BoothSponsorSearchActivity.class));
    }
}
