/*
 * Mutable holder that LoadSessionsTask fills through its setters and then passes to the
 * GlanceEvent constructor. Its fields are package-private, so code in this package reads them
 * directly. The constructor sets nothing, so any field left unset keeps the Java default: null, 0
 * or false.
 */
package com.velnevio.mydefaultpname.glance;

public final class SessionDraft
{

    String trackBackground;
    String trackForeground;
    String id;
    String title;
    String room;
    /**
     * LoadSessionsTask fills both times with the results of secondsToLocalMillis.
     */
    long startTime;
    long endTime;
    boolean bookmarked;

    public SessionDraft()
    {
    }

    public final void setTrackBackground(String trackBackground)
    {
        this.trackBackground = trackBackground;
    }

    public final void setTrackForeground(String trackForeground)
    {
        this.trackForeground = trackForeground;
    }

    public final void setId(String id)
    {
        this.id = id;
    }

    public final void setTitle(String title)
    {
        this.title = title;
    }

    public final void setRoom(String room)
    {
        this.room = room;
    }

    public final void setStartTime(long startTime)
    {
        this.startTime = startTime;
    }

    public final void setEndTime(long endTime)
    {
        this.endTime = endTime;
    }

    public final void setBookmarked(boolean bookmarked)
    {
        this.bookmarked = bookmarked;
    }
}
