/*
 * Named list of TrackItem, giving Gson a concrete class to parse a JSON array into.
 */
package com.velnevio.mydefaultpname.config.tracks

import java.util.ArrayList

class Tracks : ArrayList<TrackItem>()
