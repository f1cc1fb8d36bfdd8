/*
 * One Comparator over untyped items where the variant, fixed at construction, picks both the type
 * the two arguments are cast to and the sort rule. compare switches on variant and handles apps,
 * ribbons, booths and documents inline. It hands posters, presentation data and presentations to
 * three helpers, which switch on the same variant again, so each helper's final else serves
 * whichever routed variant it does not name. Passing items of a type other than the one the
 * variant expects throws ClassCastException.
 */
package app.ui

import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import app.util.AlphaNumComparator
import app.util.AppHelper
import java.lang.reflect.Constructor
import java.text.SimpleDateFormat
import java.util.Comparator
import kotlin.text.Regex

class ItemComparator(@JvmField val variant: Int) : Comparator<Any?> {

    /**
     * A negative result puts o1 first. Each branch casts both arguments before comparing, so a
     * mixed list fails at the first pair of the wrong type.
     */
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (variant) {
            // Variant 0 swaps the arguments, so AppInfo items sort by order descending, ignoring
            // case: orders "b" and "A" put "b" first.
            0 -> (o2 as AppInfo).order.compareTo((o1 as AppInfo).order, ignoreCase = true)
            // Variants 1 to 6 share this rule. containsMatchIn is true when a label holds any
            // character other than an ASCII letter, digit or space; comparing r2's flag to r1's
            // reverses false-before-true, so "A-B" sorts ahead of "AB", and two labels of the same
            // kind tie at 0.
            1 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            2 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            3 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            4 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            5 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            6 -> {
                val r1 = o1 as Ribbon
                val r2 = o2 as Ribbon
                val matchAlphaNum = Regex("[^A-Za-z0-9 ]")
                matchAlphaNum.containsMatchIn(r2.label()).compareTo(matchAlphaNum.containsMatchIn(r1.label()))
            }
            7 -> {
                val b1 = o1 as BoothData
                val b2 = o2 as BoothData
                // nameSort is used only when both booths have one; if either lacks it, both fall
                // back to getCompanyDisplayName(false), so each pair compares like with like.
                if (AppHelper.hasText(b1.nameSort) && AppHelper.hasText(b2.nameSort)) {
                    b1.nameSort.compareTo(b2.nameSort)
                } else {
                    b1.getCompanyDisplayName(false).compareTo(b2.getCompanyDisplayName(false))
                }
            }
            8 -> {
                // Document list
                val docOne = o1 as DocumentData
                val docTwo = o2 as DocumentData
                // A blank group on either side counts as a tie on group, so ordering moves on to
                // the order field instead of sending blank groups to one end.
                val groupDiff = if (AppHelper.hasText(docOne.group) && AppHelper.hasText(docTwo.group)) {
                    docOne.group.compareTo(docTwo.group)
                } else {
                    0
                }
                if (groupDiff != 0) {
                    groupDiff
                } else if (AppHelper.hasText(docOne.order) && AppHelper.hasText(docTwo.order)) {
                    // Orders compare as integers so "9" precedes "10"; if either is not a whole
                    // number, toInt throws and a case-insensitive string compare decides.
                    try {
                        docOne.order.toInt() - docTwo.order.toInt()
                    } catch (e: NumberFormatException) {
                        docOne.order.compareTo(docTwo.order, ignoreCase = true)
                    }
                } else {
                    0
                }
            }
            // Variants 9 and 10 both go to comparePosters, which tells them apart by variant.
            9 -> comparePosters(o1 as PosterData, o2 as PosterData)
            10 -> comparePosters(o1 as PosterData, o2 as PosterData)
            // Variants 11, 12, 14 and 24 go to comparePresentationData; 24 lands in its final else
            // branch.
            11 -> comparePresentationData(o1 as PresentationData, o2 as PresentationData)
            12 -> comparePresentationData(o1 as PresentationData, o2 as PresentationData)
            // Variants 13 and 15 to 23 go to comparePresentations; 23 lands in its final else.
            // Only 21 casts to a nullable type, so a null item reaches its null check, while other
            // variants fail at the cast.
            13 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            14 -> comparePresentationData(o1 as PresentationData, o2 as PresentationData)
            15 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            16 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            17 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            18 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            19 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            20 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            21 -> comparePresentations(o1 as Presentation?, o2 as Presentation?)
            22 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            23 -> comparePresentations(o1 as Presentation, o2 as Presentation)
            // Any variant not listed, such as 25 or -1, falls to the next branch, which treats
            // items as reflection Constructors and puts the one with more parameters first.
            24 -> comparePresentationData(o1 as PresentationData, o2 as PresentationData)
            else -> (o2 as Constructor<*>).parameterTypes.size.compareTo((o1 as Constructor<*>).parameterTypes.size)
        }
    }

    /**
     * Reached from compare with variant 9 or 10; the else branch serves 10 and any other variant
     * when called directly.
     */
    fun comparePosters(p1: PosterData, p2: PosterData): Int {
        return when (variant) {
            // Posters without a date sort before dated ones, and two undated posters tie.
            9 -> if (p1.date == null && p2.date == null) {
                0
            } else if (p1.date == null) {
                -1
            } else if (p2.date == null) {
                1
            } else {
                // The pattern has no year field, so the year in each parsed Date does not come
                // from the text; a date string that cannot be parsed makes parse throw
                // ParseException out of this method.
                val sdf = SimpleDateFormat("EEEE, MMMM dd")
                val date1 = sdf.parse(p1.date)
                val date2 = sdf.parse(p2.date)
                val dateCompare = date1.compareTo(date2)
                if (dateCompare != 0) {
                    dateCompare
                } else if (p1.posterNumberNumeric.compareTo(p2.posterNumberNumeric) != 0) {
                    try {
                        p1.posterNumberNumeric.toInt() - p2.posterNumberNumeric.toInt()
                    } catch (e: NumberFormatException) {
                        p1.posterNumberNumeric.compareTo(p2.posterNumberNumeric, ignoreCase = true)
                    }
                } else {
                    // Same date and identical poster number: AlphaNumComparator.compareAlphaNum
                    // decides from the two posters.
                    AlphaNumComparator.compareAlphaNum(p1, p2)
                }
            }
            else -> {
                // A blank room on either side ties on room; poster numbers then decide as in
                // variant 9, and a missing number on either side ends in a tie.
                val roomDiff = if (AppHelper.hasText(p1.room) && AppHelper.hasText(p2.room)) {
                    p1.room.compareTo(p2.room)
                } else {
                    0
                }
                if (roomDiff != 0) {
                    roomDiff
                } else if (AppHelper.hasText(p1.posterNumberNumeric) && AppHelper.hasText(p2.posterNumberNumeric)) {
                    try {
                        p1.posterNumberNumeric.toInt() - p2.posterNumberNumeric.toInt()
                    } catch (e: NumberFormatException) {
                        p1.posterNumberNumeric.compareTo(p2.posterNumberNumeric, ignoreCase = true)
                    }
                } else {
                    0
                }
            }
        }
    }

    /**
     * Reached with 11, 12, 14 and 24; the final else serves 24. The Unix-time fields compare as
     * strings, which matches numeric order only at equal digit counts: "999" sorts after "1000".
     */
    fun comparePresentationData(p1: PresentationData, p2: PresentationData): Int {
        return when (variant) {
            // Within one session start, differing numberSorting values compare as integers; if
            // either fails to parse (NumberFormatException is an IllegalArgumentException) the
            // pair ties at 0 instead of moving on to titles.
            11 -> if (p1.sessionStartUnix == p2.sessionStartUnix) {
                if (AppHelper.isDifferentText(p1.numberSorting, p2.numberSorting)) {
                    try {
                        Integer.parseInt(p1.numberSorting) - Integer.parseInt(p2.numberSorting)
                    } catch (e: IllegalArgumentException) {
                        0
                    }
                } else if (AppHelper.hasText(p1.titleSorting) && AppHelper.hasText(p2.titleSorting)) {
                    // titleSorting is used only when both items have it; otherwise raw titles are
                    // compared, and a null title there throws NullPointerException.
                    p1.titleSorting!!.compareTo(p2.titleSorting!!, ignoreCase = true)
                } else {
                    p1.title!!.compareTo(p2.title!!, ignoreCase = true)
                }
            } else {
                p1.sessionStartUnix!!.compareTo(p2.sessionStartUnix!!, ignoreCase = true)
            }
            // Variant 12 puts items without startUNIX first and ties two such items.
            12 -> if (p1.startUNIX == null && p2.startUNIX == null) {
                0
            } else if (p1.startUNIX == null) {
                -1
            } else if (p2.startUNIX == null) {
                1
            } else {
                p1.startUNIX!!.compareTo(p2.startUNIX!!, ignoreCase = true)
            }
            14 -> {
                // Both items need a super-session label and different order strings; the orders
                // then compare as floats, so "2" precedes "10", while "1" against "1.0" counts as
                // equal and titleSorting decides.
                if (p1.superSessionLabel != null && p2.superSessionLabel != null && p1.superSessionOrder != p2.superSessionOrder) {
                    try {
                        val p1Order = p1.superSessionOrder!!.toFloat()
                        val p2Order = p2.superSessionOrder!!.toFloat()
                        return if (p1Order == p2Order) {
                            p1.titleSorting!!.compareTo(p2.titleSorting!!, ignoreCase = true)
                        } else if (p1Order > p2Order) {
                            1
                        } else {
                            -1
                        }
                    } catch (e: NumberFormatException) {
                        // Non-numeric order: fall through to the time-based ordering below
                    }
                }
                // Without a deciding super-session order, each tier is reached only when the
                // previous strings match exactly: startUNIX ignoring case, then sessionStartUnix,
                // sessionEndUnix and titleSorting, all three case-sensitive.
                if (p1.startUNIX == p2.startUNIX) {
                    if (p1.sessionStartUnix == p2.sessionStartUnix) {
                        if (p1.sessionEndUnix == p2.sessionEndUnix) {
                            p1.titleSorting!!.compareTo(p2.titleSorting!!)
                        } else {
                            p1.sessionEndUnix!!.compareTo(p2.sessionEndUnix!!)
                        }
                    } else {
                        p1.sessionStartUnix!!.compareTo(p2.sessionStartUnix!!)
                    }
                } else {
                    p1.startUNIX!!.compareTo(p2.startUNIX!!, ignoreCase = true)
                }
            }
            else -> if (p1.title != null && p2.title != null) {
                // Both titles present compare case-sensitively; an item with no title sorts before
                // one with a title, so null against "Intro" gives -1.
                p1.title!!.compareTo(p2.title!!)
            } else if (p1.title != null) {
                1
            } else if (p2.title != null) {
                -1
            } else {
                0
            }
        }
    }

    /**
     * Parameters are nullable so variant 21 can take null items; every other branch applies !! and
     * throws on a null item. The final else serves 23 from compare.
     */
    fun comparePresentations(p1: Presentation?, p2: Presentation?): Int {
        return when (variant) {
            // Variant 13 puts items without a number first; two without one tie.
            13 -> if (p1!!.number == null && p2!!.number == null) {
                0
            } else if (p1.number == null) {
                -1
            } else if (p2!!.number == null) {
                1
            } else {
                p1.number.compareTo(p2.number)
            }
            // Variant 15 breaks ties by start, end, alphaNum, titleSorting, then title, all
            // ignoring case; alphaNum and titleSorting count only when both items have text, so a
            // one-sided value skips to the next key.
            15 -> if (p1!!.startUNIX != p2!!.startUNIX) {
                p1.startUNIX.compareTo(p2.startUNIX, ignoreCase = true)
            } else if (p1.endUnix != p2.endUnix) {
                p1.endUnix.compareTo(p2.endUnix, ignoreCase = true)
            } else if (AppHelper.hasText(p1.alphaNum) && AppHelper.hasText(p2.alphaNum)) {
                p1.alphaNum.compareTo(p2.alphaNum, ignoreCase = true)
            } else if (AppHelper.hasText(p1.titleSorting) && AppHelper.hasText(p2.titleSorting)) {
                p1.titleSorting.compareTo(p2.titleSorting, ignoreCase = true)
            } else {
                p1.title.compareTo(p2.title, ignoreCase = true)
            }
            // Variant 16 is the variant 15 chain without the end time.
            16 -> if (p1!!.startUNIX != p2!!.startUNIX) {
                p1.startUNIX.compareTo(p2.startUNIX, ignoreCase = true)
            } else if (AppHelper.hasText(p1.alphaNum) && AppHelper.hasText(p2.alphaNum)) {
                p1.alphaNum.compareTo(p2.alphaNum, ignoreCase = true)
            } else if (AppHelper.hasText(p1.titleSorting) && AppHelper.hasText(p2.titleSorting)) {
                p1.titleSorting.compareTo(p2.titleSorting, ignoreCase = true)
            } else {
                p1.title.compareTo(p2.title, ignoreCase = true)
            }
            17 -> p1!!.sessionName.compareTo(p2!!.sessionName, ignoreCase = true)
            // Session numbers decide only when both exist and differ; otherwise sessionName,
            // ignoring case, breaks the tie.
            18 -> if (p2!!.presentationData.sessionNumber != null && p1!!.presentationData.sessionNumber != null && p1.presentationData.sessionNumber != p2.presentationData.sessionNumber) {
                p1.presentationData.sessionNumber!!.compareTo(
                    p2.presentationData.sessionNumber!!,
                    ignoreCase = true
                )
            } else {
                p1!!.sessionName.compareTo(p2.sessionName, ignoreCase = true)
            }
            19 -> if (p1!!.startUNIX != p2!!.startUNIX) {
                p1.startUNIX.compareTo(p2.startUNIX, ignoreCase = true)
            } else {
                p1.sessionName.compareTo(p2.sessionName, ignoreCase = true)
            }
            20 -> if (p1!!.startUNIX != p2!!.startUNIX) {
                p1.startUNIX.compareTo(p2.startUNIX, ignoreCase = true)
            } else if (AppHelper.isDifferentText(p1.endUnix, p2.endUnix)) {
                p1.endUnix.compareTo(p2.endUnix, ignoreCase = true)
            } else if (AppHelper.isDifferentText(p1.alphaNum, p2.alphaNum)) {
                // Differing alphaNum values compare as integers, so "3" precedes "12"; if either
                // fails to parse, the pair ties at 0 and titles are never consulted.
                try {
                    Integer.parseInt(p1.alphaNum) - Integer.parseInt(p2.alphaNum)
                } catch (e: IllegalArgumentException) {
                    0
                }
            } else if (AppHelper.hasText(p1.titleSorting) && AppHelper.hasText(p2.titleSorting)) {
                p1.titleSorting.compareTo(p2.titleSorting, ignoreCase = true)
            } else {
                p1.title.compareTo(p2.title, ignoreCase = true)
            }
            // Variant 21 ties whenever an item or any of the four time fields is null; otherwise
            // start decides, then end on equal starts.
            21 -> if (p1 == null || p2 == null || p1.startUNIX == null || p2.startUNIX == null || p1.endUnix == null || p2.endUnix == null) {
                0
            } else if (p1.startUNIX == p2.startUNIX) {
                p1.endUnix.compareTo(p2.endUnix, ignoreCase = true)
            } else {
                p1.startUNIX.compareTo(p2.startUNIX, ignoreCase = true)
            }
            // Pairs with different start times count as equal, so only items sharing a start time
            // are reordered. For those, numbers decide when both have one, otherwise endTime does.
            22 -> if (p1!!.startTime == p2!!.startTime) {
                if (p1.number.isNotBlank() && p2.number.isNotBlank()) {
                    p1.number.compareTo(p2.number)
                } else {
                    p1.endTime.compareTo(p2.endTime)
                }
            } else {
                0
            }
            else -> if (p1!!.startTime == p2!!.startTime) {
                if (p1.number.isNotBlank() && p2.number.isNotBlank()) {
                    p1.number.compareTo(p2.number)
                } else {
                    p1.endTime.compareTo(p2.endTime)
                }
            } else {
                0
            }
        }
    }
}
