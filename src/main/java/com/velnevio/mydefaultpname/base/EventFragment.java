/*
 * Base fragment that inflates the subclass's layout into rootView, binds views to it, and keeps
 * the fragment registered on the event bus from onCreate until onDestroy. Its empty
 * AccountConfigEvent subscriber gives register() at least one @Subscribe method.
 */
package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import dagger.android.support.DaggerFragment;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import events.AccountConfigEvent;
import image.display.ImageConfig;
import app.image.ImageLoaderManager;

public abstract class EventFragment extends DaggerFragment {

	protected EventBus eventBus;
	
	protected ImageLoaderManager component;
    protected ImageConfig helper;

    protected View rootView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		eventBus.register(this);
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        rootView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
	public void onDestroy() {
		super.onDestroy();

		eventBus.unregister(this);
	}
	
	protected abstract int getLayoutResId();

	/** Receiver for AccountConfigEvent. */
	@Subscribe
	public void onEvent(AccountConfigEvent accountConfigEvent) {
	}
	
	/**
	 * Uses getActivity() as the context, so call it only while the fragment is attached.
	 */
	public final void showToast(String text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_LONG).show();
	}

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
