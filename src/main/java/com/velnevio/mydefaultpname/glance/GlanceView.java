/*
 * Draws a scrollable grid whose rows are rooms and whose columns are one-hour time slots, with
 * each event drawn as a box placed by its start time and sized by its duration. setSessions takes
 * the event list and builds hour ranges per start day, the room set, per-room hit areas and the
 * flat list of hour labels, then invalidates. onDraw clamps scrollOffset to the content, then
 * draws grid lines, the time header with a date label, room labels and event boxes for visible
 * rows, storing each drawn box on its EventHitArea. Touches go to a gesture detector built on
 * GlanceGestureListener, which is given this view and shares scrollOffset, scroller and the
 * direction fields. computeScroll moves a running fling into scrollOffset and clears the
 * directions when the fling finishes or slows.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import schedule.EventClickListener;
import schedule.StartLabel;

/**
 * GlanceView is a view that draws a timeline based on time slots and displays
 * information for rooms and events.
 */
public class GlanceView extends View {
    public static final int DEFAULT_STATE = 0;
    /**
     * Date drawn centred in the header; onDraw overwrites it, and it keeps its last value between
     * frames.
     */
    private String stickyDate;
    /**
     * One StartLabel per hour, rebuilt by setSessions; a label's index is its column, so offsets
     * and event positions depend on this order.
     */
    private ArrayList timeSlots = new ArrayList(10);
    /**
     * Cached size of timeSlots, used by onDraw to clamp horizontal scrolling.
     */
    private int timeSlotCount = 0;
    List pendingSlots;
    /**
     * Primary drawing Paint
     **/
    private Paint gridPaint;
    private Paint timePaint;
    private Paint dateTextPaint;
    private TextPaint roomTextPaint;
    private Paint headerBackgroundPaint;
    private Paint eventPaint;
    private TextPaint eventTextPaint;

    /**
     * Detects touch gestures on the GlanceView.
     **/
    private GestureDetectorCompat gestureDetector;
    /** Used for scrolling, GlanceGestureListener interacts with these fields **/
    OverScroller scroller;
    /**
     * computeScroll ends a fling once its current velocity is at or below this scaled value.
     */
    private int minFlingVelocity = 0;
    int touchSlop = 0;
    /**
     * Direction of a fling in progress, NONE when idle; several branches below only act when it is
     * NONE.
     */
    Direction scrollDirection;
    enum Direction {NONE, LEFT, RIGHT, VERTICAL};
    /**
     * Direction of the current drag; onTouchEvent clears it on ACTION_UP when no fling is running.
     */
    Direction dragDirection;


    /**
     * Defaults for setting xml attributes
     **/
    private int timeTextSize = 12;
    private int roomTextSize = 10;
    private int textColor = Color.BLACK;
    private int padding = 10;
    private int headerBackgroundColor = Color.WHITE;
    private int eventTextSize = 12;
    private int eventTextColor = Color.BLACK;
    private int eventPadding = 8;
    private int eventMargin = 0;
    float scale = 1.0f;
    private int cornerRadius = 0;
    boolean drawHeader = true;
    boolean drawGrid = true;
    /**
     * Pixel width of the left column holding room labels; the grid and its scroll range start to
     * its right.
     */
    private int roomColumnWidth = 100;
    int rowHeight = 100;
    /**
     * Number of hour columns that fit in the grid width; columnWidth is derived from it on every
     * draw.
     */
    private int columnCount = 3;

    private int gridColor = Color.rgb(230, 230, 230);
    private int strokeWidth = 2;
    private int pageSize = 10;
    /**
     * Extra pixels between the room column and the first slot column, added to every column and
     * label x.
     */
    private int startMargin = 100;
    /** Class variable to store time information **/
    private Calendar calendar = Calendar.getInstance();
    /**
     * Set at the start of each onDraw as (width - roomColumnWidth) / columnCount, using integer
     * division before widening to float: width 1080, room column 100, 3 columns gives 980 / 3 =
     * 326. It stays 0 until the first draw.
     */
    private float columnWidth;
    float roomTextHeight;
    private float timeTextHeight;
    /**
     * Computed in onDraw; covers a date row and a time row, each preceded by padding.
     */
    float headerHeight;
    /**
     * Used when an event's colour is 0.
     */
    private int defaultEventColor = Color.parseColor("#9fc6e7");

    /**
     * Number of rows, set from rooms.size() at the end of setSessions.
     */
    int roomCount = 0;

    /**
     * Unique room names in insertion order; taken from initialRooms when given, otherwise from
     * event left labels.
     */
    private LinkedHashSet rooms = new LinkedHashSet();
    /**
     * Room label to list of EventHitArea, read row by row in onDraw.
     */
    HashMap eventsByRoom = new HashMap();
    /**
     * Start day to TimeSpan running from the hour-floored start to the hour-ceiled end; its
     * insertion order fixes the order of days in timeSlots.
     */
    private LinkedHashMap roomTimeRanges = new LinkedHashMap(10);
    private ArrayList events = new ArrayList();

    private List presentations;
    /**
     * When true, rooms are drawn in insertion order instead of being sorted.
     */
    private boolean keepOrder = false;
    EventClickListener listener;

    public GlanceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlanceView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);

        /** Used for setting scroll direction **/
        dragDirection = scrollDirection = Direction.NONE;

        final GlanceGestureListener gestureListener = new GlanceGestureListener(this);

        /**
         * Retrieve Custom XML attributes
         **/
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, com.velnevio.eventsatfmi.R.styleable.GlanceView, 0, 0);

        // The finally block recycles the TypedArray even if a lookup throws.
        try {
            // The default is 12sp converted to pixels with the current display metrics, as is
            // eventTextSize below; the other size defaults are raw pixel counts.
            timeTextSize = a
                    .getDimensionPixelSize(
                            17,
                            (int) TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_SP,
                                    timeTextSize,
                                    context.getResources().getDisplayMetrics()));
            roomTextSize = a.getDimensionPixelSize(6, roomTextSize);
            pageSize = a.getDimensionPixelSize(1, pageSize);
            textColor = a.getColor(7, textColor);
            columnCount = a.getInteger(13, columnCount);
            padding = a.getDimensionPixelSize(9, padding);
            headerBackgroundColor = a.getColor(8, headerBackgroundColor);
            gridColor = a.getColor(15, gridColor);
            strokeWidth = a.getDimensionPixelSize(16, strokeWidth);
            eventTextSize = a.getDimensionPixelSize(5,
                    (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_SP,
                            eventTextSize,
                            context.getResources().getDisplayMetrics()));
            eventTextColor = a.getColor(4, eventTextColor);
            eventPadding = a.getDimensionPixelSize(3, eventPadding);
            eventMargin = a.getDimensionPixelSize(14, eventMargin);
            scale = a.getFloat(19, scale);
            cornerRadius = a.getDimensionPixelSize(2, cornerRadius);
            drawHeader = a.getBoolean(10, drawHeader);
            drawGrid = a.getBoolean(18, drawGrid);
            roomColumnWidth = a.getDimensionPixelSize(11, roomColumnWidth);
            rowHeight = a.getDimensionPixelSize(0, rowHeight);
            startMargin = a.getDimensionPixelSize(12, startMargin);
        } finally {
            a.recycle();
        }

        Region.Op op;
        if (Build.VERSION.SDK_INT < 28) {
            op = Region.Op.REPLACE;
        } else {
            op = Region.Op.INTERSECT;
        }

        gestureDetector = new GestureDetectorCompat(context, gestureListener);

        scroller = new OverScroller(context, new anim.ScrollInterpolator());
        // Both values are scaled to screen density.
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        /**
         * Paint instance used to draw room labels down the left side of the
         * GlanceView
         **/
        roomTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        roomTextPaint.setTextSize(timeTextSize);
        roomTextPaint.setColor(textColor);

        Rect roomBounds = new Rect();
        // Only the bounds of the sample text are measured here; the height is read as a text row
        // height.
        roomTextPaint.getTextBounds("00 PM", 0, 5, roomBounds);
        roomTextHeight = roomBounds.height();

        /**
         * Paint instance used to draw each TimeSlot label on top of the
         * GlanceView
         **/
        timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(textColor);
        timePaint.setTextAlign(Paint.Align.LEFT);
        timePaint.setTextSize(timeTextSize);
        timePaint.setTypeface(Typeface.DEFAULT_BOLD);

        Rect textBounds = new Rect();
        timePaint.getTextBounds("00 PM", 0, 5, textBounds);
        // Used twice in headerHeight, once for the date row and once for the time row.
        timeTextHeight = textBounds.height();

        dateTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dateTextPaint.setColor(textColor);
        // Centre alignment lets the date be drawn at the grid's centre x without measuring it
        // first.
        dateTextPaint.setTextAlign(Paint.Align.CENTER);
        dateTextPaint.setTextSize(timeTextSize);
        dateTextPaint.setTypeface(Typeface.DEFAULT_BOLD);

        /**
         * Paint instance used to draw the header backgrounds on top of the
         * GlanceView
         **/
        headerBackgroundPaint = new Paint();
        headerBackgroundPaint.setColor(headerBackgroundColor);

        /** Paint instance used for drawing the lines for the grid. **/
        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(strokeWidth);
        gridPaint.setColor(gridColor);

        /**
         * Paint instance for drawing the outer rectangles of each event /
         * presentation
         **/
        eventPaint = new Paint();
        eventPaint.setColor(Color.rgb(174, 208, 238));
        // The stroke width only shows when the style switches to STROKE for the highlight outline;
        // boxes are otherwise filled.
        eventPaint.setStrokeWidth(getResources().getDimension(com.velnevio.eventsatfmi.R.dimen.glance_stroke_width));

        /**
         * Paint instance for drawing the text inside each event / presentation
         **/
        eventTextPaint = new TextPaint(
                Paint.ANTI_ALIAS_FLAG |
                        Paint.LINEAR_TEXT_FLAG);
        eventTextPaint.setStyle(Paint.Style.FILL);
        eventTextPaint.setColor(eventTextColor);
        eventTextPaint.setTextSize(eventTextSize);
    }

    /** Resets both the scroll and the drag direction of the given view. **/
    static void resetDirections(GlanceView view) {
        view.dragDirection = view.scrollDirection = Direction.NONE;
    }

    /** Rounds the given time up to the next full hour. **/
    private long roundUpToHour(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
        if (calendar.get(Calendar.MINUTE) > 0) {
            calendar.add(Calendar.HOUR, 1);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Current scroll scrollOffset of the currently displayed portion of the
     * GlanceView.
     */
    PointF scrollOffset = new PointF(0, 0);

    @Override
    public final void computeScroll() {

        super.computeScroll();
        if (scroller.isFinished() && scrollDirection != Direction.NONE) {
            scrollDirection = Direction.NONE;
            dragDirection = Direction.NONE;
        } else if (scrollDirection != Direction.NONE && scroller.getCurrVelocity() <= minFlingVelocity) {
            scrollDirection = Direction.NONE;
            dragDirection = Direction.NONE;
        } else if (scroller.computeScrollOffset()) {
            scrollOffset.y = scroller.getCurrY();
            scrollOffset.x = scroller.getCurrX();
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** Primary onDraw Function for GlanceView. **/
    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Recomputed each frame so that size changes take effect.
        columnWidth = (getWidth() - roomColumnWidth) / columnCount;

        // Example: padding 10 and text height 30 give 10 + 30 + 10 + 30 + 10 = 90.
        headerHeight = padding + timeTextHeight + padding + timeTextHeight + padding;
        // Offsets are zero or negative. The lower bound is the view height minus the rows and
        // header: height 1000, 12 rows of 100 and header 90 give -290. The upper clamp runs
        // second, so content shorter than the view always ends at 0.
        if (scrollOffset.y < getHeight() - rowHeight * roomCount - headerHeight)
            scrollOffset.y = getHeight() - rowHeight * roomCount - headerHeight;
        if (scrollOffset.y > 0)
            scrollOffset.y = 0;
        // The same pattern horizontally, where the content width also includes the room column and
        // startMargin.
        if (scrollOffset.x < getWidth() - columnWidth * timeSlotCount - roomColumnWidth - startMargin)
            scrollOffset.x = getWidth() - columnWidth * timeSlotCount - roomColumnWidth - startMargin;
        if (scrollOffset.x > 0)
            scrollOffset.x = 0;

        // Index of the first column whose line lies at or right of the room column edge. Offset
        // -500 with column width 326 gives ceil(-1.53) = -1, so c = 1, and the first line x is
        // -500 + 326 + 100 + 100 = 26. The loop then draws columnCount + 1 vertical lines.
        int c = (int) - Math.ceil(scrollOffset.x / columnWidth);
        float x = scrollOffset.x + columnWidth * c + roomColumnWidth + startMargin;
        for (int line = c + 1; line <= columnCount + c + 1; line++) {
            canvas.drawLine(x, headerHeight, x, getHeight(), gridPaint);
            x += columnWidth;
        }

        int start = (int) - Math.ceil(scrollOffset.x / columnWidth);
        float left = scrollOffset.x + roomColumnWidth;
        float top;
        // Rows that fit below the header plus one; it sizes linePoints at four floats per line.
        // Example: (1000 - 90) / 100 = 9, plus 1 = 10.
        int verticalLinesToDraw = (int)((getHeight()-headerHeight) / rowHeight)+1;
        float[] linePoints = new float[(columnCount +1) * verticalLinesToDraw * 4];
        int idx = 0;
        // Clearing every hit area lets only boxes drawn in this frame keep bounds.
        if (events != null) {
            Iterator iter = events.iterator();
            while (iter.hasNext()) {
                EventHitArea area = (EventHitArea) iter.next();
                area.bounds = null;
            }
        }
        for (c = start + 1; c <= columnCount +start + 1; c++) {
            idx=0;
            for (int i = 1; i < roomCount; i++) {
                // The extra 10 px matches the 10 px in roomTop, so separators line up with row
                // tops; only lines strictly below the header and above the bottom are kept.
                top = headerHeight + scrollOffset.y + (rowHeight * i) + 10;
                if (top > headerHeight && top < getHeight()) {
                    linePoints[idx * 4 + 0] = roomColumnWidth;
                    linePoints[idx * 4 + 1] = top;
                    linePoints[idx * 4 + 2] = getWidth();
                    linePoints[idx * 4 + 3] = top;
                    idx++;
                }
            }
            canvas.drawLines(linePoints, gridPaint);
        }

        canvas.save();
        canvas.clipRect(roomColumnWidth, 0, getWidth(), headerHeight);

        canvas.restore();
        // Painted after the grid, so the header band is opaque over anything that reached it.
        canvas.drawRect(0, 0, getWidth(), headerHeight, headerBackgroundPaint);

        // Same x as the first grid line, so each time label sits at the left edge of its column.
        x = left + columnWidth * start + startMargin;
        for (int c2 = start; c2 < timeSlotCount && c2 >= 0; c2++) {
            // The date becomes that of the last drawn slot starting left of the grid centre. With
            // width 1080 and room column 100 the centre is 490 + 100 = 590.
            if(x < ((getWidth()-roomColumnWidth)/2) + roomColumnWidth){
                stickyDate = (((StartLabel)timeSlots.get(c2)).getDateLabel());
            }
            canvas.drawText(((StartLabel)timeSlots.get(c2)).getTimeLabel(), x, headerHeight - padding, timePaint);
            x += columnWidth;
            if (x > getWidth()) {
                break;
            }
        }

        if(stickyDate != null){
            canvas.drawText(stickyDate, ((getWidth()-roomColumnWidth)/2) + roomColumnWidth, padding + timeTextHeight, dateTextPaint);
        }

        canvas.save();
        canvas.clipRect(0, 0, roomColumnWidth, getHeight());

        canvas.restore();
        // Painted after the header labels, so time labels scrolled left of the grid are covered.
        canvas.drawRect(0, 0, roomColumnWidth, getHeight(), headerBackgroundPaint);
        String roomName;
        // Sorting a copy leaves the insertion order in rooms intact for keepOrder; rooms are cast
        // to String, so the sort is alphabetical.
        ArrayList roomsSorted = new ArrayList(rooms);
        if (!keepOrder) {
            Collections.sort(roomsSorted);
        }
        Iterator iter = roomsSorted.iterator();

        for (int i = 0; iter.hasNext(); i++) {
            roomName = (String) iter.next();
            List presentations;
            // Row i's top. Rows outside the check below are skipped entirely, but i still
            // advances, so later rows keep their positions.
            float roomTop = headerHeight + 10 + scrollOffset.y + (rowHeight * i);

            if (roomTop < getHeight() && roomTop >= -headerHeight - 10) {
                presentations = (List) eventsByRoom.get(roomName);
                if (presentations != null && presentations.size() > 0) {
                    float left2 = scrollOffset.x + roomColumnWidth;
                    // Insetting top by strokeWidth and taking 2 * strokeWidth off the bottom
                    // leaves a strokeWidth gap at each edge of the row.
                    top = roomTop + strokeWidth;
                    for(int j = 0; j < presentations.size(); j++) {
                        float bottom = top + rowHeight - strokeWidth * 2;
                        // The x position adds the start minute within its hour as a fraction of a
                        // column, the column index of getGlanceStart, startMargin and half the
                        // stroke width (integer division, so 2 gives 1). Start at :30 with column
                        // 326 at slot index 2 gives 163 + 652 past left2.
                        left = left2 + ((strokeWidth / 2) + ((float) TimeUnit.MILLISECONDS.toMinutes(((EventHitArea) presentations.get(j)).event.getStartTime().getTimeInMillis()) % 60 / 60 * columnWidth) + (timeSlots.indexOf(((EventHitArea) presentations.get(j)).event.getGlanceStart()) * columnWidth) + startMargin);
                        // Width is the duration in hours times columnWidth, minus the stroke: 90
                        // minutes gives 1.5 * 326 - 2 = 487.
                        float right = left + (float) (((EventHitArea) presentations.get(j)).event.getEndTime().getTimeInMillis() - ((EventHitArea) presentations.get(j)).event.getStartTime().getTimeInMillis()) / TimeUnit.HOURS.toMillis(1) * columnWidth - strokeWidth;
                        // A box is drawn only if it is non-empty and overlaps the grid area right
                        // of the room column and below the header; otherwise its bounds are
                        // cleared.
                        if(left < right && left < getWidth()
                                && top < getHeight()  && right > roomColumnWidth && bottom > headerHeight) {
                            ((EventHitArea) presentations.get(j)).bounds = new RectF(left, top, right, bottom);
                            // Colour 0 means none was set. The colour is set again for every box,
                            // so the yellow highlight below does not carry over.
                            eventPaint.setColor(((EventHitArea) presentations.get(j)).event.getColor() == 0 ? defaultEventColor : ((EventHitArea) presentations.get(j)).event.getColor());
                            canvas.save();
                            // The clip keeps the box from overdrawing the room column, the header
                            // or the bottom edge.
                            canvas.clipRect(roomColumnWidth, Math.max(top, headerHeight), right, Math.min(bottom, getHeight()));
                            canvas.drawRoundRect(((EventHitArea) presentations.get(j)).bounds, cornerRadius, cornerRadius, eventPaint);
                            if (((EventHitArea) presentations.get(j)).event.isHighlighted()) {
                                eventPaint.setStyle(Paint.Style.STROKE);
                                eventPaint.setColor(Color.YELLOW);
                                canvas.drawRoundRect(((EventHitArea) presentations.get(j)).bounds, cornerRadius, cornerRadius, eventPaint);
                                // Restoring FILL is needed because the next box reuses this paint.
                                eventPaint.setStyle(Paint.Style.FILL);
                            }

                                GlanceEvent presentation = ((EventHitArea) presentations.get(j)).event;

                                RectF presentationBounds = ((EventHitArea) presentations.get(j)).bounds;

                                float width = (presentationBounds.right - presentationBounds.left) - (eventPadding * 2);
                                float height = (presentationBounds.bottom - presentationBounds.top) - (eventPadding * 2);
                                // The text is only drawn when the padded box is not empty
                                if (!(width < 0) && !(height < 0)) {

                                Layout staticLayout;
                                SpannableStringBuilder builder = new SpannableStringBuilder();
                                if (presentation.getName() != null) {
                                    // Html.fromHtml keeps markup in the name as spans in the
                                    // builder.
                                    builder.append(Html.fromHtml(presentation.getName()));
                                }

                                int viewHeight = (int) (bottom - top - eventPadding* 2);
                                int viewWidth = (int) ((right - left) - eventPadding * 2);

                                eventTextPaint.setColor(presentation.getTextColor());


                                // This first layout only measures the height of one line: total
                                // height divided by line count.
                                staticLayout = new StaticLayout(builder, eventTextPaint, viewWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                int lineHeight = staticLayout.getHeight() / staticLayout.getLineCount();
                                if (viewHeight >= lineHeight) {
                                // Example: view height 100 and line height 30 allow 3 lines.
                                int numberOfLines = (int)(viewHeight / lineHeight);

                                // Shrink the ellipsized text until it fits the available height
                                do {

                                    // The name is ellipsized to numberOfLines * viewWidth pixels
                                    // of single-line text, then wrapped. Breaks at word ends waste
                                    // space, so the result can still be taller than viewHeight. In
                                    // that case the loop retries with one fewer line; 3 lines at
                                    // width 200 first allow 600 px of text.
                                    staticLayout = new StaticLayout(TextUtils.ellipsize(
                                            builder,
                                            eventTextPaint,
                                            numberOfLines * viewWidth,
                                            TextUtils.TruncateAt.END), eventTextPaint, (int) ((right - left) - eventPadding * 2),
                                            Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                                    numberOfLines--;
                                } while (((StaticLayout) staticLayout).getHeight() > viewHeight);

                                canvas.save();
                                // StaticLayout draws from 0,0, so the canvas is moved to the
                                // padded box corner.
                                canvas.translate(left + eventPadding, top + eventPadding);
                                staticLayout.draw(canvas);
                                canvas.restore();
                                }
                                }

                            // Matches the save made before the box clip.
                            canvas.restore();
                        }
                        else
                            ((EventHitArea) presentations.get(j)).bounds = null;
                    }
                }
                canvas.save();
                canvas.clipRect(0, 0, roomColumnWidth, getHeight());
                canvas.restore();
                // The name is cut to two column widths' worth of text, measured with
                // eventTextPaint, and then wrapped at the column width with roomTextPaint.
                CharSequence ellipsize = TextUtils.ellipsize(roomName, eventTextPaint, roomColumnWidth * 2, TextUtils.TruncateAt.END);
                StaticLayout layout = new StaticLayout(ellipsize, roomTextPaint, roomColumnWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 1.0f, false);
                canvas.save();
                canvas.translate(0, roomTop);
                layout.draw(canvas);
                canvas.restore();
            }
        }
        canvas.save();
        canvas.clipRect(0, 0, roomColumnWidth, headerHeight);
        canvas.restore();
        // Painted last, so the top-left corner hides room labels and time labels scrolled under
        // it.
        canvas.drawRect(0, 0, roomColumnWidth, headerHeight, headerBackgroundPaint);

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // The detector runs first, so its listener's callbacks happen before the ACTION_UP
        // handling below.
        boolean retVal = gestureDetector.onTouchEvent(event);

        int action = event.getAction();
        // A release without a running fling ends the drag, so the next gesture starts with no
        // direction.
        if (action == MotionEvent.ACTION_UP && scrollDirection == Direction.NONE) {
            if (dragDirection == Direction.RIGHT || dragDirection == Direction.LEFT) {
                scrollDirection = Direction.NONE;
                dragDirection = Direction.NONE;
            }
            dragDirection = Direction.NONE;
        }

        return retVal;
    }

    /** Public Setters, Getters, and Mutators. **/
    public final void scrollToLabel(String text) {
        // Any fling is stopped first so computeScroll does not overwrite the new offset.
        scroller.forceFinished(true);
        scrollDirection = Direction.NONE;
        dragDirection = Direction.NONE;
        for (int c = 0; c < timeSlots.size(); c++) {
            // The first slot whose date label starts with text becomes the leftmost column. Index
            // 5 with column width 326 gives -1630, and onDraw clamps it. Before the first draw
            // columnWidth is 0, so the offset becomes 0. With no match only the fling stop takes
            // effect.
            if (((StartLabel)timeSlots.get(c)).getDateLabel().startsWith(text)) {
                scrollOffset.x = -c * columnWidth;
                invalidate();
                break;
            }
        }
    }

    public final void scrollToTimeSlot(StartLabel time) {
        scroller.forceFinished(true);
        scrollDirection = Direction.NONE;
        dragDirection = Direction.NONE;
        for (int c = 0; c < timeSlots.size(); c++) {
            // Matching uses StartLabel.equals instead of a date-label prefix.
            if (time.equals(timeSlots.get(c))) {
                scrollOffset.x = -c * columnWidth;
                invalidate();
                break;
            }
        }
    }

    /**
     * Only timeSlots is cleared here. Rooms, eventsByRoom, events and roomTimeRanges are added to,
     * so repeated calls accumulate.
     */
    public final void setSessions(List sessions, List initialRooms, boolean keepOrder) {
        presentations = sessions;
        this.keepOrder = keepOrder;
        // Given rooms fix the set and order of rows; without them, rows come from the events' left
        // labels at the addition below.
        if (initialRooms.size() > 0) {
            rooms.addAll(initialRooms);
        }
        for (int i = 0; i < presentations.size(); i++) {
            GlanceEvent session = (GlanceEvent) presentations.get(i);
            // The first session of a day opens its range. The start is floored to the hour
            // (seconds are kept) and the end is rounded up, so 9:40 to 11:10 gives 9:00 to 12:00.
            if (roomTimeRanges.get(session.getStartDay()) == null) {
                calendar.setTimeInMillis(session.getStartMillis());
                calendar.set(Calendar.MINUTE, 0);
                long topRange = calendar.getTimeInMillis();
                long bottomRange = roundUpToHour(session.getEndMillis());
                roomTimeRanges.put(session.getStartDay(), new TimeSpan(topRange, bottomRange));
            } else {
                // Later sessions only push the end later; the start stays that of the first
                // session seen for the day.
                TimeSpan tmpRange = (TimeSpan) roomTimeRanges.get(session.getStartDay());
                long ceilMillis = roundUpToHour(session.getEndMillis());
                long bottomRange = ceilMillis < tmpRange.endUnix ? tmpRange.endUnix : ceilMillis;
                tmpRange = new TimeSpan(tmpRange.startUnix, bottomRange);
                roomTimeRanges.put(session.getStartDay(), tmpRange);
            }
            if (initialRooms.size() == 0) {
                rooms.add(session.getLeftLabel());
            }
            List tmpList;
            if (eventsByRoom.containsKey(session.getLeftLabel())) {
                tmpList = (List) eventsByRoom.get(session.getLeftLabel());
            } else {
                tmpList = new ArrayList();
                eventsByRoom.put(session.getLeftLabel(), tmpList);
            }
            events.add(new EventHitArea(session));
            tmpList.add(new EventHitArea(session));
        }

        timeSlots.clear();
        for (Map.Entry currentTimeRange : (Set<Map.Entry>) roomTimeRanges.entrySet()) {
            // Whole hours in the range, with any remainder truncated. 9:00 to 12:00 gives 3 slots,
            // at 9, 10 and 11, added in the order days were first seen.
            int hours = (int) TimeUnit.MILLISECONDS.toHours(((TimeSpan)currentTimeRange.getValue()).endUnix - ((TimeSpan)currentTimeRange.getValue()).startUnix);
            calendar.setTimeInMillis(((TimeSpan)currentTimeRange.getValue()).startUnix);
            for (int j = 0; j < hours; j++) {
                timeSlots.add(new StartLabel(calendar.getTimeInMillis()));
                calendar.add(Calendar.HOUR, 1);
            }
        }
        // Cached for onDraw's clamping and row loops.
        roomCount = rooms.size();
        timeSlotCount = timeSlots.size();
        invalidate();
    }

    public final void setListener(EventClickListener listener) {
        this.listener = listener;
    }
}
