package com.velnevio.mydefaultpname.presenters;

import java.util.ArrayList;

/**
 * The poster presenters of one search, in the order the query returned them.
 */
public class PresenterList extends ArrayList<PosterPresenter> {

	private static final long serialVersionUID = 1L;
}
