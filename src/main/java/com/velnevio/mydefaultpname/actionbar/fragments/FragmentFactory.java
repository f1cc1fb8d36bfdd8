/*
 * Builds an event fragment from a FragmentType. It looks up the class in a fixed static table,
 * creates it through its no-argument constructor, and then attaches the given arguments.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.os.Bundle;

import app.exhibitor.BoothDetailFragment;
import app.exhibitor.ExhibitorHubFragment;
import app.exhibitor.ExhibitorListFragment;
import app.exhibitor.ExhibitorListFragment2;
import app.exhibitor.ExhibitorMapFragment;

import java.util.HashMap;

public abstract class FragmentFactory
{
	private static HashMap fragmentClasses;

	static{
		HashMap fragmentMap = new HashMap<>();
		fragmentMap.put(FragmentType.EXHIBITOR_MAP, ExhibitorMapFragment.class);
		fragmentMap.put(FragmentType.EXHIBITOR_LIST, ExhibitorListFragment2.class);
		fragmentMap.put(FragmentType.EXHIBITOR_DISPLAY, BoothDetailFragment.class);
		fragmentMap.put(FragmentType.EXHIBITOR_HUB, ExhibitorHubFragment.class);
		fragmentMap.put(FragmentType.CATEGORY_LIST, ExhibitorListFragment.class);
		fragmentClasses = fragmentMap;
	}

	public static BaseEventFragment create(FragmentType fragmentId, Bundle arguments)
	{
		BaseEventFragment fragment = null;

		try {
			// A type with no entry makes get return null, and the cast call then throws
			// NullPointerException. Instantiation failures are caught and give a null result, so
			// callers must check what is returned.
			fragment = (BaseEventFragment) ((Class)fragmentClasses.get(fragmentId)).newInstance();
			fragment.setArguments(arguments);
		}
		catch (InstantiationException e)
		{
		} catch (IllegalAccessException e) {
		}

		return fragment;
	}
}
