/*
 * Shows a lead's qualifying questions for answering and saves the answers when they change. The
 * view model loads the question data, and handleLeadQuestionsResult builds one row per question
 * inside llQuestions: tappable options for multiChoice questions, an EditText for freeResponse
 * questions, and an empty placeholder for any other type. All rows read and edit the answer lists
 * inside currentAnswers. The multi-choice click handlers change those lists in place.
 * initialAnswers holds a separate copy of the answers that existed before. On save, onSaveBtnClick
 * checks each question's minSelects and compares currentAnswers with initialAnswers, then either
 * asks the view model to save, closes the screen, or marks the failing questions in red.
 * leadQuestionsData must be loaded before the save logic does anything, and the answers and
 * validation flag survive recreation through the saved instance state.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.forEach
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import butterknife.BindView
import butterknife.OnClick

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import com.google.gson.Gson

import dagger.android.AndroidInjection
import javax.inject.Inject
import app.log.Logger
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.util.AppHelper
import viewmodel.ViewModelFactory

import java.io.Serializable
import java.util.ArrayList

class LeadQuestionsActivity : BaseActivity() {

    @BindView(R.id.btnSave) lateinit var btnSave: TextView
    @BindView(R.id.header) lateinit var header: ConstraintLayout
    @BindView(R.id.llQuestions) lateinit var llQuestions: LinearLayout
    @BindView(R.id.loading) lateinit var loading: LinearLayout

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: LeadQuestionsViewModel

    /**
     * Bundle keys under which onSaveInstanceState stores the working answers and the validation
     * flag; onCreate reads them back.
     */
    private val selectedAnswersKey = "selectedAnswerList"
    private val validationPassedKey = "isMinSelectValidationPassed"

    private lateinit var leadQuestionsData: LeadQuestionsData
    /**
     * Working answers, with one LeadAnswer per question after a load. The answer widgets edit
     * these inner lists in place, so this list is what gets saved and serialized. It must not
     * share inner lists with initialAnswers, or the change check on save would always see them as
     * equal.
     */
    private var currentAnswers: List<LeadAnswer> = emptyList()

    /** Keeps track of the original answers the user may have already had for questions */
    private var initialAnswers: List<LeadAnswer> = emptyList()

    /**
     * Starts true and turns false after a save attempt with an unmet minimum. While it is false,
     * rebuilt rows and answer taps recheck minimums, so red titles update live until a save
     * passes.
     */
    private var minSelectValidationPassed: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentViewAndBind(R.layout.activity_lead_question)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadQuestionsViewModel::class.java)
        // Question data goes to handleLeadQuestionsResult, which shows the spinner while loading
        // and builds the rows on success.
        viewModel.getLeadQuestionsData().observe(this, Observer { handleLeadQuestionsResult(it) })
        // The save result shows the spinner while loading and closes the screen on success. Any
        // other status only hides the spinner, so the user's answers stay on screen.
        viewModel.getSaveLeadQuestionsResult().observe(this, Observer {
            when (it.status) {
                Result.Status.LOADING -> onDataChanged()
                Result.Status.SUCCESS -> {
                    hideLoading()
                    finish()
                }
                else -> hideLoading()
            }
        })

        // Get state from saved instance state (if needed)
        if (savedInstanceState?.getSerializable(selectedAnswersKey) != null) {
            // Restores the answers as they were edited before recreation.
            // handleLeadQuestionsResult later keeps them because the list is not empty, and the
            // restored flag makes rebuilt rows show red titles again if a save had failed.
            currentAnswers = savedInstanceState.getSerializable(selectedAnswersKey) as List<LeadAnswer>
            minSelectValidationPassed = savedInstanceState.getBoolean(validationPassedKey)
        }
        // Fetches only when the view model holds no data yet; after recreation the observer
        // receives the stored value again instead of a second request being made. Without a
        // LeadAccountID extra, nothing is requested.
        if (viewModel.getLeadQuestionsData().value == null) {
            val leadAccountID = intent.getStringExtra("LeadAccountID")
            leadAccountID?.let {
                viewModel.getLeadQuestionsData(it)
            }
        }
    }

    override fun setupViews() {
        // Nothing to do here since we handle creation of views once we
        // get the resource from the view model
    }

    @OnClick(R.id.btnCancel)
    fun onCancelBtnClick() {
        finish()
    }

    @OnClick(R.id.btnSave)
    fun onSaveBtnClick() {
        // The checks below read leadQuestionsData, so a tap before the first successful load does
        // nothing.
        if (!::leadQuestionsData.isInitialized) return
        var areAllMinSelectsMet = true

        // Walks the rendered rows, each tagged with its Question. validateMinSelects recolors
        // every title and the loop does not stop early, so every failing question turns red, not
        // only the first one.
        for (childNum in 0 until llQuestions.childCount) {
            val child = llQuestions.getChildAt(childNum)
            val question = child.tag as Question
            validateMinSelects(question)
            val minSelects = question.minSelects
            if ((minSelects != null) && (minSelects > 0)) {
                val answersForQuestion =
                    findAnswersForQuestion(question.id, currentAnswers)
                if (answersForQuestion.size < minSelects) {
                    areAllMinSelectsMet = false
                }
            }
        }

        // Kept so that later taps and row rebuilds know whether to recheck minimums.
        minSelectValidationPassed = areAllMinSelectsMet
        if (areAllMinSelectsMet) {
            val anyQuestionsWereModified: Boolean
            var found = false
            for (index in leadQuestionsData.questions.indices) {
                val questionID = leadQuestionsData.questions[index].id
                val newAnswers = findAnswersForQuestion(questionID, currentAnswers)
                val oldAnswers = findAnswersForQuestion(questionID, initialAnswers)

                // Order is ignored here. Old [A, B] against new [B, A] matches in size and
                // containment and counts as unchanged, while old [A] against new [B] fails
                // containment and counts as modified.
                if (newAnswers.size != oldAnswers.size || !newAnswers.containsAll(oldAnswers)) {
                    // Found a question that was not answered before or the question
                    // and user is now changing it's answer
                    found = true
                    break
                }
            }
            anyQuestionsWereModified = found

            // Unchanged answers close the screen without a request. Changed answers are sent as
            // JSON of the whole currentAnswers list, and the save observer closes the screen on
            // success. accountID must be non-null, because the !! throws otherwise.
            if (anyQuestionsWereModified) {
                viewModel.saveLeadQuestionsData(
                    leadQuestionsData.lead.accountID!!,
                    Gson().toJson(currentAnswers))
            } else {
                finish()
            }
        } else {
            // The red titles this message refers to were set by the validateMinSelects calls in
            // the loop above.
            AppHelper.showToast(this, "The questions highlighted in red need attention before saving")
        }
    }

    /**
     * Recolors one question's title: red when it has fewer answers than minSelects and black
     * otherwise. Questions with a null or zero minimum keep their color. It finds the row by its
     * Question tag and takes child 0 as the title, so it must only run after that row has been
     * added to llQuestions.
     */
    private fun validateMinSelects(question: Question) {
        val minSelects = question.minSelects
        if ((minSelects != null) && (minSelects > 0)) {
            val answersForQuestion =
                findAnswersForQuestion(question.id, currentAnswers)
            val actualLayout = llQuestions.findViewWithTag<ViewGroup>(question)

            val textView = actualLayout.getChildAt(0) as TextView
            if (answersForQuestion.size < minSelects) {
                textView.setTextColor(ContextCompat.getColor(this, R.color.red))
            } else {
                textView.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }
    }

    // MARK - Helpers

    private fun refreshAnswerColors(ll: ViewGroup, answers: ArrayList<String>) {

        // Matches options by their displayed text, so options with identical text always share a
        // color. The 1dp separator views are plain Views, and the TextView check skips them.
        for (j in 0 until ll.childCount) {
            val child = ll.getChildAt(j)

            if (child is TextView) {
                val answer = child.text.toString()

                if (answers.contains(answer)) {
                    // Mark selected options
                    child.setTextColor(ContextCompat.getColor(this, R.color.selection_color))
                } else {
                    // Non-selected
                    child.setTextColor(ContextCompat.getColor(this, R.color.black))
                }
            }
        }
    }

    /**
     * Builds one LeadAnswer for every question in question order, each with a fresh copy of that
     * question's answers or an empty list. For example, questions 1 and 2 with saved answers only
     * for 1 as [A] give [(1, [A]), (2, [])]. The copies keep initialAnswers and currentAnswers
     * from sharing lists, and the entry for each question means every lookup in the result finds a
     * list that can be edited. It reads leadQuestionsData, so it must run after that field is set.
     */
    private fun toLeadAnswers(leadAnswers: List<LeadAnswer>?): List<LeadAnswer> {
        val newAnswers = ArrayList<LeadAnswer>()
        for (i in leadQuestionsData.questions.indices) {
            val questionID = leadQuestionsData.questions[i].id
            val answersForQuestion =
                findAnswersForQuestion(questionID, leadAnswers)

            val newAnswersForQuestion = ArrayList(answersForQuestion)

            newAnswers.add(
                LeadAnswer(
                    questionID,
                    newAnswersForQuestion
                )
            )
        }
        return newAnswers.toList()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the answers as edited so far together with the validation flag; onCreate restores
        // both.
        outState.putSerializable(selectedAnswersKey, currentAnswers as Serializable?)
        outState.putBoolean(validationPassedKey, minSelectValidationPassed)
    }

    override fun hideLoading() {
        // Skips the view change once the activity is finishing or destroyed, since observed
        // results can still arrive then.
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.INVISIBLE
        }
    }

    override fun onDataChanged() {
        // Serves as the loading state for both the question fetch and the save, with the same
        // guard as hideLoading.
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    companion object {

        const val DEFAULT_INDEX = 0

        // Entry point for LeadQuestionsObserver.
        @JvmStatic
        fun handleLeadQuestionsData(activity: LeadQuestionsActivity, resource: Resource<LeadQuestionsData>) =
            activity.handleLeadQuestionsResult(resource)

        /**
         * @param resource -> Resource<LeadQuestionsData> holding data needed to render views
         */
        fun LeadQuestionsActivity.handleLeadQuestionsResult(resource: Resource<LeadQuestionsData>) {

            // Declared as an extension inside the companion, so it can read and set the activity's
            // private fields directly.
            when (resource.status) {
                Result.Status.LOADING -> onDataChanged()
                Result.Status.SUCCESS -> {

                    hideLoading()

                    // The !! means a SUCCESS result must carry data. The field is set first, so
                    // later code may use it from here on, even on the empty-questions path below.
                    leadQuestionsData = resource.data!!

                    val configInfo = leadQuestionsData.configInfo
                    val header = findViewById<ConstraintLayout>(R.id.header)!!
                    // Tints only direct TextView and ImageView children of the header with
                    // navFgColor, and other child types keep their look. The background changes
                    // only when navBgColor has text.
                    header.forEach {
                        if (it is TextView) {
                            // navFgColor, and navBgColor when set, must be strings Color.parseColor
                            // accepts, such as "#RRGGBB". Otherwise parseColor throws.
                            it.setTextColor(Color.parseColor(configInfo.navFgColor))
                        } else if (it is ImageView) {
                            DrawableCompat.setTint(
                                it.drawable,
                                Color.parseColor(configInfo.navFgColor)
                            )
                        }
                    }
                    if (AppHelper.hasText(configInfo.navBgColor)) {
                        header.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))
                    }

                    val leadQuestions: List<Question>? = leadQuestionsData.questions
                    // With no questions, the screen shows a toast, stays up for 3 seconds and then
                    // closes. The return skips building any rows.
                    if (leadQuestions.isNullOrEmpty()) {
                        Logger.logDebug("lead questions is empty")
                        Toast.makeText(
                            this,
                            "No Qualifying Questions were setup for this booth",
                            Toast.LENGTH_SHORT
                        ).show()
                        Handler(Looper.getMainLooper())
                            .postDelayed({ finish() }, 3000L)
                        return
                    }

                    val existingAnswers = leadQuestionsData.lead.leadAnswerList

                    // If user already had answers to the questions previously, keep track of original answers
                    initialAnswers = toLeadAnswers(existingAnswers)

                    if(currentAnswers.isEmpty()) {
                        // currentAnswers is empty on a fresh load,
                        // if onSaveInstanceState was called it will have saved data so we don't override
                        currentAnswers = toLeadAnswers(existingAnswers)
                    }

                    // Clears old rows, so a repeated delivery of the data, such as after
                    // recreation, does not add a second set.
                    llQuestions.removeAllViews()

                    // Each question becomes a vertical row whose child 0 is the numbered title and
                    // whose child 1 is the answer widget. validateMinSelects relies on that order.
                    leadQuestionsData.questions.forEach { question ->
                        val layout = LinearLayout(this)
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            12.00f,
                            resources.displayMetrics
                        )
                            .toInt()

                        layout.layoutParams = layoutParams
                        layout.orientation = LinearLayout.VERTICAL

                        val topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            10.00f,
                            resources.displayMetrics
                        )
                            .toInt()

                        // Uses the 1-based position, two spaces and the title, so the third
                        // question reads "3  " followed by its title.
                        val questionTitle =
                            "${leadQuestionsData.questions.indexOf(question) + 1}  ${question.title}"

                        // view starts as the title and is then replaced by the widget chosen
                        // below. That widget is added to the row as the second child.
                        var view: View = TextView(this).apply {
                            this.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                this.topMargin = topMargin
                            }
                            text = questionTitle
                            textSize = 14f
                            setTextColor(ContextCompat.getColor(this@handleLeadQuestionsResult, R.color.attendee_profile_text))
                            setTypeface(null, Typeface.BOLD)
                        }
                        layout.addView(view)

                        when (question.type) {
                            "multiChoice" -> {
                                // Multi Choice, directly edits the list of answers (just for this question) from LeadAnswer list
                                val answerList =
                                    findAnswersForQuestion(question.id, currentAnswers)

                                val answers = question.answers ?: ArrayList()

                                // A missing maxSelects means single choice, which onAnswerClicked
                                // treats as a toggle.
                                val maxSelects = question.maxSelects ?: 1

                                val answerLayout = LinearLayout(this)
                                view = answerLayout
                                answerLayout.layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                    .apply {
                                        this.topMargin = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            8.00f,
                                            resources.displayMetrics
                                        ).toInt()
                                    }

                                answerLayout.orientation = LinearLayout.VERTICAL
                                answerLayout.background =
                                    ContextCompat.getDrawable(
                                        this,
                                        R.drawable.lead_questions_background
                                    )

                                // Options are separated by 1dp lines with none after the last, so
                                // three options give five children: option, line, option, line,
                                // option.
                                for (answerNum in 0 until answers.count()) {
                                    val currAnswerText = answers[answerNum]

                                    val answerTextView = TextView(this).apply {
                                        this.layoutParams = ViewGroup.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                        )
                                        text = currAnswerText
                                        setTextColor(ContextCompat.getColor(this@handleLeadQuestionsResult, R.color.black)) // Inactive color
                                        val paddingLeft = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            14f,
                                            resources.displayMetrics
                                        ).toInt()
                                        val paddingTop = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            17f,
                                            resources.displayMetrics
                                        ).toInt()
                                        val paddingRight = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            17f,
                                            resources.displayMetrics
                                        ).toInt()
                                        val paddingBottom = paddingTop

                                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                                        background =
                                            ContextCompat.getDrawable(this@handleLeadQuestionsResult, R.drawable.list_selector)
                                        isClickable = true
                                        isFocusable = true
                                        textSize = 17.0f

                                        // Each option's handler captures its own index, so the tap
                                        // is matched back to its text in answers.
                                        setOnClickListener {
                                            onAnswerClicked(
                                                answers,
                                                answerNum,
                                                maxSelects,
                                                this@handleLeadQuestionsResult,
                                                answerLayout,
                                                answerList,
                                                question
                                            )
                                        }
                                    }

                                    answerLayout.addView(answerTextView)

                                    if(answerNum != answers.lastIndex) {
                                        // Create separator
                                        val height = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            1f,
                                            resources.displayMetrics
                                        ).toInt()

                                        val paddingLeft = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            14f,
                                            resources.displayMetrics
                                        ).toInt()

                                        val color = ContextCompat.getColor(this@handleLeadQuestionsResult, R.color.bmi_background_grey)

                                        val v = View(this).apply {
                                            this.layoutParams = LinearLayout.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                height
                                            ).apply {
                                                leftMargin = paddingLeft
                                            }
                                            setPadding(paddingLeft, 0, 0, 0)
                                            background = ColorDrawable(color)
                                        }
                                        answerLayout.addView(v)
                                    }
                                }

                                // Colors the options already chosen, from saved or restored
                                // answers, before the user taps anything.
                                refreshAnswerColors(
                                    answerLayout,
                                    answerList
                                )
                            }
                            "freeResponse" -> {
                                // Free Response, directly edits corresponding LeadAnswer from LeadAnswer list
                                val answersForQuestion = findAnswersForQuestion(question.id, currentAnswers)
                                // Joins all stored strings with no separator and trims the result,
                                // so ["Hello ", "world"] is shown as "Hello world".
                                val existingAnswer = if (answersForQuestion.isNotEmpty()) {
                                    var traversedAnswer = ""
                                    answersForQuestion.forEach {
                                        traversedAnswer += it
                                    }
                                    traversedAnswer.trim()
                                } else {
                                    ""
                                }

                                // Defaults are one visible line and a length filter of
                                // Int.MAX_VALUE, which in practice sets no limit.
                                val maxLines = question.numLinesShown ?: 1
                                val maxChars = question.questionMaxCharacters ?: Int.MAX_VALUE

                                val topMargin = TypedValue.applyDimension(
                                    TypedValue.COMPLEX_UNIT_DIP,
                                    8f,
                                    resources.displayMetrics
                                ).toInt()

                                val layoutParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                ).apply {
                                    this.topMargin = topMargin
                                }

                                val inputFilters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxChars))

                                val editText = EditText(this).apply {
                                    this.layoutParams = layoutParams
                                    this.maxLines = maxLines
                                    this.filters = inputFilters
                                    this.background = ContextCompat.getDrawable(this@handleLeadQuestionsResult, R.drawable.edittext_white_background)
                                    // The text is set before the watcher is attached, so showing
                                    // the stored answer does not reach the watcher as an edit. The
                                    // watcher gets this question's list from currentAnswers.
                                    this.setText(existingAnswer)
                                    this.addTextChangedListener(AnswerTextWatcher(answersForQuestion))
                                }
                                view = editText
                            }
                            else -> {
                                // unknown type, add an empty placeholder view
                                view = View(this).apply {
                                    this.layoutParams = LinearLayout.LayoutParams(0, 0)
                                }
                            }
                        }
                        layout.addView(view)

                        // The Question tag is how onSaveBtnClick and validateMinSelects find this
                        // row and its question.
                        layout.tag = question
                        llQuestions.addView(layout)

                        // After a failed save, rebuilt rows get their red or black title right
                        // away.
                        if (!minSelectValidationPassed) {
                            validateMinSelects(question)
                        }
                    }
                }
                // A load error is handled like an empty question list: a toast, then the screen
                // closes after 3 seconds.
                Result.Status.ERROR -> {
                    hideLoading()
                    Toast.makeText(
                        this,
                        "No Qualifying Questions were setup for this booth",
                        Toast.LENGTH_SHORT
                    ).show()
                    Handler(Looper.getMainLooper())
                        .postDelayed({ finish() }, 3000L)
                }
            }
        }

        /**
         * Returns the answers list of the first LeadAnswer whose questionId matches, without
         * copying it, so callers that change it change that LeadAnswer. A null or empty input, or
         * no match, gives a new empty list tied to nothing.
         */
        private fun findAnswersForQuestion(
            questionID: Int,
            leadAnswers: List<LeadAnswer>?
        ): ArrayList<String> {
            if (leadAnswers.isNullOrEmpty()) return ArrayList()

            var question: ArrayList<String> = ArrayList()

            for (i in leadAnswers.indices) {
                val leadAnswer = leadAnswers[i]
                if (leadAnswer.questionId == questionID) {
                    question = leadAnswer.answers
                    break
                }
            }

            return question
        }

        /**
         * Helper method to handle selecting or deselecting a response for multi selection
         */
        @JvmStatic
        fun onAnswerClicked(
            answers: List<String>,
            answerNum: Int,
            maxSelects: Int,
            context: LeadQuestionsActivity,
            view: LinearLayout,
            answerList: ArrayList<String>,
            question: Question
        ) {
            val correspondingAnswerText = answers[answerNum]

            // With maxSelects 1, a tap toggles the choice: a new option replaces the current one,
            // and tapping the chosen option clears it.
            if (maxSelects == 1) {
                if (!answerList.contains(correspondingAnswerText)) {
                    answerList.clear()
                    answerList.add(correspondingAnswerText)
                } else {
                    answerList.clear()
                }
                context.refreshAnswerColors(view, answerList)
            } else {
                // Otherwise, a new option is added only while fewer than maxSelects are chosen.
                // With maxSelects 3 and [A, B] chosen, tapping C gives [A, B, C], and then tapping
                // D shows the toast and changes nothing. A maxSelects of 0 or less allows no
                // choice at all. Tapping a chosen option always removes it.
                if (!answerList.contains(correspondingAnswerText)) {
                    // Check if possible to pick this allowed answer (maxSelects)
                    if (maxSelects > answerList.size) {
                        answerList.add(correspondingAnswerText)
                        context.refreshAnswerColors(view, answerList)
                    } else {
                        AppHelper.showToast(context, "Can only select 2 choices")
                    }
                } else {
                    answerList.remove(correspondingAnswerText)
                    context.refreshAnswerColors(view, answerList)
                }
            }

            // Once a save has failed, each tap rechecks this question, so its title turns black as
            // soon as the minimum is met.
            if (!context.minSelectValidationPassed) {
                context.validateMinSelects(question)
            }
        }
    }
}
