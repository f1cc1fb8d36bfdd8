/*
 * Maps a lead between its OrmLite row in the "Lead" table and the domain Lead model. restore
 * copies a Lead's fields into this entity and returns the entity, while transform builds a fresh
 * Lead from the entity's fields. The two directions mirror each other except for the star rating,
 * which is stored as a bare count and handed back with a "Star"/"Stars" suffix, so "3 Stars"
 * round-trips as "3" in storage and "3 Stars" in the model. The five sync flags default to true
 * and photoDeleteFlag to "0" until restore overwrites them.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

@DatabaseTable(tableName = "Lead")
class LeadEntity : Serializable {

    /**
     * A plain column, not the table key, so two rows may share the same id value.
     */
    @DatabaseField(columnName = "id")
    var id: String? = null

    @DatabaseField(columnName = "appEventID")
    var eventId: String = ""

    @DatabaseField(columnName = "clientId")
    var clientId: String = ""

    /**
     * accountID is the primary key, so OrmLite identifies, updates and deletes rows by it; a
     * second entity with the same accountID addresses the same row.
     */
    @DatabaseField(columnName = "accountID", id = true)
    var accountID: String? = null

    @DatabaseField(columnName = "country")
    var country: String? = null

    @DatabaseField(columnName = "ln")
    var ln: String? = null

    @DatabaseField(columnName = "notes")
    var notes: String? = null

    @DatabaseField(columnName = "city")
    var city: String? = null

    @DatabaseField(columnName = "fn")
    var fn: String? = null

    @DatabaseField(columnName = "answersJson")
    var answersJson: String? = null

    @DatabaseField(columnName = "bio")
    var bio: String? = null

    @DatabaseField(columnName = "office")
    var office: String? = null

    @DatabaseField(columnName = "cell")
    var cell: String? = null

    @DatabaseField(columnName = "lin")
    var lin: String? = null

    @DatabaseField(columnName = "photoURL")
    var photoURL: String? = null

    @DatabaseField(columnName = "twitter")
    var twitter: String? = null

    @DatabaseField(columnName = "suff")
    var suff: String? = null

    @DatabaseField(columnName = "pos")
    var pos: String? = null

    @DatabaseField(columnName = "web")
    var web: String? = null

    @DatabaseField(columnName = "state")
    var state: String? = null

    @DatabaseField(columnName = "mi")
    var mi: String? = null

    @DatabaseField(columnName = "depart")
    var depart: String? = null

    @DatabaseField(columnName = "email")
    var email: String? = null

    @DatabaseField(columnName = "cred")
    var cred: String? = null

    @DatabaseField(columnName = "pre")
    var pre: String? = null

    @DatabaseField(columnName = "fulln")
    var fulln: String? = null

    @DatabaseField(columnName = "fulln2")
    var fulln2: String? = null

    @DatabaseField(columnName = "org")
    var org: String? = null

    /**
     * Holds the rating count as text, such as "3", and starts at "0"; transform adds the suffix
     * when it reads it back.
     */
    @DatabaseField(columnName = "stars")
    var stars: String? = "0"

    @DatabaseField(columnName = "tags")
    var tags: String? = null

    @DatabaseField(columnName = "cust1")
    var cust1: String? = null

    @DatabaseField(columnName = "cust2")
    var cust2: String? = null

    @DatabaseField(columnName = "cust3")
    var cust3: String? = null

    @DatabaseField(columnName = "cust4")
    var cust4: String? = null

    @DatabaseField(columnName = "cust5")
    var cust5: String? = null

    @DatabaseField(columnName = "cust6")
    var cust6: String? = null

    @DatabaseField(columnName = "cust7")
    var cust7: String? = null

    @DatabaseField(columnName = "cust8")
    var cust8: String? = null

    @DatabaseField(columnName = "cust9")
    var cust9: String? = null

    @DatabaseField(columnName = "cust10")
    var cust10: String? = null

    @DatabaseField(columnName = "pronouns")
    var pronouns: String? = null

    @DatabaseField(columnName = "fb")
    var fb: String? = null

    @DatabaseField(columnName = "da")
    var da: String? = null

    /**
     * Kept as a string rather than a Boolean and copied unchanged in both directions.
     */
    @DatabaseField(columnName = "photoDeleteFlag")
    var photoDeleteFlag: String = "0"

    /**
     * This and the other sync flags start as true and are copied unchanged by both restore and
     * transform.
     */
    @DatabaseField(columnName = "isSync")
    var isSync: Boolean = true

    @DatabaseField(columnName = "isRatingSync")
    var isRatingSync: Boolean = true

    @DatabaseField(columnName = "isNotesSync")
    var isNotesSync: Boolean = true

    @DatabaseField(columnName = "isQuestionsSync")
    var isQuestionsSync: Boolean = true

    /**
     * The column name differs from the property name, so raw queries or column lookups must use
     * "LicenseDateScanned".
     */
    @DatabaseField(columnName = "LicenseDateScanned")
    var leadDateScanned: String? = null

    @DatabaseField(columnName = "isTagsSync")
    var isTagsSync: Boolean = true

    /**
     * Overwrites every persisted field of this instance and returns the same instance, so a caller
     * can write LeadEntity().restore(lead). lead.eventID and lead.clientID must be non-null.
     */
    fun restore(lead: Lead): LeadEntity {
        this.id = lead.id
        // The !! throws NullPointerException when eventID is null, leaving id already overwritten
        // and the remaining fields untouched.
        this.eventId = lead.eventID!!
        this.clientId = lead.clientID!!
        this.accountID = lead.accountID
        this.country = lead.country
        this.ln = lead.ln
        this.notes = lead.notes
        this.city = lead.city
        this.fn = lead.fn
        this.answersJson = lead.answersJson
        this.bio = lead.bio
        this.office = lead.office
        this.cell = lead.cell
        this.lin = lead.lin
        this.photoURL = lead.photoURL
        this.twitter = lead.twitter
        this.suff = lead.suff
        this.pos = lead.pos
        this.web = lead.web
        this.state = lead.state
        this.mi = lead.mi
        this.depart = lead.depart
        this.email = lead.email
        this.cred = lead.cred
        this.pre = lead.pre
        this.fulln = lead.fulln
        this.fulln2 = lead.fulln2
        this.org = lead.org
        // Keep only the leading count, e.g. "3 Stars" -> "3"
        val restoredStars =
            if (lead.stars.isNullOrEmpty()) lead.stars else lead.stars?.split(" ")?.get(0)
        // A null or empty rating is stored unchanged, and a value without a space, such as "5",
        // stays "5". A value that starts with a space, such as " 3", splits into "" and "3", so it
        // is stored as "".
        this.stars = restoredStars
        this.tags = lead.tags
        this.pronouns = lead.pronouns
        this.fb = lead.fb
        this.da = lead.da
        this.photoDeleteFlag = lead.photoDeleteFlag
        this.isSync = lead.isSync
        this.isRatingSync = lead.isRatingSync
        this.isNotesSync = lead.isNotesSync
        this.isQuestionsSync = lead.isQuestionsSync
        this.leadDateScanned = lead.leadDateScanned
        this.isTagsSync = lead.isTagsSync
        return this
    }

    /**
     * Leaves the entity unchanged and returns a new Lead on every call.
     */
    fun transform(): Lead {

        val transformedLead = Lead().apply {
            this.id = this@LeadEntity.id
            // eventId and clientId are non-null Strings here, so the model always receives a
            // value, possibly "".
            this.eventID = this@LeadEntity.eventId
            this.clientID = this@LeadEntity.clientId
            this.accountID = this@LeadEntity.accountID
            this.country = this@LeadEntity.country
            this.ln = this@LeadEntity.ln
            this.notes = this@LeadEntity.notes
            this.city = this@LeadEntity.city
            this.fn = this@LeadEntity.fn
            this.answersJson = this@LeadEntity.answersJson
            this.bio = this@LeadEntity.bio
            this.office = this@LeadEntity.office
            this.cell = this@LeadEntity.cell
            this.lin = this@LeadEntity.lin
            this.photoURL = this@LeadEntity.photoURL
            this.twitter = this@LeadEntity.twitter
            this.suff = this@LeadEntity.suff
            this.pos = this@LeadEntity.pos
            this.web = this@LeadEntity.web
            this.state = this@LeadEntity.state
            this.mi = this@LeadEntity.mi
            this.depart = this@LeadEntity.depart
            this.email = this@LeadEntity.email
            this.cred = this@LeadEntity.cred
            this.pre = this@LeadEntity.pre
            this.fulln = this@LeadEntity.fulln
            this.fulln2 = this@LeadEntity.fulln2
            this.org = this@LeadEntity.org
            val innerStars = this@LeadEntity.stars
            // Numeric counts get a "Star"/"Stars" suffix; anything else is passed through
            val transformedStars = when {
                innerStars.isNullOrEmpty() -> innerStars
                innerStars.toIntOrNull() == null -> innerStars
                // The !! cannot fail here because the previous branch already caught non-numeric
                // text. For example, "3" gives "3 Stars", "1" gives "1 Star", and "0" or "-2" fall
                // to the else branch as "0 Star" and "-2 Star".
                innerStars.toIntOrNull()!! > 1 -> "$innerStars Stars"
                else -> "$innerStars Star"
            }
            this.stars = transformedStars
            this.tags = this@LeadEntity.tags
            this.pronouns = this@LeadEntity.pronouns
            this.fb = this@LeadEntity.fb
            this.da = this@LeadEntity.da
            this.photoDeleteFlag = this@LeadEntity.photoDeleteFlag
            this.isSync = this@LeadEntity.isSync
            this.isRatingSync = this@LeadEntity.isRatingSync
            this.isNotesSync = this@LeadEntity.isNotesSync
            this.isQuestionsSync = this@LeadEntity.isQuestionsSync
            this.leadDateScanned = this@LeadEntity.leadDateScanned
            this.isTagsSync = this@LeadEntity.isTagsSync
        }

        return transformedLead
    }
}
