package com.velnevio.mydefaultpname.activities;

/**
 * The screens that {@link app.intent.IntentFactory} builds intents for.
 */
public enum ActivityType {
	/** The speakers (contacts) of one booth; extras: the booth under "booth". */
	BOOTH_SPEAKER,
	/** The exhibitor hub, opening one booth when "boothId" is given. */
	EXHIBITOR_HUB,
	/** One booth staff member; extras: the staff id under "boothstaffid". */
	EXHIBITOR_STAFF
}
