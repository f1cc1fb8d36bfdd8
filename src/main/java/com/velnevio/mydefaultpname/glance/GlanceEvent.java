/*
 * Turns a SessionDraft into a display record for the glance view. The constructor copies the id,
 * bookmark flag, room, title, track colour strings and start/end millis. It then derives
 * Calendars, an hour string and a day string from the start rounded down to the hour, and wraps
 * the two strings in a StartLabel. Colours are resolved on demand: getColor parses backgroundColor
 * on every call, while getTextColor parses foregroundColor once and caches it. equals, hashCode
 * and toString all call both colour getters, so they share that parsing behaviour.
 */
package com.velnevio.mydefaultpname.glance;

import android.graphics.Color;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import schedule.StartLabel;

public final class GlanceEvent {
    private String eventId;
    private boolean highlighted;
    private String leftLabel;
    private String name;
    private String startDay;
    private long startMillis;
    private Calendar startTime;
    private long endMillis;
    private Calendar endTime;
    private StartLabel glanceStart;
    /**
     * Each instance builds its own formatters using the default locale at construction time. These
     * field initializers run before the constructor body, so they are ready when it formats.
     */
    private SimpleDateFormat hourFormat = new SimpleDateFormat("h:mm a", Locale.getDefault());
    private SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE, MMMM dd", Locale.getDefault());
    private String backgroundColor;
    private String foregroundColor;
    /**
     * Overwritten on every getColor call and read only there.
     */
    private int cachedColor;
    /**
     * The value -1 marks "not yet computed" for getTextColor. Color.WHITE is also -1 as an int
     * (0xFFFFFFFF), so a white result leaves the marker in place and is recomputed, with the same
     * outcome, on the next call.
     */
    private int cachedTextColor;

    GlanceEvent(SessionDraft draft) {
        // Set first so that getTextColor sees the not-computed marker; otherwise the default 0
        // would read as an already cached, fully transparent colour.
        this.cachedTextColor = -1;
        eventId = draft.id;
        highlighted = draft.bookmarked;
        leftLabel = draft.room;
        name = draft.title;
        backgroundColor = draft.trackBackground;
        foregroundColor = draft.trackForeground;
        Calendar newStart = Calendar.getInstance();
        newStart.setTimeInMillis(draft.startTime);
        startMillis = draft.startTime;
        endMillis = draft.endTime;
        startTime = newStart;
        // Works on a clone so startTime keeps its real minutes. Only the minute is zeroed, and
        // "h:mm a" doesn't show seconds, so in an English locale a 9:45 AM start gives startHour
        // "9:00 AM". Zeroing minutes never changes the date, so startDay matches the true start.
        Calendar hourOnly = (Calendar) startTime.clone();
        hourOnly.set(Calendar.MINUTE, 0);
        startHour = hourFormat.format(hourOnly.getTime());
        startDay = dayFormat.format(hourOnly.getTime());
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(draft.endTime);
        endTime = end;
        // startHour is declared further down the class; Java allows this, and it has already been
        // assigned above.
        glanceStart = new StartLabel(startDay, startHour);
    }

    /**
     * When AppHelper.hasText accepts backgroundColor, the string is parsed fresh on each call;
     * otherwise the result is black. An unparsable string lets Color.parseColor's
     * IllegalArgumentException reach the caller, and equals, hashCode and toString are among those
     * callers.
     */
    public int getColor() {
        if (app.util.AppHelper.hasText(backgroundColor)) {
            cachedColor = Color.parseColor(backgroundColor);
        } else {
            cachedColor = Color.BLACK;
        }
        return cachedColor;
    }

    private String startHour;

    /**
     * Two events are equal only if every field matches, including the derived strings, both colour
     * results and the formatters. SimpleDateFormat equality depends on pattern and locale symbols,
     * so events built under different default locales can differ even when their drafts are
     * identical.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GlanceEvent)) {
            return false;
        }
        final GlanceEvent other = (GlanceEvent) o;
        String this$eventId = eventId;
        String other$eventId = other.eventId;
        if (this$eventId == null ? other$eventId != null : !this$eventId.equals(other$eventId)) {
            return false;
        }
        Calendar this$startTime = startTime;
        Calendar other$startTime = other.startTime;
        // Calendar.equals compares calendar settings such as time zone as well as the instant.
        if (this$startTime == null ? other$startTime != null : !this$startTime.equals(other$startTime)) {
            return false;
        }
        Calendar this$endTime = endTime;
        Calendar other$endTime = other.endTime;
        if (this$endTime == null ? other$endTime != null : !this$endTime.equals(other$endTime)) {
            return false;
        }
        String this$name = name;
        String other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            return false;
        }
        String this$leftLabel = leftLabel;
        String other$leftLabel = other.leftLabel;
        if (this$leftLabel == null ? other$leftLabel != null : !this$leftLabel.equals(other$leftLabel)) {
            return false;
        }
        if (getColor() != other.getColor()) {
            return false;
        }
        if (highlighted != other.highlighted) {
            return false;
        }
        String this$startHour = startHour;
        String other$startHour = other.startHour;
        if (this$startHour == null ? other$startHour != null : !this$startHour.equals(other$startHour)) {
            return false;
        }
        String this$startDay = startDay;
        String other$startDay = other.startDay;
        if (this$startDay == null ? other$startDay != null : !this$startDay.equals(other$startDay)) {
            return false;
        }
        SimpleDateFormat this$hourFormat = hourFormat;
        SimpleDateFormat other$hourFormat = other.hourFormat;
        if (this$hourFormat == null ? other$hourFormat != null : !this$hourFormat.equals(other$hourFormat)) {
            return false;
        }
        SimpleDateFormat this$dayFormat = dayFormat;
        SimpleDateFormat other$dayFormat = other.dayFormat;
        if (this$dayFormat == null ? other$dayFormat != null : !this$dayFormat.equals(other$dayFormat)) {
            return false;
        }
        StartLabel this$glanceStart = glanceStart;
        StartLabel other$glanceStart = other.glanceStart;
        if (this$glanceStart == null ? other$glanceStart != null : !this$glanceStart.equals(other$glanceStart)) {
            return false;
        }
        String this$backgroundColor = backgroundColor;
        String other$backgroundColor = other.backgroundColor;
        if (this$backgroundColor == null ? other$backgroundColor != null : !this$backgroundColor.equals(other$backgroundColor)) {
            return false;
        }
        String this$foregroundColor = foregroundColor;
        String other$foregroundColor = other.foregroundColor;
        if (this$foregroundColor == null ? other$foregroundColor != null : !this$foregroundColor.equals(other$foregroundColor)) {
            return false;
        }
        if (getTextColor() != other.getTextColor()) {
            return false;
        }
        if (startMillis != other.startMillis) {
            return false;
        }
        if (endMillis != other.endMillis) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same fields that equals compares, so equal events hash alike. Each step multiplies
     * by 59 and adds the field's hash, using 43 for null and 79 or 97 for true or false.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        String $eventId = eventId;
        result = result * PRIME + ($eventId == null ? 43 : $eventId.hashCode());
        Calendar $startTime = startTime;
        result = result * PRIME + ($startTime == null ? 43 : $startTime.hashCode());
        Calendar $endTime = endTime;
        result = result * PRIME + ($endTime == null ? 43 : $endTime.hashCode());
        String $name = name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        String $leftLabel = leftLabel;
        result = result * PRIME + ($leftLabel == null ? 43 : $leftLabel.hashCode());
        result = result * PRIME + getColor();
        result = result * PRIME + (highlighted ? 79 : 97);
        String $startHour = startHour;
        result = result * PRIME + ($startHour == null ? 43 : $startHour.hashCode());
        String $startDay = startDay;
        result = result * PRIME + ($startDay == null ? 43 : $startDay.hashCode());
        SimpleDateFormat $hourFormat = hourFormat;
        result = result * PRIME + ($hourFormat == null ? 43 : $hourFormat.hashCode());
        SimpleDateFormat $dayFormat = dayFormat;
        result = result * PRIME + ($dayFormat == null ? 43 : $dayFormat.hashCode());
        StartLabel $glanceStart = glanceStart;
        result = result * PRIME + ($glanceStart == null ? 43 : $glanceStart.hashCode());
        String $backgroundColor = backgroundColor;
        result = result * PRIME + ($backgroundColor == null ? 43 : $backgroundColor.hashCode());
        String $foregroundColor = foregroundColor;
        result = result * PRIME + ($foregroundColor == null ? 43 : $foregroundColor.hashCode());
        result = result * PRIME + getTextColor();
        final long $startMillis = startMillis;
        // A long is folded by XORing its high 32 bits into the low ones. For 0x1_0000_0002 this
        // gives 1 ^ 0x1_0000_0002 = 0x1_0000_0003, which casts to int as 3.
        result = result * PRIME + (int) ($startMillis >>> 32 ^ $startMillis);
        final long $endMillis = endMillis;
        result = result * PRIME + (int) ($endMillis >>> 32 ^ $endMillis);
        return result;
    }

    /**
     * The first call starts from white and replaces it with the parsed foregroundColor when
     * AppHelper.hasText accepts it. A string that Color.parseColor rejects is swallowed, leaving
     * white.
     */
    public int getTextColor() {
        if (cachedTextColor == -1) {
            cachedTextColor = Color.WHITE;
            if (app.util.AppHelper.hasText(foregroundColor)) {
                try {
                    cachedTextColor = Color.parseColor(foregroundColor);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return cachedTextColor;
    }

    /**
     * Calls both colour getters, so it fills their caches and can throw the same exception as
     * getColor.
     */
    @Override
    public String toString() {
        return "GlanceEvent(id=" + eventId + ", startTime=" + startTime + ", endTime=" + endTime + ", name=" + name + ", leftLabel=" + leftLabel + ", color=" + getColor() + ", isHighlighted=" + highlighted + ", startHour=" + startHour + ", startDay=" + startDay + ", hourFormat=" + hourFormat + ", dayFormat=" + dayFormat + ", glanceStart=" + glanceStart + ", backgroundColor=" + backgroundColor + ", foregroundColor=" + foregroundColor + ", textColor=" + getTextColor() + ", startMillis=" + startMillis + ", endMillis=" + endMillis + ")";
    }

    public long getEndMillis() {
        return this.endMillis;
    }

    /**
     * Returns the stored Calendar itself, so a caller that changes it alters this event's endTime
     * and with it equals and hashCode; getStartTime behaves the same way.
     */
    public Calendar getEndTime() {
        return this.endTime;
    }

    public StartLabel getGlanceStart() {
        return this.glanceStart;
    }

    public String getEventId() {
        return this.eventId;
    }

    public String getLeftLabel() {
        return this.leftLabel;
    }

    public String getName() {
        return this.name;
    }

    public String getStartDay() {
        return this.startDay;
    }

    public long getStartMillis() {
        return this.startMillis;
    }

    public Calendar getStartTime() {
        return this.startTime;
    }

    public boolean isHighlighted() {
        return this.highlighted;
    }
}
