/*
 * Holds an event's identifier as a single read-only string.
 */
package app.model

class EventId(val eventId: String)
