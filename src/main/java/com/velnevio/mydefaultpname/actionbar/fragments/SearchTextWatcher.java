/*
 * Refilters the owning list on every change to the search text. It also stores the text as the
 * fragment's query so that later refilters reuse it; the before and after callbacks do nothing.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher
implements TextWatcher
{
	final BaseListFragment fragment;

	SearchTextWatcher(BaseListFragment fragment)
	{
		this.fragment = fragment;
	}

	public final void afterTextChanged(Editable s)
	{
	}

	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		BaseListFragment fragment = this.fragment;
		fragment.query = s;	
		fragment.startFilter(s);
	}
}
