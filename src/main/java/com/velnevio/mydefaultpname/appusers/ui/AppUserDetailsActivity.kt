/*
 * Shows one attendee profile. onCreate finds the user by the "appUserId" intent extra and the
 * current event id, then fills the photo, name, job, location, phone and email views, hiding any
 * that are empty or turned off by configuration. It builds up to two icon menus through
 * MenuViewBuilder, each given its own MenuState with this activity as the menu listener, and adds
 * social badges, an HTML bio and labelled custom fields. A coroutine then adds ribbon images with
 * addUserRibbons, which reads the ribbonIds list that onCreate parses first. Menu taps can queue a
 * message for sync, start an email, or save the user as a contact and record that in the
 * repository.
 */
package com.velnevio.mydefaultpname.appusers.ui

import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.BoostRoleChecker
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserProfile
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.appusers.AppUserShareable
import com.velnevio.mydefaultpname.appusers.SecondaryMenuSelector
import com.velnevio.mydefaultpname.badges.BadgeBuilder
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.BoostSettings
import com.velnevio.mydefaultpname.menu.MenuSelectionListener
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.sync.SyncDataDao
import app.util.UiHelpers

import app.intents.ContactHelper
import app.image.ProgressImageListener
import app.dravoria.ActionBarFactory
import app.menu.MenuState
import app.navigation.Navigation
import app.schedule2.ScheduleHelper
import app.session.SessionState
import app.ui.DismissClickListener
import app.ui.ItemComparator
import app.util.AppHelper
import app.util.Contact

import app.launcher.ActivityLauncher

import image.display.AddContactTask

import java.util.UUID

import kotlinx.coroutines.launch

import app.view.ViewUtils

import app.log.Logger

import app.callbacks.ContactCallback

/**
 * The view fields start as null and are set only in onCreate, so most later code reaches them with
 * !! and must run after setContentView and the lookups below.
 */
class AppUserDetailsActivity : BaseActivity(), MenuSelectionListener {
    private var userPicView: ImageView? = null
    private var nameView: TextView? = null
    private var positionView: TextView? = null
    private var organizationView: TextView? = null
    private var cityStateView: TextView? = null
    private var countryView: TextView? = null
    private var cellPhoneView: TextView? = null
    private var officePhoneView: TextView? = null
    private var emailView: TextView? = null
    private var secondaryMenuIcons: LinearLayout? = null
    private var secondaryMenuBackground: ImageView? = null
    private var secondaryMenu: RelativeLayout? = null
    private var customFieldsLayout: LinearLayout? = null
    private var socialGrid: TableLayout? = null
    private var bioView: WebView? = null
    private var tertiaryMenu: RelativeLayout? = null
    private var tertiaryMenuBackground: ImageView? = null
    private var tertiaryMenuIcons: LinearLayout? = null
    private var ribbonLayout: LinearLayout? = null
    /**
     * Loaded once in onCreate from appUserStore; most code after that dereferences it with !!, so
     * it assumes findFirst returned a record.
     */
    private var appUser: AppUser? = null
    private var appUserStore: AppUserRepository? = null
    private var boostSettings: BoostSettings? = null
    /**
     * Parsed from the user's comma separated ribbonIDs in onCreate and read later by
     * addUserRibbons, so it must be filled before the ribbon coroutine runs.
     */
    private var ribbonIds: MutableList<String> = ArrayList()
    private fun addHtmlLines(content: String) {
        val lines = content.split("@@@").toTypedArray()
        for ((index, thisLine) in lines.withIndex()) {
            val newTextView = TextView(this)
            newTextView.setTextColor(resources.getColor(R.color.white))
            newTextView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.standard_text)
            )
            newTextView.text = Html.fromHtml(thisLine)
            val space = resources.getDimensionPixelSize(R.dimen.spacer)
            // Only the last piece gets bottom padding of four spacers, which separates this
            // field's block from the next label. With a single piece, that one view is the last
            // and gets it.
            if (index == lines.size - 1) {
                newTextView.setPadding(space * 3, space * 2, 0, space * 4)
            } else {
                newTextView.setPadding(space * 3, space * 2, 0, 0)
            }
            customFieldsLayout!!.addView(newTextView)
        }
    }

    /**
     * Adds a bold heading above a custom field's lines, so a label of "Diet" is shown as "Diet:"
     * in bold.
     */
    private fun addCustomFieldLabel(rawLabel: String) {
        val newTextView = TextView(this)
        newTextView.setTextColor(resources.getColor(R.color.white))
        newTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.standard_text)
        )
        val label = java.lang.String.format(
            "<b>%s:</b>", rawLabel
        )
        newTextView.text = Html.fromHtml(label)
        customFieldsLayout!!.addView(newTextView)
    }

    override fun setupViews() {
        // Sets up the action bar helper and the banner for the "People" section.
        menuHelper = ActionBarFactory.create(15, conference)
        setBannerView(
            BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
                .resolveBanner("People")
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.app_user_view)
        userPicView = findViewById<View?>(R.id.app_user_pic) as ImageView?
        nameView = findViewById<View?>(R.id.name_txt) as TextView?
        positionView = findViewById<View?>(R.id.position_txt) as TextView?
        organizationView = findViewById<View?>(R.id.org_txt) as TextView?
        cityStateView = findViewById<View?>(R.id.city_state_txt) as TextView?
        countryView = findViewById<View?>(R.id.country_txt) as TextView?
        cellPhoneView = findViewById<View?>(R.id.cell_phone_txt) as TextView?
        officePhoneView = findViewById<View?>(R.id.office_phone_txt) as TextView?
        emailView = findViewById<View?>(R.id.email_txt) as TextView?
        secondaryMenuIcons = findViewById<View?>(R.id.secondary_menu_icons) as LinearLayout?
        secondaryMenuBackground =
            findViewById<View?>(R.id.secondary_menu_background_iv) as ImageView?
        secondaryMenu = findViewById<View?>(R.id.secondary_menu) as RelativeLayout?
        customFieldsLayout = findViewById<View?>(R.id.custom_fields_ll) as LinearLayout?
        socialGrid = findViewById<View?>(R.id.social_grid) as TableLayout?
        bioView = findViewById<View?>(R.id.bio_wv) as WebView?
        tertiaryMenu = findViewById<View?>(R.id.tertiary_menu) as RelativeLayout?
        tertiaryMenuBackground =
            findViewById<View?>(R.id.tertiary_menu_background_iv) as ImageView?
        tertiaryMenuIcons = findViewById<View?>(R.id.tertiary_menu_icons) as LinearLayout?
        ribbonLayout = findViewById<View?>(R.id.ribbon_layout) as LinearLayout?
        appUserStore = AppUserRepository(applicationContext)
        boostSettings = configInfo.eventJson.boostSettings
        configInfo?.ribbonData
        // The user is looked up by two labels, the account id from the intent and the current
        // event id, so the same account under another event is not matched.
        val appUserID = intent.getStringExtra("appUserId")
        val state = SessionState()
        state.putLabel("accountID", appUserID)
        state.putLabel("appEventID", conference.eventId)
        appUser = appUserStore!!.findFirst(state)
        // The photo is shown only when the user has a photo and the image flag is exactly "1" or
        // "2". Any other flag value, or no photo, removes the picture view from the layout.
        if (AppHelper.hasText(appUser?.getPhoto()) &&
            ("2" == configInfo.appUserImageFlag
                    || "1" == configInfo.appUserImageFlag)
        ) {
            val options = ActivityLauncher.createImageConfig(true, true)
            analytics.displayImageWithOptionsAndListener(
                userPicView, ProgressImageListener(),
                options,
                appUser?.getPhoto()
            )
        } else {
            userPicView!!.visibility = View.GONE
        }
        if (appUser!!.ribbonIDs != null) {
            // Splits on commas, trims each id and drops blanks, so " 3, 7,,12" becomes ["3", "7",
            // "12"]. A null ribbonIDs gives an empty list.
            ribbonIds = appUser!!.ribbonIDs!!.split(",").map { it.trim() }
                .filter { it.isNotEmpty() }.toMutableList()
        } else {
            ribbonIds = ArrayList()
        }
        // First and last names are joined inside a string template, so a null name part appears as
        // the text "null".
        nameView!!.text = AppHelper.buildNameWithPronouns(
            "${appUser?.getFirstName()} ${appUser?.getLastName()}",
            appUser?.getPronouns(),
            nameView!!.textSize
        )
        UiHelpers.setTextOrHide(
            positionView,
            appUser?.getPosition(),
            appUser?.getPosition(), View.GONE
        )
        UiHelpers.setTextOrHide(
            organizationView,
            appUser?.getOrganization(),
            appUser?.getOrganization(), View.GONE
        )
        // City and state are combined by AppHelper.joinNonEmpty before the show-or-hide check, so
        // one line stands for both.
        val cityState = AppHelper.joinNonEmpty(appUser?.getCity(), appUser?.getState())
        UiHelpers.setTextOrHide(
            cityStateView,
            cityState,
            cityState,
            View.GONE
        )
        // Only the exact string "United States" hides the country line. Other spellings still go
        // through UiHelpers.setTextOrHide.
        if (appUser?.getCountry() == "United States") {
            countryView!!.visibility = View.GONE
        } else {
            UiHelpers.setTextOrHide(
                countryView,
                appUser?.getCountry(),
                appUser?.getCountry(), View.GONE
            )
        }
        // The raw number and the display text are passed separately. With a null number the
        // concatenation would read "Cell Phone: null".
        UiHelpers.setTextOrHide(
            cellPhoneView,
            appUser?.getCellPhone(),
            "Cell Phone: " + appUser?.getCellPhone(),
            View.GONE
        )
        UiHelpers.setTextOrHide(
            officePhoneView,
            appUser?.getOfficePhone(),
            "Office Phone: " + appUser?.getOfficePhone(),
            View.GONE
        )
        // This runs after the phone views are filled, so the config flag always overrides whatever
        // visibility UiHelpers.setTextOrHide set.
        if (configInfo.hideAppUserPhone()) {
            cellPhoneView!!.visibility = View.GONE
            officePhoneView!!.visibility = View.GONE
        }
        // Email is shown only when configuration does not hide it and the signed-in account's role
        // is not "7". Otherwise the view is removed.
        if (!configInfo.hideAppUserEmail() &&
            "7" != EventScribeApplication.getAccountDetails().role
        ) {
            emailView!!.text = appUser?.getEmail()
        } else {
            emailView!!.visibility = View.GONE
        }
        // The secondary menu is built only when appUserJson in the config has text. Without it, no
        // MenuViewBuilder runs for these views.
        if (AppHelper.hasText(configInfo.appUserJson)) {
            val contactHelper = ContactHelper(
                BoostRoleChecker(
                    EventScribeApplication.getAccountDetails().role,
                    boostSettings
                ),
                15
            )
            val state2 = MenuState(this)
            state2.setConference(conference)
            state2.setEventTask(BookmarkToggleCallback(this))
            state2.setMenuAction(this)
            state2.setAccountDetails(EventScribeApplication.getAccountDetails())
            // The user's LinkedIn value is handed in as the share message.
            state2.setShareMessage(appUser?.getLinkedIn())
            state2.setShareable(AppUserShareable(appUser, appInfo.eventName))
            // This contact is built with false as the second argument and with both the email and
            // phone hide flags from config.
            state2.setSponsorData(
                contactHelper.appUserToContact(
                    appUser!!, false,
                    configInfo.hideAppUserEmail(), configInfo.hideAppUserPhone()
                )
            )
            val builder = MenuViewBuilder()
            builder.setActivity(this)
            builder.setImageLoader(analytics)
            builder.setConference(conference)
            builder.setLabel(configInfo.appUserJson)
            builder.setImageView(secondaryMenuBackground)
            builder.setRelativeLayout(secondaryMenu)
            builder.setLinearLayout(secondaryMenuIcons)
            builder.setCallbackHandler(state2)
            builder.setReady()
            builder.createRenderer().render()
        }
        // The tertiary menu's JSON depends on the signed-in role and the boost roles in
        // boostSettings. boostSettings must be non-null here or the !! throws.
        val selector = SecondaryMenuSelector(configInfo, 0)
        val config = selector.getSecondaryMenuJson(
            EventScribeApplication.getAccountDetails().role,
            boostSettings!!.boostAppUserRoles
        )
        if (AppHelper.hasText(config)) {
            val contactHelper = ContactHelper(
                BoostRoleChecker(
                    EventScribeApplication.getAccountDetails().role,
                    boostSettings
                ),
                15
            )
            val state3 = MenuState(this)
            state3.setConference(conference)
            state3.setEventTask(BookmarkToggleCallback(this))
            state3.setMenuAction(this)
            state3.setAccountDetails(EventScribeApplication.getAccountDetails())
            state3.setShareable(AppUserShareable(appUser, appInfo.eventName))
            // Unlike the secondary menu, this contact passes true as the second argument and false
            // for hiding the phone, so only the email hide flag is applied.
            state3.setSponsorData(
                contactHelper.appUserToContact(
                    appUser!!, true,
                    configInfo.hideAppUserEmail(), false
                )
            )
            val builder = MenuViewBuilder()
            builder.setActivity(this)
            builder.setImageLoader(analytics)
            builder.setConference(conference)
            builder.setLabel(config)
            builder.setImageView(tertiaryMenuBackground)
            builder.setRelativeLayout(tertiaryMenu)
            builder.setLinearLayout(tertiaryMenuIcons)
            builder.setCallbackHandler(state3)
            builder.setReady()
            builder.createRenderer().render()
        } else {
            // Called when the selector returns no text for the tertiary menu, so no menu is
            // rendered into it.
            ViewUtils.setVisibility(0, tertiaryMenu)
        }
        // The social grid is removed only when all five links are empty strings. Each link must be
        // non-null, because !! throws on null before isEmpty is reached.
        if (appUser?.facebook!!.isEmpty() && appUser?.twitter!!.isEmpty() &&
            appUser?.blog!!.isEmpty() && appUser?.website!!.isEmpty() &&
            appUser?.linkedIn!!.isEmpty()
        ) {
            socialGrid!!.visibility = View.GONE
        } else {
            val badgeBuilder = BadgeBuilder(this)
            badgeBuilder.setLinkedIn(appUser!!.linkedIn)
            badgeBuilder.setBlog(appUser!!.blog)
            badgeBuilder.setTwitter(appUser!!.twitter)
            badgeBuilder.setFacebook(appUser!!.facebook)
            badgeBuilder.setWebsite(appUser!!.website)
            // The badges are placed into socialGrid through populateTable, with 4 passed as its
            // second argument.
            badgeBuilder.build().populateTable(socialGrid, 4)
        }
        // Bio HTML is loaded at size 14, or 24 when the islarge or isxl resource flag is true. A
        // bio without text leaves the WebView as the layout defines it.
        if (AppHelper.hasText(appUser?.bio)) {
            var bioSize = 14
            if (resources.getBoolean(R.bool.islarge) ||
                resources.getBoolean(R.bool.isxl)
            ) bioSize =
                24
            if (appUser!!.bio!!.isEmpty()) bioView!!.visibility =
                View.GONE else UiHelpers.loadHtml(bioView, appUser!!.bio, bioSize)
        }
        try {
            // Ribbon images are added from a coroutine tied to this activity's lifecycle, after
            // ribbonIds was set above.
            lifecycleScope.launch {
                addUserRibbons(this@AppUserDetailsActivity)
            }
        } catch (e: Exception) {
            Logger.logThrowable(e)
        }
        // Custom fields appear in the order of the event's profile list, not in numeric order.
        // Each profile picks a field by its key.
        val eventJson = configInfo?.eventJson
        if (eventJson != null && eventJson.appUserJson != null) {
            val appUserJson = eventJson.appUserJson
            if (appUserJson.profiles != null) {
                val profilesCount = appUserJson.profiles.size
                for (i in 0 until profilesCount) {
                    val profile = appUserJson.profiles[i] as AppUserProfile?
                    if (profile != null && AppHelper.hasText(profile.key)) {
                        val key = profile.key
                        // Only the keys "custom1" to "custom10" are handled. Other keys add
                        // nothing. A matching field must be non-null, and it is skipped when
                        // empty, so a profile whose value is "" adds neither label nor lines.
                        when (key) {
                            "custom1" -> if (appUser!!.custom1!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser?.custom1!!)
                            }

                            "custom2" -> if (appUser!!.custom2!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser?.custom2!!)
                            }

                            "custom3" -> if (appUser!!.custom3!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom3!!)
                            }

                            "custom4" -> if (appUser!!.custom4!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom4!!)
                            }

                            "custom5" -> if (appUser!!.custom5!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom5!!)
                            }

                            "custom6" -> if (appUser!!.custom6!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom6!!)
                            }

                            "custom7" -> if (appUser!!.custom7!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom7!!)
                            }

                            "custom8" -> if (appUser!!.custom8!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom8!!)
                            }

                            "custom9" -> if (appUser!!.custom9!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom9!!)
                            }

                            "custom10" -> if (appUser!!.custom10!!.length > 0) {
                                addCustomFieldLabel(profile.label)
                                addHtmlLines(appUser!!.custom10!!)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar share item opens the same AppUserShareable that the menus use.
        if (item.itemId == R.id.share) {
            Navigation.openShareable(this, AppUserShareable(appUser, appInfo.eventName))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An empty title leaves the toolbar without a heading on this screen.
     */
    override fun getToolbarTitle(): String {
        return ""
    }

    /**
     * Called by the menus with a string code. "19" opens a message dialog, "36" starts an email,
     * "39" adds the user to contacts, and any other code does nothing.
     */
    override fun onMenuItemSelected(tappedMenuOption: String) {
        when (tappedMenuOption) {
            "19" -> if (AppHelper
                    .isTrueValue(EventScribeApplication.getAccountDetails().accountShareFlag)
            ) {
                val msg = AlertDialog.Builder(this)
                msg.setTitle("Send Message")
                // A multi-line input of at least three lines, with text aligned to the top, holds
                // the message body.
                val input = EditText(this)
                input.setSingleLine(false)
                input.minLines = 3
                input.gravity = Gravity.TOP
                msg.setView(input)
                // The Send button passes the dialog's input field to sendMessage, which reads its
                // text only at that moment.
                msg.setPositiveButton("Send") { _, _ -> sendMessage(this, input) }
                msg.setNegativeButton(
                    "Cancel",
                    DismissClickListener(2)
                )
                msg.show()
            } else {
                showAlert(null, getString(R.string.cannot_send_anonymous_message))
            }

            "36" -> if (configInfo.hideAppUserEmail()) {
                Toast.makeText(
                    this,
                    "This feature is not available.",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (!AppHelper.hasText(appUser!!.getEmail())) {
                Toast.makeText(
                    this, "Cannot send e-mail to user with no address",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // A one-element array is the recipient list, giving one recipient.
                val email = arrayOfNulls<String>(1)
                email[0] = appUser!!.getEmail()
                AppHelper.sendTextEmail(this, "", "", email)
            }

            "39" -> if (AppHelper.isTrueValue(appUser!!.addedToContacts)) {
                Toast.makeText(
                    this, "Contact has already been added.",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Each contact detail that config hides is replaced by an empty string, so the
                // contact never carries data the profile screen hides.
                val conInfo = configInfo
                var cellPhone: String? = ""
                if (!conInfo.hideAppUserPhone()) {
                    cellPhone = appUser!!.getCellPhone()
                }
                var officePhone: String? = ""
                if (!conInfo.hideAppUserPhone()) {
                    officePhone = appUser!!.getOfficePhone()
                }
                var appUserEmail: String? = ""
                if (!conInfo.hideAppUserEmail()) {
                    appUserEmail = appUser!!.getEmail()
                }
                var appUserImage: String = ""
                // The photo goes into the contact for every image flag except "0". This is wider
                // than the "1" or "2" check used to show it on screen.
                if ("0" != conInfo.appUserImageFlag) {
                    appUserImage = appUser!!.getPhoto()
                }
                var pronouns: String? = ""
                // Pronouns are included only when config shows them.
                if (conInfo.getIsPronounShown()) pronouns = appUser!!.getPronouns()
                val cont = Contact(
                    appUser!!.getFirstName() + " " + appUser!!.getLastName(),
                    cellPhone,
                    officePhone,
                    appUserImage,
                    appUserEmail,
                    appUser!!.getCityState(),
                    appUser!!.getOrganization(),
                    appUser!!.getPosition(),
                    pronouns
                )
                // status becomes true only if encode and execute both return without throwing. Any
                // exception is swallowed and leads to the failure toast instead.
                var status = false
                try {
                    val info = cont.encode()
                    AddContactTask(info, ContactCallback(cont, 8)).execute()
                    status = true
                } catch (ignored: Exception) {
                }
                // On success the user is marked with "1" and saved, so a later "39" tap hits the
                // "already added" branch, even after the screen is reopened.
                if (status) {
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    appUser!!.addedToContacts = "1"
                    appUserStore!!.save(appUser)
                } else {
                    Toast.makeText(
                        this, "Contact could not be added.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    companion object {

        const val NO_FLAG = 0

        /**
         * Queues a message to the displayed user as a SyncData row, then asks Navigation to sync
         * it. The two strings passed last are the success and failure texts shown to the user.
         */
        @JvmStatic
        fun sendMessage(activity: AppUserDetailsActivity, input: EditText) {
            val message = input.getText().toString()
            val syncD = SyncDataDao(activity.applicationContext, activity.conference)
            val data = SyncData()
            // The fixed id text and the "MessageData" type label the queued row. The message
            // itself travels in postData.
            data.dataId = "No Message Created"
            data.dataType = "MessageData"
            // The pieces go in a fixed order: sender account, event and client ids, recipient
            // account id, a "Message From First Last" line, the message, an empty piece, and a
            // random UUID.
            val pieces = ArrayList<String>()
            pieces.add(EventScribeApplication.getAccountDetails().accountID)
            pieces.add(EventScribeApplication.getAccountDetails().accountEventID)
            pieces.add(EventScribeApplication.getAccountDetails().accountClientID)
            pieces.add(activity.appUser!!.getAccountID())
            pieces.add(
                "Message From " +
                        EventScribeApplication.getAccountDetails().accountShareFirstName + " " +
                        EventScribeApplication.getAccountDetails().accountShareLastName
            )
            pieces.add(message)
            pieces.add("")

            pieces.add(UUID.randomUUID().toString())
            // The pieces are joined with "@@@", so a typed message that contains "@@@" adds more
            // separators to postData.
            data.postData = TextUtils.join("@@@", pieces)
            // The row is inserted before the sync starts, so it stays stored when the server
            // cannot be reached.
            syncD.insertSyncData(data)

            Toast.makeText(activity.applicationContext, "Sending...", Toast.LENGTH_SHORT)
                .show()

            Navigation.startSync(
                activity.applicationContext,
                data,
                "Message Sent",
                "There was an issue contacting the server.  Message will be sent automatically later."
            )
        }

        /**
         * Sends the given user's data to sync through ScheduleHelper, then reloads the conference
         * from the activity's context.
         */
        @JvmStatic
        fun saveAppUserData(activity: AppUserDetailsActivity, user: AppUser?) {
            val syncD = SyncDataDao(EventScribeApplication.getInstance(), activity.conference)
            ScheduleHelper(
                syncD,
                1,
                user,
                activity.conference.account
            ).syncAppUser()
            Navigation.loadConference(activity.applicationContext, activity.conference)
        }

        // Adds the user's header, side and footer ribbons, each group sorted on its own
        private fun addUserRibbons(activity: AppUserDetailsActivity) {
            // Config ribbons are sorted first, so images appear in the sorted config order, not in
            // the order of the user's ids. For example, ids "5,2" with header ribbons sorted as
            // [2, 5] show ribbon 2 and then ribbon 5.
            val headerRibbons = activity.configInfo.ribbonData.funRibbons
                .sortedWith(ItemComparator(1))
            // When ribbonIDs is null or exactly "0", the ribbon layout is sized to zero and no
            // group is added.
            if (activity.appUser!!.ribbonIDs != null && activity.appUser!!.ribbonIDs != "0") {
                for (ribbon in headerRibbons) {
                    val ribbonID = ribbon.id
                    val image = ribbon.imageUrl
                    // Every entry in the user's list is checked against each ribbon, so an id
                    // listed twice adds the same image twice.
                    for (userRibbonId in activity.ribbonIds) {
                        // Each stored id must parse as an integer. toInt throws
                        // NumberFormatException on any other text.
                        if (userRibbonId.toInt() == ribbonID) {
                            val mImageView: ImageView =
                                activity.layoutInflater.inflate(
                                    R.layout.app_user_ribbon, activity.ribbonLayout,
                                    false
                                ) as ImageView
                            Glide.with(activity)
                                .load(image)
                                .into(mImageView)
                            mImageView.setPadding(0, 0, 0, 30)
                            activity.ribbonLayout!!.addView(mImageView)
                        }
                    }
                }
            } else {
                ViewUtils.setZeroSize(activity.ribbonLayout)
                return
            }

            // Side ribbons are matched the same way, but sorted with a different ItemComparator
            // argument.
            val sideRibbons = activity.configInfo.ribbonData.professionalRibbons
                .sortedWith(ItemComparator(3))
            if (activity.appUser!!.ribbonIDs != null && activity.appUser!!.ribbonIDs != "0") {
                for (ribbon in sideRibbons) {
                    val ribbonID = ribbon.id
                    val image = ribbon.imageUrl
                    for (userRibbonId in activity.ribbonIds) {
                        if (userRibbonId.toInt() == ribbonID) {
                            val mImageView: ImageView =
                                activity.layoutInflater.inflate(
                                    R.layout.app_user_ribbon, activity.ribbonLayout,
                                    false
                                ) as ImageView
                            Glide.with(activity)
                                .load(image)
                                .into(mImageView)
                            mImageView.setPadding(0, 0, 0, 30)
                            activity.ribbonLayout!!.addView(mImageView)
                        }
                    }
                }
            } else {
                if (activity.ribbonLayout == null) return
                activity.ribbonLayout!!.visibility = View.GONE
                return
            }

            // Footer ribbons are matched with only the null check on ribbonIDs.
            val footerRibbons = activity.configInfo.ribbonData.exclusiveRibbons
                .sortedWith(ItemComparator(2))

            if (activity.appUser!!.ribbonIDs != null) {
                for (ribbon in footerRibbons) {
                    val ribbonID = ribbon.id
                    val image = ribbon.imageUrl
                    for (userRibbonId in activity.ribbonIds) {
                        if (userRibbonId.toInt() == ribbonID) {
                            val mImageView: ImageView =
                                activity.layoutInflater.inflate(
                                    R.layout.app_user_ribbon, activity.ribbonLayout,
                                    false
                                ) as ImageView
                            Glide.with(activity)
                                .load(image)
                                .into(mImageView)
                            mImageView.setPadding(0, 0, 0, 30)
                            activity.ribbonLayout!!.addView(mImageView)
                        }
                    }
                }
            }
            // If no group added an image, the whole ribbon layout is removed from the page.
            if (activity.ribbonLayout?.childCount!! <= 0) {
                if (activity.ribbonLayout == null) return
                activity.ribbonLayout!!.visibility = View.GONE
            }
        }

        /**
         * These accessors expose the private user and repository to code that holds this activity.
         */
        @JvmStatic
        fun getAppUser(activity: AppUserDetailsActivity): AppUser? {
            return activity.appUser
        }

        @JvmStatic
        fun getAppUserStore(activity: AppUserDetailsActivity): AppUserRepository? {
            return activity.appUserStore
        }
    }
}
