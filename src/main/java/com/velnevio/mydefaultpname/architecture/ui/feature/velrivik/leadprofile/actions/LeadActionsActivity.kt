/*
 * Shows a lead's tags in a grid, lets the user toggle them, and saves the merged tag list for the
 * lead named by the LeadAccountID intent extra. onCreate binds views, themes the header, wires two
 * LeadActionsObservers to the view model's results and requests the lead's tags. onTagsResult then
 * builds the LeadTagAdapter in showTags. Tag clicks arrive through the adapter's subject in
 * onTagClicked, which keeps selectedTagIds, and saveTags folds those ids into leadTags before
 * handing the string to updateActionTags.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.AppHelper
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.ActionClickListener
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import dagger.android.AndroidInjection
import javax.inject.Inject
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import viewmodel.ViewModelFactory

class LeadActionsActivity : BaseActivity() {

    companion object {
        const val INITIAL_STATE = 0

        // Entry point for the save button's click listener.
        @JvmStatic fun onActionClick(activity: LeadActionsActivity) = activity.saveTags()
    }

    @BindView(R.id.btnSave)
    lateinit var saveButton: TextView

    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.tagsRecyclerView)
    lateinit var tagsRecyclerView: RecyclerView

    @set:Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: LeadActionsViewModel

    /**
     * Comma-separated tag ids the lead had when loaded; empty until showTags runs.
     */
    private var leadTags: String = ""
    /**
     * Ids the user toggled on this screen, in click order; a second click removes an id again.
     */
    private var selectedTagIds: ArrayList<Int> = ArrayList()

    fun saveTags() {
        // With no toggled ids, saving does nothing. The LeadAccountID extra must be present, since
        // !! throws on null.
        if (selectedTagIds.isNotEmpty()) {
            val leadAccountId = intent.getStringExtra("LeadAccountID")
            if (leadTags.isNotEmpty()) {
                val tagsList: ArrayList<String>
                // Spaces are stripped before splitting, so "3, 5" becomes ["3","5"]; without a
                // comma, the whole string is a single id.
                if (leadTags.contains(",")) {
                    @Suppress("UNCHECKED_CAST")
                    tagsList = leadTags.replace(" ", "").split(",") as ArrayList<String>
                } else {
                    tagsList = ArrayList()
                    tagsList.add(leadTags)
                }
                // Toggle each selected tag against the lead's existing tags
                for (tagId in selectedTagIds) {
                    // Worked example: leadTags "3,5" with selected [5, 7] removes "5" and appends
                    // "7", giving "3,7".
                    if (tagsList.contains(tagId.toString())) {
                        tagsList.remove(tagId.toString())
                        continue
                    }
                    tagsList.add(tagId.toString())
                }
                val finalTags = TextUtils.join(",", tagsList)
                viewModel.updateActionTags(leadAccountId!!, finalTags)
            } else {
                // With no existing tags, the selected ids are joined as they are, e.g. [4, 9] →
                // "4,9".
                val finalTags = TextUtils.join(",", selectedTagIds)
                viewModel.updateActionTags(leadAccountId!!, finalTags)
            }
        }
    }

    /**
     * Called by the observer for leadTagsResult. A null payload on success leaves the grid unbuilt
     * but still hides the spinner.
     */
    fun onTagsResult(resource: Resource<String?>) {
        when (resource.status) {
            Status.LOADING -> onDataChanged()
            Status.SUCCESS -> {
                val tags = resource.data
                if (tags != null) {
                    showTags(tags)
                }
                hideLoading()
            }
            Status.ERROR -> hideLoading()
            else -> {}
        }
    }

    private fun showTags(leadTags: String) {
        this.leadTags = leadTags
        // A fresh adapter is built on every successful load, replacing any earlier one.
        val adapter = LeadTagAdapter()
        // When populateTags returns -1 the screen closes itself after 3000 ms, and the setup below
        // still runs in the meantime.
        if (adapter.populateTags(leadTags, false) == -1) {
            Handler(Looper.getMainLooper())
                .postDelayed({ finish() }, 3000L)
        }
        adapter.expanded = true
        // The header holder uses this value as its text color.
        adapter.selectedPosition = resources.getColor(R.color.black, null)
        // The subject emits tag ids; each is cast to Int and passed to onTagClicked.
        adapter.subject.subscribe { tagId -> onTagClicked(tagId as Int) }
        // 100 columns; TagSpanSizeLookup decides how many of them each item takes.
        val manager = GridLayoutManager(this, 100)
        manager.spanSizeLookup = TagSpanSizeLookup(adapter)
        tagsRecyclerView.setHasFixedSize(true)
        tagsRecyclerView.layoutManager = manager
        tagsRecyclerView.adapter = adapter
    }

    fun onTagClicked(tagId: Int) {
        if (selectedTagIds.contains(tagId)) {
            selectedTagIds.remove(tagId)
        } else {
            selectedTagIds.add(tagId)
        }
        // The save button is visible only while at least one id is toggled.
        if (selectedTagIds.isNotEmpty()) {
            saveButton.visibility = View.VISIBLE
        } else {
            saveButton.visibility = View.GONE
        }
    }

    public override fun hideLoading() {
        // The guard makes this a no-op after finish(), as when the observer hides loading right
        // after finishing.
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    public override fun onDataChanged() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Injection precedes super.onCreate so viewModelFactory is set before the view model is
        // requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_profile_actions)
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            LeadActionsViewModel::class.java
        )
        checkSponsorViews()

        saveButton.setOnClickListener(ActionClickListener(this, 1))

        // Observer id 0 handles save results, and id 1 handles the loaded tags.
        viewModel.actionTagsResult.observe(
            this,
            LeadActionsObserver(this, 0)
        )
        viewModel.leadTagsResult.observe(
            this,
            LeadActionsObserver(
                this,
                1
            )
        )

        val leadId =
            intent.getStringExtra("LeadAccountID")
        // Without the extra, no tags are requested and the grid stays empty.
        if (leadId != null) {
            viewModel.getLeadTags(leadId)
        }
    }

    /**
     * Gives every header text and icon the navigation foreground color, and the header the
     * background color when one is set. Color.parseColor throws IllegalArgumentException on a
     * value it cannot parse.
     */
    private fun checkSponsorViews() {
        val configInfo: ConfigInfo = this.configInfo
        val header = findViewById<ConstraintLayout>(R.id.header)!!
        // Only direct children of the header are recolored; nested views keep their colors.
        for (i in 0 until header.childCount) {
            val h = header.getChildAt(i)
            if (h is TextView) {
                h.setTextColor(Color.parseColor(configInfo.navFgColor))
            } else if (h is ImageView) {
                DrawableCompat.setTint(h.drawable, Color.parseColor(configInfo.navFgColor))
            }
        }
        if (AppHelper.hasText(configInfo.navBgColor)) {
            val headerBackgroundColor = Color.parseColor(configInfo.navBgColor)
            header.background = ColorDrawable(headerBackgroundColor)
        }
    }

    override fun setupViews() {}

    @OnClick(R.id.close_screen)
    fun closeScreen() {
        finish()
    }
}
