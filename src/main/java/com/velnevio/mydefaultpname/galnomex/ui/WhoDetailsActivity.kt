/*
 * Shows one person record, chosen by the "whoId" intent extra, with its photo, composed name,
 * position, organization, location, HTML bio and custom fields. onCreate builds the labels before
 * calling super.onCreate, and setupViews later reads them for the title. When presenter config is
 * present, it also builds a secondary menu, and that menu sends its selections back to
 * onMenuItemSelected. Selecting "39" adds the person to the device contacts and saves the added
 * flag through WhoManager.
 */
package com.velnevio.mydefaultpname.galnomex.ui

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.image.ProgressImageListener
import app.dravoria.ActionBarFactory
import app.menu.MenuState
import app.navigation.MessageException
import app.util.AppHelper
import app.util.Contact
import app.callbacks.ContactCallback
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.banners.BannerViewBinder
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.menu.MenuSelectionListener
import com.velnevio.mydefaultpname.menu.MenuViewBuilder
import com.velnevio.mydefaultpname.galnomex.WhoData
import com.velnevio.mydefaultpname.galnomex.WhoItem
import com.velnevio.mydefaultpname.galnomex.WhoManager
import com.velnevio.mydefaultpname.galnomex.WhoShareable
import app.util.UiHelpers
import image.display.AddContactTask
import image.display.ImageConfigBuilder

open class WhoDetailsActivity : BaseActivity(), MenuSelectionListener {
    /**
     * Wraps the configured labels, and setupViews looks up the screen title by number.
     */
    private lateinit var labels: MessageException
    private lateinit var whoManager: WhoManager
    /**
     * Taken from whoItem in onCreate. Its addedToContacts flag is changed here and written back
     * through whoManager.
     */
    private lateinit var whoData: WhoData
    /**
     * Nullable, but onCreate dereferences it with !!, so an id with no matching item throws there.
     */
    internal var whoItem: WhoItem? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        labels = MessageException(configInfo.labels)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.who_view)

        whoManager = WhoManager(applicationContext, conference)
        whoItem = whoManager.getItem(intent.getStringExtra("whoId"))
        whoData = whoItem!!.data
        val imageView = findViewById<ImageView>(R.id.bio_pic)!!
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        // The photo is requested only when whoPhoto has text, from WHO_BASE_URL plus that value.
        // The listener is given the progress bar.
        if (AppHelper.hasText(whoData.whoPhoto)) {
            val configBuilder = ImageConfigBuilder()
            configBuilder.setCacheOnDisk(true)
            configBuilder.setCacheInMemory(true)
            configBuilder.setRoundedCorners()
            configBuilder.resetCache()
            val config = configBuilder.build()
            analytics.displayImageWithOptionsAndListener(
                imageView,
                ProgressImageListener(progressBar),
                config,
                WHO_BASE_URL + whoData.whoPhoto
            )
        } else {
            // Both views are hidden so that no empty frame or idle spinner is left.
            imageView.visibility = View.GONE
            progressBar.visibility = View.GONE
        }

        val name = findViewById<TextView>(R.id.name)!!
        val whoData = whoData
        val nameText = StringBuilder()
        // first name, middle initial, last name, suffix and credentials
        if (AppHelper.hasText(whoData.whoFN)) {
            nameText.append(whoData.whoFN)
        }
        // The middle initial gets a trailing period. For example, Ann, B, Cole, Jr and PhD give
        // "Ann B. Cole Jr, PhD".
        if (AppHelper.hasText(whoData.whoMI)) {
            nameText.append(" ").append(whoData.whoMI).append('.')
        }
        if (AppHelper.hasText(whoData.whoLN)) {
            nameText.append(" ").append(whoData.whoLN)
        }
        if (AppHelper.hasText(whoData.whoSU)) {
            nameText.append(" ").append(whoData.whoSU)
            // The comma is added only when both a suffix and credentials exist, so a suffix alone
            // gives "Cole Jr".
            if (AppHelper.hasText(whoData.whoCR)) {
                nameText.append(",")
            }
        }
        if (AppHelper.hasText(whoData.whoCR)) {
            nameText.append(" ").append(whoData.whoCR)
        }
        name.text = nameText.toString()
        val position = findViewById<TextView>(R.id.position)!!
        val whoPO = whoData.whoPO
        // The last argument is the raw value 8, which is View.GONE.
        UiHelpers.setTextOrHide(position, whoPO, whoPO, 8)
        findViewById<TextView>(R.id.organization)!!.text = whoData.whoORG
        val cityAndState = findViewById<TextView>(R.id.city_state_tv)!!
        val cityStateText = AppHelper.joinNonEmpty(whoData.whoCity, whoData.whoST)
        UiHelpers.setTextOrHide(cityAndState, cityStateText, cityStateText, View.GONE)
        val country = findViewById<TextView>(R.id.country_tv)!!
        // Exactly "United States" or "US" hides the country (the match is case-sensitive). Other
        // values go through setTextOrHide.
        if ("United States" == whoData.whoCountry || "US" == whoData.whoCountry) {
            country.visibility = View.GONE
        } else {
            val whoCountry = whoData.whoCountry
            UiHelpers.setTextOrHide(country, whoCountry, whoCountry, View.GONE)
        }
        // The secondary menu is built only when presenterJson has text.
        if (AppHelper.hasText(configInfo.presenterJson)) {
            showSecondaryMenu()
        }

        // A null bio becomes "" before HTML parsing.
        findViewById<TextView>(R.id.bio)!!.text = Html.fromHtml(whoData.whoBio ?: "")
        // custom fields
        val customFieldsLL = findViewById<LinearLayout>(R.id.custom_fields_ll)!!
        // Each custom field string becomes its own white TextView, appended in list order.
        for (str in whoData.whoWhosCustomFields) {
            val textView = TextView(this)
            textView.text = str
            textView.setTextColor(Color.WHITE)
            customFieldsLL.addView(textView)
        }
    }

    /**
     * MenuState carries the share text, the shareable item and the callbacks. Registering this
     * activity as the menu action routes selections to onMenuItemSelected. conference!! throws if
     * no conference is set.
     */
    private fun showSecondaryMenu() {
        val menuState = MenuState(this)
        menuState.setConference(conference)
        menuState.setEventTask(WhoTaskListener(this))
        menuState.setMenuAction(this)
        menuState.setShareMessage(whoData.whoLI)
        menuState.setAccountDetails(EventScribeApplication.getAccountDetails())
        menuState.setShareable(WhoShareable(whoItem))
        val backgroundImg = findViewById<ImageView>(R.id.secondary_menu_background_iv)!!
        val menuIcons = findViewById<LinearLayout>(R.id.secondary_menu_icons)!!
        val secondaryMenu = findViewById<RelativeLayout>(R.id.secondary_menu)!!
        val menuBuilder = MenuViewBuilder()
        menuBuilder.setActivity(this)
        menuBuilder.setImageLoader(analytics)
        menuBuilder.setConference(conference)
        menuBuilder.setLabel(conference!!.config.whoJson)
        menuBuilder.setImageView(backgroundImg)
        menuBuilder.setRelativeLayout(secondaryMenu)
        menuBuilder.setLinearLayout(menuIcons)
        menuBuilder.setCallbackHandler(menuState)
        val renderer = menuBuilder.createRenderer()
        renderer.render()
    }

    /**
     * The action bar title comes from label 24, and the banner is resolved under the "Default"
     * key.
     */
    final override fun setupViews() {
        menuHelper = ActionBarFactory.create(16, conference)
        menuHelper.setTitle(labels.getLabel(24))
        val bannerView = BannerViewBinder(appInfo, bannerView, analytics, tileHelper)
            .resolveBanner("Default")
        setBannerView(bannerView)
    }

    /**
     * Only feature "39" is handled, and all other ids are ignored.
     */
    final override fun onMenuItemSelected(featureId: String) {
        when (featureId) {
            "39" -> {
                // The saved flag keeps repeat selections from adding the same contact twice.
                val alreadyAdded = whoData.addedToContacts
                if (alreadyAdded) {
                    Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
                } else {
                    var addedSuccessfully = false
                    val localWhoData = whoData
                    // The display name is first and last name joined by a space.
                    val contact = Contact(
                        localWhoData.whoFN + " " + localWhoData.whoLN, localWhoData.whoCell,
                        null, localWhoData.whoPhoto, localWhoData.whoEmail, localWhoData.whoCity,
                        localWhoData.whoORG, localWhoData.whoPO
                    )
                    // Success only means that encoding and starting the task did not throw. The
                    // task's own later result does not change the toast or the flag. Exceptions
                    // are swallowed and lead to the failure toast.
                    try {
                        val saveContactURI = contact.encode()
                        AddContactTask(saveContactURI, ContactCallback(contact, 8)).execute()
                        addedSuccessfully = true
                    } catch (ex: Exception) {
                    }
                    if (addedSuccessfully) {
                        Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                        // The flag is saved through whoManager so later visits still see the
                        // contact as added.
                        whoData.addedToContacts = true
                        whoManager.update(whoData)
                    } else {
                        Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Prefix that whoPhoto is appended to when building the photo URL.
         */
        private const val WHO_BASE_URL = "http://www.photo-uploads.example/Uploads/portal/photos/"
    }
}
