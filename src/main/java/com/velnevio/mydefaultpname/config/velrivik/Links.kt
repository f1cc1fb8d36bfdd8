package com.velnevio.mydefaultpname.config.velrivik

/**
 * The lead retrieval links section of the event's config. The app reads none of its entries.
 */
class Links
