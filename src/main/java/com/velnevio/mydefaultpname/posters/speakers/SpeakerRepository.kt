package com.velnevio.mydefaultpname.posters.speakers

import com.velnevio.mydefaultpname.presenters.Presenter

/**
 * The presenters of one presentation, in schedule order: one bio page each.
 */
class SpeakerRepository : ArrayList<Presenter>()
