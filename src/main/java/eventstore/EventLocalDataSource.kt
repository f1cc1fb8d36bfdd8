package eventstore

import app.session.DatabaseHelper

/**
 * The event's data stored on the device, behind the event (home grid) repository.
 */
class EventLocalDataSource(private val database: DatabaseHelper)
