package com.velnevio.mydefaultpname.presentations;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The presentation columns that the filter maps of the presentation queries may name
 * (see PresentationParams.getWhereMap). PresentationLoader.applyFilters matches a key of
 * {@link #exactFilters} exactly (or against each part of a value joined by "@@@"), a key of
 * {@link #partialFilters} with LIKE, and any other key as a column compared for equality.
 */
public interface FilterConfig {

	List<String> exactFilters = Collections.unmodifiableList(Arrays.asList(
			"sessionID",
			"presentationDate",
			"presentationTimeStart",
			"trackName",
			"courseName",
			"scheduleCodeApp",
			"scheduleCode2",
			"scheduleCode3"));

	List<String> partialFilters = Collections.unmodifiableList(Collections.<String>emptyList());
}
