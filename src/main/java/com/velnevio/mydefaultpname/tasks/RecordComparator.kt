package com.velnevio.mydefaultpname.tasks

import com.velnevio.mydefaultpname.tasks.players.PlayerData
import java.util.Comparator

/**
 * Mode 0 sorts PlayerData by points, highest first; any other mode sorts TaskData by order,
 * ascending.
 */
class RecordComparator (@JvmField val mode: Int): Comparator<Any> {

    override fun compare(obj1: Any, obj2: Any): Int {
        when (mode) {
        // Comparing `PlayerData`
        0 -> {
            val item1 = obj1 as PlayerData
            val item2 = obj2 as PlayerData

            var points1 = 0
            var points2 = 0

            // Try to parse points `String` as `Int`s and compare them
            try {
                points1 = Integer.parseInt(item1.points)
                points2 = Integer.parseInt(item2.points)

                // Subtraction can overflow for points near the Int limits, giving the wrong sign.
                return (points2 - points1)

            } catch (nfe: NumberFormatException) {
                // If the points aren't parseable as `Integer`s, we just compare the `uts` values
                return (item2.uts).compareTo(item1.uts)
            }
        }
        // Comparing TaskData
        else -> {
            val item1 = obj1 as TaskData
            val item2 = obj2 as TaskData

            var order1 = 0.0
            var order2 = 0.0

            try {
                order1 = java.lang.Double.parseDouble(item1.order)
                order2 = java.lang.Double.parseDouble(item2.order)
                return order1.compareTo(order2)

            } catch (nfe: NumberFormatException) {
                // An unparseable order sorts before any parseable one; two unparseable orders are
                // treated as equal.
                return isParseableOrder(item1.order).compareTo(isParseableOrder(item2.order))
            } catch (npe: NullPointerException) {
                return isParseableOrder(item1.order).compareTo(isParseableOrder(item2.order))
            }
        }
    } }

    private fun isParseableOrder(order: String?): Boolean {
        if (order == null) return false
        return try {
            java.lang.Double.parseDouble(order)
            true
        } catch (nfe: NumberFormatException) {
            false
        }
    }

}
