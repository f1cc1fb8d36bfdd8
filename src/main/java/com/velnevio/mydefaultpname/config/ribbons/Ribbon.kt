package com.velnevio.mydefaultpname.config.ribbons

/**
 * One ribbon of the event's ribbon lists; a spinner shows its label.
 */
data class Ribbon(val id: Int, private val label: String, val imageUrl: String) {

    fun label(): String = label

    override fun toString(): String = label
}
