/*
 * Shows one poster speaker, or a bare presenter record when no speaker matches the intent ID, as a
 * header with photo, name, position, organization, location and bio above a list of that person's
 * posters. onCreate decides the mode once by setting isPresenterOnly. Every later branch reads
 * that flag to choose between posterSpeaker and posterPresenter. filterItems loads the poster list
 * into speakerList, showResults wraps that list in an adapter, and onItemClick maps rows back to
 * it. The optional secondary and tertiary icon menus get MenuState objects whose
 * BookmarkToggleAction points back at this activity.
 */
package com.velnevio.mydefaultpname.posters.speakers

import app.dravoria.ActionBarFactory
import slides.ui.PosterListAdapter
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.callbacks.ContactCallback
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.BoostRoleChecker
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserRepository
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseSearchActivity
import com.velnevio.mydefaultpname.menu.MenuSelectionListener
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.posters.PosterRepository
import com.velnevio.mydefaultpname.presenters.BoostRoleResolver
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterLoader
import com.velnevio.mydefaultpname.presenters.PosterPresenterSchedulePresenter
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleData
import com.velnevio.mydefaultpname.presenters.PosterPresenterShareable
import app.intents.ContactHelper
import app.image.ProgressImageListener
import image.display.AddContactTask
import image.display.ImageConfigBuilder
import app.menu.MenuState
import app.navigation.MessageException
import app.navigation.Navigation
import app.session.SessionState
import app.util.AppHelper
import app.util.Contact
import app.view.ViewUtils

class PosterSpeakerDetailsActivity : BaseSearchActivity(), MenuSelectionListener {
    /**
     * Null exactly when isPresenterOnly is true. BookmarkToggleAction reads this field and the
     * flag from outside the class.
     */
    var posterSpeaker: PosterSpeaker? = null

    /**
     * Filled by filterItems and read by showResults, so the adapter only sees what the last
     * filterItems call loaded.
     */
    private var speakerList: List<PosterData>? = null
    private lateinit var speakerAdapter: PosterListAdapter
    private lateinit var posterRepository: PosterRepository
    private lateinit var labels: MessageException
    private lateinit var searchHelper: PosterSpeakerSearchHelper
    /**
     * Set once in onCreate when no speaker matches the intent ID. It selects the presenter data
     * source everywhere after that.
     */
    var isPresenterOnly = false
    /**
     * Holds data only in presenter-only mode. Every presenter branch dereferences it with !!, so a
     * missing presenter record throws NullPointerException.
     */
    private var posterPresenter: PosterPresenterData? = null

    /**
     * Builds the action bar title from two configured labels joined by a space, so labels must
     * already be assigned when this runs.
     */
    override fun setupViews() {
        menuHelper = ActionBarFactory.create(15, conference)
        menuHelper.setTitle("${labels.getLabel(2)} ${labels.getLabel(24)}")
        setBannerView(BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
        .resolveBanner("Default"))

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before anything that reads it, setupViews included. Reading a lateinit property
        // before assignment throws.
        labels = MessageException(this.configInfo.labels)
        super.onCreate(savedInstanceState)

        searchHelper = PosterSpeakerSearchHelper(applicationContext, conference)
        // Both lookups use the same posterPresenterID extra. The speaker search runs first, and
        // the presenter loader is only the fallback.
        posterSpeaker = searchHelper.findById(intent.getStringExtra("posterPresenterID"))
        if (posterSpeaker == null) {
            isPresenterOnly = true
            posterPresenter = PosterPresenterLoader(applicationContext, conference).findById(intent.getStringExtra("posterPresenterID")) as PosterPresenterData?
        }

        posterRepository = PosterRepository(this)

        // No parent is given, so the header is inflated without root layout params. It is attached
        // to the list later.
        val headerView = layoutInflater.inflate(R.layout.speaker_bio_list_header, null)

        val ivProfile = headerView.findViewById<ImageView>(R.id.bio_pic)!!
        // Cases are tried in order. An empty or zero photo setting hides the image in both modes.
        // Next a speaker with a photo file name loads photoUrl, then a presenter with a non-empty
        // photo loads photoUrl with photo appended; otherwise the image is hidden. While loading
        // the view is INVISIBLE, so it keeps its layout space, unlike GONE.
        when {
            AppHelper.isEmptyOrZero(EventScribeApplication.getConfigInfo().showPosterPhotos) -> ivProfile.visibility = View.GONE
            !isPresenterOnly && AppHelper.hasText(posterSpeaker!!.presenter.presenterPhotoFileName) -> {
                ivProfile.visibility = View.INVISIBLE
                val config = ImageConfigBuilder().apply {
                    setCacheOnDisk(true)
                    setCacheInMemory(true)
                    resetCache()
                }.build()
                val url = posterSpeaker!!.photoUrl
                analytics.displayImageWithOptionsAndListener(ivProfile, ProgressImageListener(), config, url)
            }
            isPresenterOnly && !posterPresenter!!.photo.isNullOrEmpty() -> {
                ivProfile.visibility = View.INVISIBLE
                val config = ImageConfigBuilder().apply {
                    setCacheOnDisk(true)
                    setCacheInMemory(true)
                    resetCache()
                }.build()
                val url = posterPresenter!!.photoUrl + posterPresenter!!.photo
                analytics.displayImageWithOptionsAndListener(ivProfile, ProgressImageListener(), config, url)
            }
            else -> {
                ivProfile.visibility = View.GONE
            }
        }

        val tvName = headerView.findViewById<TextView>(R.id.name)!!
        if (!isPresenterOnly) {
            // The pronoun lookup matches an app user on event ID, client ID and the speaker's
            // firstName and lastName stored under those label keys. No match yields an empty
            // pronoun string.
            val appUserRepo = AppUserRepository(this)
            val appEventID = conference.eventId
            val appClientID = conference.clientId
            val email = posterSpeaker!!.firstName
            val userId = posterSpeaker!!.lastName
            val sessionState = SessionState()
            sessionState.putLabel("appEventID", appEventID)
            sessionState.putLabel("appClientID", appClientID)
            sessionState.putLabel("firstName", email)
            sessionState.putLabel("lastName", userId)
            val appUser = appUserRepo.findFirst(sessionState) as AppUser?
            val userPronoun = appUser?.pronouns ?: ""
            tvName.text = AppHelper.buildNameWithPronouns(posterSpeaker!!.presenter.presenterFullName, userPronoun, tvName.textSize)
        } else {
            // A null full name becomes an empty string. Pronouns come straight from the presenter
            // record.
            tvName.text = AppHelper.buildNameWithPronouns(posterPresenter!!.fulln.orEmpty(), posterPresenter!!.pronouns, tvName.textSize)
        }

        ViewUtils.setVisibility(0, headerView.findViewById<TextView>(R.id.ars_notes))
        val tvPosition = headerView.findViewById<TextView>(R.id.position)!!

        if (!isPresenterOnly) {
            val position = posterSpeaker!!.position
            app.util.UiHelpers.setTextOrHide(tvPosition, position, position, View.GONE)
        } else {
            val pos = posterPresenter!!.pos
            app.util.UiHelpers.setTextOrHide(tvPosition, pos, pos, View.GONE)
        }


        val tvOrg = headerView.findViewById<TextView>(R.id.organization)!!
        if (!isPresenterOnly) {
            tvOrg.text = posterSpeaker!!.organization
        } else {
            tvOrg.text = posterPresenter!!.org
        }

        val tvCityState = headerView.findViewById<TextView>(R.id.city_state_tv)!!
        if (!isPresenterOnly) {
            val cityState = posterSpeaker!!.cityState
            app.util.UiHelpers.setTextOrHide(tvCityState, cityState, cityState, View.GONE)
        } else {
            val cityState = posterPresenter!!.cityState
            app.util.UiHelpers.setTextOrHide(tvCityState, cityState, cityState, View.GONE)
        }

        val tvCountry = headerView.findViewById<TextView>(R.id.country_tv)!!
        var country: String?
        if (!isPresenterOnly) {
            country = posterSpeaker!!.presenter.country
        } else {
            country = posterPresenter!!.country
        }
        // The check is exact and case-sensitive, so "United States" or "US" hides the line, while
        // "usa" or a null country goes to setTextOrHide.
        if ("United States" == country || "US" == country) {
            tvCountry.visibility = View.GONE
        } else {
            app.util.UiHelpers.setTextOrHide(tvCountry, country, country, View.GONE)
        }

        val tvBio = headerView.findViewById<TextView>(R.id.bio)!!
        if (!isPresenterOnly) {
            // A null bio is replaced by an empty string before parsing, so Html.fromHtml always
            // gets a string.
            tvBio.text = Html.fromHtml(posterSpeaker!!.bio ?: "")
        } else {
            tvBio.text = Html.fromHtml(posterPresenter!!.bio ?: "")
        }

        // Adding the header as non-selectable shifts every adapter row down by one. onItemClick
        // corrects for this.
        listView.addHeaderView(headerView, null, false)

        listView.divider = null
        listView.dividerHeight = 0

        // The secondary menu is only built when a speaker menu definition exists and the home
        // screen version is above 1.
        if (AppHelper.hasText(configInfo.speakerJson) && configInfo.homeScreenVersion > 1) {
            val boostRoleChecker = BoostRoleChecker(EventScribeApplication.getAccountDetails().role,
                    configInfo.eventJson.boostSettings)
            val contactHelper = ContactHelper(boostRoleChecker, 15)

            // Load the social links for the menu.
            var linkedIn: String?
            var twitter: String?
            var facebook: String?
            if (!isPresenterOnly) {
                // The three social links go to setShareMessage, setShareUrl and setShareMessageId
                // in that order. Presenter records supply them from lin, twitter and fb.
                linkedIn = posterSpeaker!!.linkedIn
                twitter = posterSpeaker!!.twitter
                facebook = posterSpeaker!!.facebook
            } else {
                linkedIn = posterPresenter!!.lin
                twitter = posterPresenter!!.twitter
                facebook = posterPresenter!!.fb
            }

            // Build the menu state.
            val menuState = MenuState(this)
            menuState.setConference(conference)
            // TYPE_SPEAKER makes the bookmark icon read this activity's posterSpeaker. In
            // presenter-only mode the icon reports not bookmarked and toggling does nothing.
            menuState.setEventTask(BookmarkToggleAction(this, BookmarkToggleAction.TYPE_SPEAKER))
            menuState.setAccountDetails(EventScribeApplication.getAccountDetails())
            menuState.setShareMessage(linkedIn)
            menuState.setShareUrl(twitter)
            menuState.setShareMessageId(facebook)
            if (!isPresenterOnly) {
                menuState.setShareable(PosterSpeakerShareable(posterSpeaker!!.presenter, appInfo.eventName))
                menuState.setSponsorData(contactHelper.posterSpeakerToContact(posterSpeaker!!))
            } else {
                menuState.setShareable(PosterPresenterShareable(posterPresenter, appInfo.eventName))
                menuState.setSponsorData(contactHelper.presenterToContact(posterPresenter!!))
            }
            // Build and render the menu.
            val iv2 = findViewById<ImageView>(R.id.secondary_menu_background_iv)
            val ll2 = findViewById<LinearLayout>(R.id.secondary_menu_icons)
            val rl2 = findViewById<RelativeLayout>(R.id.secondary_menu)
            val builder = MenuViewBuilder()
            builder.setActivity(this)
            builder.setImageLoader(analytics)
            builder.setConference(conference)
            builder.setLabel(conference.config.speakerJson)
            builder.setImageView(iv2)
            builder.setRelativeLayout(rl2)
            builder.setLinearLayout(ll2)
            builder.setCallbackHandler(menuState)
            builder.createRenderer().render()
        }

        // The tertiary menu label depends on the account role and the boost presenter roles. Empty
        // text skips the whole tertiary menu.
        val tertiaryIconLabel = BoostRoleResolver(configInfo)
        .resolve(EventScribeApplication.getAccountDetails().role,
                configInfo.eventJson.boostSettings.boostPresenterRoles)
        val ivTertiary = findViewById<ImageView>(R.id.tertiary_menu_background_iv)
        val llTertiary = findViewById<LinearLayout>(R.id.tertiary_menu_icons)
        val rlTertiary = findViewById<RelativeLayout>(R.id.tertiary_menu)
        if (AppHelper.hasText(tertiaryIconLabel)) {
            val boostRoleChecker = BoostRoleChecker(EventScribeApplication.getAccountDetails().role,
                    configInfo.eventJson.boostSettings)
            val contactHelper = ContactHelper(boostRoleChecker, 15)

            // Build the menu state.
            val menuState = MenuState(this)
            menuState.setConference(conference)
            menuState.setEventTask(BookmarkToggleAction(this, BookmarkToggleAction.TYPE_SPEAKER))
            menuState.setAccountDetails(EventScribeApplication.getAccountDetails())
            if (!isPresenterOnly) {
                menuState.setShareable(PosterSpeakerShareable(posterSpeaker!!.presenter, appInfo.eventName))
                menuState.setSponsorData(contactHelper.posterSpeakerToContact(posterSpeaker!!))
            } else {
                menuState.setShareable(PosterPresenterShareable(posterPresenter, appInfo.eventName))
                menuState.setSponsorData(contactHelper.presenterToContact(posterPresenter!!))
            }
            // Build and render the menu.
            val builder = MenuViewBuilder()
            builder.setActivity(this)
            builder.setImageLoader(analytics)
            builder.setConference(conference)
            builder.setLabel(tertiaryIconLabel)
            builder.setImageView(ivTertiary)
            builder.setRelativeLayout(rlTertiary)
            builder.setLinearLayout(llTertiary)
            builder.setCallbackHandler(menuState)
            builder.createRenderer().render()

            // This local listView shadows the inherited one. Its bottom padding is twice the
            // secondary menu height, so a 56px dimension gives 112px of padding and the last rows
            // can scroll above both menus.
            val listView = findViewById<View>(android.R.id.list)!!
            listView.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.json_secondary_menu_height) * 2)
        }
        else
        {
            ViewUtils.setVisibility(0, rlTertiary)
        }

    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The header takes row 0, so position 1 is adapter item 0.
        Navigation.openPosterDisplay(this, speakerAdapter.getItem(position - 1))
    }

    /**
     * Ignores data and always wraps speakerList, so it shows whatever filterItems stored last.
     */
    override fun showResults(data: List<*>?) {
        speakerAdapter = PosterListAdapter(this, speakerList, posterRepository, analytics,
                AppHelper.isTrueValue(configInfo.showPosterImages), conference)
        setListAdapter(speakerAdapter)
    }

    /**
     * Share uses the same speaker or presenter shareable that the menus were given.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Shareable
        if (item.itemId == R.id.share) {
            // In presenter-only mode posterSpeaker is null here, so the presenter record is shared.
            if (!isPresenterOnly) {
                Navigation.openShareable(this, PosterSpeakerShareable(posterSpeaker!!.presenter, appInfo.eventName))
            } else {
                Navigation.openShareable(this, PosterPresenterShareable(posterPresenter, appInfo.eventName))
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Add item to contacts.
     */
    override fun onMenuItemSelected(menuId: String) {
        // Only the "39" menu ID is handled, and only when a speaker exists. Presenter-only screens
        // and all other IDs do nothing here.
        if (menuId == "39") {
            if (posterSpeaker != null) {
                if (AppHelper.isTrueValue(posterSpeaker!!.presenter.addedToContacts)) {
                    Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
                } else {
                    // Create a Contact object to be passed to the add contact task.
                    val displayName = posterSpeaker!!.firstName.plus(" ").plus(posterSpeaker!!.lastName)
                    val email = posterSpeaker!!.email
                    val photoUrl = posterSpeaker!!.photoUrl
                    val cityState = posterSpeaker!!.cityState
                    val organization = posterSpeaker!!.organization
                    val title = posterSpeaker!!.position
                    val contact = Contact(displayName, email, null, photoUrl,
                            null, cityState, organization, title)

                    // Add the contact.
                    var contactAdded = false
                    // contactAdded only means that building and starting the task did not throw.
                    // Any exception is swallowed and reported as failure.
                    try {
                        AddContactTask(contact.encode(), ContactCallback(contact, 8)).execute()
                        contactAdded = true
                    } catch (e: Exception) {
                        // Do nothing.
                    }

                    // Display the result.
                    if (contactAdded) {
                        Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()

                        // Set the flag so we don't attempt to add the contact again.
                        posterSpeaker!!.presenter.addedToContacts = "1"

                        // Save the updated poster presenter.
                        searchHelper.save(posterSpeaker)
                    } else {
                        Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * The filter argument is unused. Results are sorted case-insensitively by posterTitleSorting
     * and scoped to the account's client and event IDs. Speakers match by posterPresenterName.
     * Presenters are matched by mapping harvesterId to a schedule entry and using its harvestPID.
     * The result is also kept in speakerList for showResults.
     */
    override fun filterItems(filter: CharSequence?): List<PosterData>? {
        val sessionState = SessionState()
        sessionState.setPageToken(String.format("%s COLLATE NOCASE", "posterTitleSorting"))
        if (!isPresenterOnly) {
            sessionState.putLabel("posterPresenterName", posterSpeaker!!.presenter.posterPresenterName)
        } else {
            val presenterData = posterPresenter
            val schedule = PosterPresenterSchedulePresenter(EventScribeApplication.getInstance(), conference)
            // A null harvesterId skips the schedule lookup, so scheduleData stays null.
            var sid = presenterData!!.harvesterId
            var scheduleData: PosterPresenterScheduleData? = null
            if (sid != null) {
                scheduleData = schedule.findByHarvSid(sid)
            }
            // sid is reused for the PID. With no schedule match the filter value is an empty
            // string, not null.
            sid = ""
            if (scheduleData != null) {
                sid = scheduleData.harvestPID
            }
            sessionState.putLabel("posterHarvesterPID", sid)
        }
        sessionState.putLabel("appClientID", EventScribeApplication.getAccountDetails().appClientID)
        sessionState.putLabel("appEventID", EventScribeApplication.getAccountDetails().appEventID)
        speakerList = posterRepository.loadSpeakers(sessionState)
        return speakerList
    }

    /**
     * This hook and the three after it return constants that switch off the base class's session
     * info bar, bookmark filter and search.
     */
    override fun hasSessionInfoBar(): Boolean {
        return false
    }

    protected override fun getSearchLayoutResId(): Int {
        return R.layout.speaker_view
    }

    override fun hasBookmarkFilter(): Boolean {
        return false
    }

    override fun hasSearch(): Boolean {
        return false
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
