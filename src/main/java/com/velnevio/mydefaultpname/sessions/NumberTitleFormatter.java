/*
 * Fills a title template by replacing its NUMBER and TITLE placeholders with a number and a title.
 * It falls back to the bare title when there is no template, no usable number, or the template
 * lacks either placeholder. The ready flag also works as a latch guarded by the object's monitor:
 * awaitReady blocks until tryMarkReady sets it, and reset clears it again.
 */
package com.velnevio.mydefaultpname.sessions;

import app.util.AppHelper;

import app.format.TitleFormatter;

public final class NumberTitleFormatter implements TitleFormatter {

    private final Object pattern;
    private boolean ready;

    public NumberTitleFormatter() {
        // No pattern: format returns the title alone.
        pattern = "";
    }

    public NumberTitleFormatter(String text) {
        pattern = text;
        // ready starts true only when the template contains both placeholders, and the no-argument
        // constructor leaves it false, so format returns the bare title until tryMarkReady runs.
        ready = AppHelper.hasText(text) && text.contains("NUMBER") && text.contains("TITLE");
    }

    @Override
    public final String format(String s, String s1) {
        Object charsequence = pattern;
        if (!AppHelper.hasText((String) charsequence)) {
            return s1;
        }
        int i;
        // Example: with template "NUMBER. TITLE", number "12" and title "Intro" give "12. Intro",
        // while number "0" or an empty number gives just "Intro".
        if (AppHelper.hasText(s) && !"0".equals(s) && ready) {
            i = 1;
        } else {
            i = 0;
        }
        if (i != 0) {
            return ((String) charsequence).replace("NUMBER", s).replace("TITLE", s1);
        }
        return s1;
    }

    public final synchronized void awaitReady() {
        try {
            // wait() releases the monitor until tryMarkReady calls notifyAll, and the loop checks
            // ready again after each wakeup. An interruption is rethrown unchecked through
            // sneakyThrow.
            for (; !ready; wait()) { }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final synchronized void reset() {
        ready = false;
    }

    public final synchronized boolean isReady() {
        return ready;
    }

    public final synchronized boolean tryMarkReady() {
        if (ready) {
            return false;
        }
        ready = true;
        notifyAll();
        return true;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
