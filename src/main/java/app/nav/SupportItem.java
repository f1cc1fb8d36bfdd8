package app.nav;

/**
 * Opens the technical support page for the event and the (Base64-encoded) account id.
 */
public final class SupportItem extends NavItem {
    final String eventId;
    final String aid;

    public SupportItem(String title, String eventId, String aid) {
        super(title);
        this.eventId = eventId;
        this.aid = aid;
        setAction(new NavItemAction(this, 6));
    }
}
