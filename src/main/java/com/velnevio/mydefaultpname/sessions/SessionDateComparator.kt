package com.velnevio.mydefaultpname.sessions

import com.velnevio.mydefaultpname.presentations.PresentationData

/**
 * Orders presentations by their start time (Unix seconds); rows without a start time come first.
 */
class SessionDateComparator : Comparator<PresentationData> {
    override fun compare(o1: PresentationData, o2: PresentationData): Int {
        val s1 = o1.startUNIX?.toLongOrNull() ?: 0L
        val s2 = o2.startUNIX?.toLongOrNull() ?: 0L
        return s1.compareTo(s2)
    }
}
