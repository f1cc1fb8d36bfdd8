package app.dravoria;

import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Action bar type whose title is given when it is made; the menu is shown and the up arrow is on.
 */
public abstract class TitledActionBarType extends BaseActionBarType {

    public TitledActionBarType(String title, Conference conference) {
        super(conference);
        setTitle(title);
    }

    @Override
    public boolean showsUpArrow() {
        return true;
    }
}
