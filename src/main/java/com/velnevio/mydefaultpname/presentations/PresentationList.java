package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.conference.Conference;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The presentations of one list screen, each wrapping its stored row for the list's conference.
 */
public class PresentationList extends ArrayList<Presentation> {

	private static final long serialVersionUID = -1683327404217813541L;

	private final Conference conference;

	public PresentationList(Conference conference) {
		this.conference = conference;
	}

	public PresentationList(List<PresentationData> items, Conference conference) {
		super(items.size());
		this.conference = conference;
		for (PresentationData item : items) {
			add(new Presentation(item, conference));
		}
	}

	public void addPresentation(Presentation presentation) {
		add(presentation);
	}

	/**
	 * The stored rows, in list order. The returned list is a view of this one: sorting it (or
	 * setting a row) reorders this list too, and a row set there is wrapped for this list's
	 * conference.
	 */
	public List<PresentationData> getItems() {
		return new AbstractList<PresentationData>() {
			@Override
			public PresentationData get(int index) {
				return PresentationList.this.get(index).getPresentationData();
			}

			@Override
			public PresentationData set(int index, PresentationData item) {
				Presentation old = PresentationList.this.get(index);
				if (old.getPresentationData() != item) {
					PresentationList.this.set(index, new Presentation(item, conference));
				}
				return old.getPresentationData();
			}

			@Override
			public int size() {
				return PresentationList.this.size();
			}
		};
	}

	/**
	 * Adds the presentations of the other list that this list does not hold yet (by id), after
	 * this list's own.
	 */
	public void merge(PresentationList other) {
		Set<String> ids = new HashSet<String>();
		for (Presentation presentation : this) {
			ids.add(presentation.getId());
		}
		for (Presentation presentation : other) {
			if (ids.add(presentation.getId())) {
				add(presentation);
			}
		}
	}
}
