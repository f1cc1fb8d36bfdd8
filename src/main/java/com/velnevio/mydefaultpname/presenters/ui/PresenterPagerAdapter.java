/*
 * Supplies pager pages from a speaker repository. The page count is the repository size, and each
 * page is a new speaker bio fragment whose arguments carry the presenter at that position under
 * the key "presenter".
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velnevio.mydefaultpname.posters.speakers.SpeakerRepository;
import com.velnevio.mydefaultpname.presenters.Presenter;

public final class PresenterPagerAdapter
        extends FragmentStatePagerAdapter {

    SpeakerRepository speakers;

    public PresenterPagerAdapter(FragmentManager fm, SpeakerRepository speakerRepository) {
        super(fm);
        speakers = speakerRepository;
    }

    @Override
    public Fragment getItem(int position) {
        Presenter presenter = speakers.get(position);

        Fragment fragment = new PresentationSpeakerBiosActivity.SpeakerBioFragment();
        Bundle args = new Bundle();
        // Passing the presenter through the fragment's arguments, not a setter, lets it be read
        // back after the state pager recreates the fragment.
        args.putSerializable("presenter", presenter);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public int getCount() {
        return speakers.size();
    }
}
