/*
 * Shows one team member's profile for the current conference and offers a tertiary menu whose item
 * can copy that member into the device contacts. onCreate looks the member up by event ID and the
 * teamMemberId intent extra, then fills the bound views with the photo, the assembled name,
 * position, organization, HTML bio and social badges. Phone numbers and email are shown or
 * withheld based on the signed-in account's role and the event's boost settings. The loaded member
 * and its DAO stay in fields so onMenuItemSelected can later mark the member as added and save it,
 * which requires onCreate to have run first.
 */
package com.velnevio.mydefaultpname.team_members.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import butterknife.BindView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.BoostRoleChecker
import com.velnevio.mydefaultpname.appusers.SecondaryMenuSelector
import com.velnevio.mydefaultpname.badges.BadgeBuilder
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothListBuilder
import com.velnevio.mydefaultpname.menu.MenuSelectionListener
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.presentations.TeamMemberSessions
import com.velnevio.mydefaultpname.sync.SyncChildDao
import com.velnevio.mydefaultpname.sync.SyncDataDao
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.mydefaultpname.team_members.TeamMemberDao
import app.util.UiHelpers
import app.intents.ContactHelper
import app.menu.MenuState
import app.util.AppHelper
import app.util.Contact
import image.display.AddContactTask
import image.display.ImageConfigBuilder
import app.dravoria.ActionBarFactory
import com.velnevio.mydefaultpname.config.BoostSettings
import app.callbacks.ContactCallback
import app.session.SessionState
import app.view.ViewUtils

open class TeamMemberDetailsActivity : BaseActivity(), MenuSelectionListener {

    @BindView(R.id.name_txt) lateinit var name: TextView
    @BindView(R.id.position_txt) lateinit var position: TextView
    @BindView(R.id.org_txt) lateinit var organization: TextView
    @BindView(R.id.bio_wv) lateinit var biography: WebView
    @BindView(R.id.cell_phone_txt) lateinit var cellPhone: TextView
    @BindView(R.id.office_phone_txt) lateinit var officePhone: TextView
    @BindView(R.id.email_txt) lateinit var email: TextView
    @BindView(R.id.twitter_handle_txt) lateinit var twitterHandle: TextView
    @BindView(R.id.social_grid) lateinit var socialGrid: TableLayout

    private var boostSettings: BoostSettings? = null
    @BindView(R.id.team_member_pic) lateinit var teamMemberPic: ImageView
    @BindView(R.id.tertiary_menu_background_iv) lateinit var tertiaryMenuBackground: ImageView
    @JvmField @BindView(R.id.tertiary_menu) var tertiaryMenuLayout: RelativeLayout? = null
    @JvmField @BindView(R.id.tertiary_menu_icons) var tertiaryMenuIconLayout: LinearLayout? = null

    /**
     * Both are assigned in onCreate and read again by onMenuItemSelected, which dereferences them
     * with !!.
     */
    private var teamMemberStore: TeamMemberDao? = null
    private var teamMember: TeamMember? = null

    /**
     * Sets the action bar title from the configured team-member label and shows the banner
     * resolved under the "Default" key.
     */
    final override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(configInfo.teamMemberLabel)

        val bannerViewBinder = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        val banner = bannerViewBinder.resolveBanner("Default")
        setBannerView(banner)

    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bound view fields are read throughout the rest of this method, so the layout is set
        // before anything else.
        setContentViewAndBind(R.layout.team_member_view)

        val appContext = applicationContext
        teamMemberStore = TeamMemberDao(appContext)

        // Get current team member info
        val ss = SessionState()
        // The lookup keys are the current event ID plus the teamMemberId extra from the launching
        // intent.
        ss.putLabel("appEventID", conference.eventId)
        ss.putLabel("teamMemberID", intent.getStringExtra("teamMemberId"))
        // A matching record is a precondition, because the non-null cast fails when findFirst
        // returns null.
        val member = teamMemberStore?.findFirst(ss) as TeamMember
        teamMember = member


        // Display team member photo
        if (AppHelper.hasText(member.photo)) {
            // A photo is loaded only when the URL has text, with caching on disk and in memory.
            // Otherwise the image view is set to GONE and takes no layout space.
            val imageConfigBuilder = ImageConfigBuilder()
            imageConfigBuilder.setCacheOnDisk(true)
            imageConfigBuilder.setCacheInMemory(true)
            val imageConfig = imageConfigBuilder.build()
            analytics.displayImageWithOptions(teamMemberPic, member.photo, imageConfig)
        } else {
            teamMemberPic.visibility = View.GONE
        }

        // Display team member name
        val memberName = StringBuilder()
        // Each part is appended only when it has text, and the middle name gets a trailing period.
        // For example, Ann, B, Lee and MD give "Ann B. Lee MD".
        if (AppHelper.hasText(member.firstName)) {
            memberName.append(member.firstName)
        }
        if (AppHelper.hasText(member.middleName)) {
            memberName.append(' ').append(member.middleName).append('.')
        }
        if (AppHelper.hasText(member.lastName)) {
            memberName.append(' ').append(member.lastName)
        }
        if (AppHelper.hasText(member.credentials)) {
            memberName.append(' ').append(member.credentials)
        }
        name.text = memberName.toString()

        // Display team member Position

        UiHelpers.setTextOrHide(position, member.position, member.position, View.GONE)

        // Display team member Organization
        organization.text = member.organization

        // Display profile
        var fontSize = 12
        // The bio font size is 12 by default and becomes 24 when either the islarge or the isxl
        // resource flag is true for the current configuration.
        if (resources.getBoolean(R.bool.islarge) || resources.getBoolean(R.bool.isxl)) {
            fontSize = 24
        }
        UiHelpers.loadHtml(biography, member.bio, fontSize)

        // Display cell number
        val role = EventScribeApplication.getAccountDetails().role
        boostSettings = configInfo.eventJson.boostSettings
        // The event's boostSettings must be present here. The role check on
        // boostTeamMemberPhoneRoles decides the display of both the cell and the office phone
        // below.
        val showPhone = boostSettings!!.boostTeamMemberPhoneRoles.contains(role)
        // If the role is allowed but the member has no cell number, the view keeps its inflated
        // text. If the role is not allowed, the view goes to ViewUtils.setVisibility and gets no
        // text.
        if (showPhone) {
            if (AppHelper.hasText(member.cellPhone)) {
                cellPhone.text = String.format(getString(R.string.cell_phone_with_arg), member.cellPhone)
            }
        } else {
            ViewUtils.setVisibility(0, cellPhone)
        }

        // Display team member Email
        if ("7" == role) {
            ViewUtils.setVisibility(0, email)
        } else {
            email.text = member.email
        }

        // Display team member office number
        if (showPhone) {
            if (AppHelper.hasText(member.officePhone)) {
                officePhone.text = String.format(getString(R.string.office_phone_with_arg), member.officePhone)
            }
        } else {
            ViewUtils.setVisibility(0, officePhone)
        }

        // Display team member twitter handle
        if (AppHelper.hasText(member.twitter)) {
            twitterHandle.text = String.format(getString(R.string.twitter_handle_with_arg), member.twitter)
        }

        // Display team member external links
        val mColumns = resources.getInteger(R.integer.app_user_social_badge_cols)

        // Add badges
        val bb = BadgeBuilder(this)
        // Each badge setter receives the member's stored link. The built badges fill socialGrid
        // using the column count from app_user_social_badge_cols.
        with (bb) {
            setLinkedIn(member.linkedIn)
            setBlog(member.blog)
            setTwitter(member.twitter)
            setFacebook(member.facebook)
            setWebsite(member.website)
            build().populateTable(socialGrid, mColumns)
        }

        // Setup the tertiary menu
        val selector = SecondaryMenuSelector(configInfo, 2)

        // The contact is derived through a role checker built over the same boost settings, and it
        // is handed to the menu later as its sponsor data.
        val checker = BoostRoleChecker(EventScribeApplication.getAccountDetails().role, boostSettings)
        val contactHelper = ContactHelper(checker, 15)

        val contact = contactHelper.teamMemberToContact(member, EventScribeApplication.getAccountDetails())


        // The menu definition depends on the account role and the boostTeamMemberRoles list. When
        // it comes back without text, no menu is built and the layout goes to
        // ViewUtils.setVisibility instead.
        val code = selector.getSecondaryMenuJson(
            EventScribeApplication.getAccountDetails().role, configInfo.eventJson.boostSettings.boostTeamMemberRoles
        )
        if (AppHelper.hasText(code)) {
            val menuState = MenuState(this)
            menuState.setConference(conference)
            // The session task bundles this member and its DAO with a BoothListBuilder backed by
            // the sync DAOs. It is attached to menuState, which becomes the builder's callback
            // handler.
            menuState.setEventTask(
                TeamMemberSessions(
                    member,
                    teamMemberStore,
                    BoothListBuilder(
                        SyncDataDao(
                            applicationContext, conference
                        ), SyncChildDao(applicationContext, 1), EventScribeApplication.getAccountDetails(), 2
                    ), 1
                )
            )
            // This activity, as a MenuSelectionListener, is registered as the menu action.
            menuState.setMenuAction(this)
            menuState.setAccountDetails(EventScribeApplication.getAccountDetails())
            menuState.setSponsorData(contact)
            val builder = MenuViewBuilder()
            builder.setActivity(this)
            builder.setImageLoader(analytics)
            builder.setConference(conference)
            builder.setLabel(code)
            builder.setImageView(tertiaryMenuBackground)
            builder.setRelativeLayout(tertiaryMenuLayout)
            builder.setLinearLayout(tertiaryMenuIconLayout)
            builder.setCallbackHandler(menuState)
            builder.setReady()
            // setReady is called after every setter and before the renderer is created.
            builder.createRenderer().render()
        } else {
            ViewUtils.setVisibility(0, tertiaryMenuLayout)
        }
    }

    /**
     * Only code "39" is handled, and any other code is ignored.
     */
    final override fun onMenuItemSelected(code: String) {
        if ("39" == code) {
            // addedToContacts is read with isTrueValue and written as "1" below, so a selection
            // after a success only shows the already-added toast.
            if (AppHelper.isTrueValue(teamMember!!.addedToContacts)) {
                Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
            } else {
                var contactSuccess: Boolean

                // create the contact
                val c = Contact(
                    teamMember!!.firstName + " " + teamMember!!.lastName, // name
                    teamMember!!.cellPhone, // cell phone
                    teamMember!!.officePhone, // work phone
                    teamMember!!.photo, // photo url
                    teamMember!!.email, // email address
                    "", // ims
                    teamMember!!.organization, // organization
                    teamMember!!.position // position
                )
                // contactSuccess records only that building the task and calling execute did not
                // throw. It does not reflect anything reported through ContactCallback.
                try {

                    val longOperation = AddContactTask(
                        c.photoUrl,
                        ContactCallback(c, 8)
                    )
                    longOperation.execute()
                    contactSuccess = true
                } catch (e: Exception) {
                    contactSuccess = false
                }

                if (contactSuccess) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    // The flag is saved through the DAO right away, so the already-added check
                    // also holds when the member is loaded again by findFirst.
                    teamMember!!.addedToContacts = "1"
                    teamMemberStore!!.save(teamMember!!)
                } else {
                    Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                }

            }
        }
    }

    companion object {

        //Default Values
        const val DEFAULT_FLAG = 0
    }
}
