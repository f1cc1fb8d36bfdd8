/*
 * Wraps one object of varying type and offers methods that each work on it, with kind recording
 * which role the instance was built for. Most methods cast wrapped to the type they need, so a
 * method must only be called on an instance built around that type, or the cast throws. The roles
 * include looking up account ids through the database helper, measuring the screen and action bar
 * through a Context, and running an Rx request whose loading, success and error states go to a
 * BehaviorSubject. Other roles build ContactInfo objects that blank phones or email when a role
 * check fails, and read or write countries through a state data source. The remaining roles sync
 * leads, post to a Handler and open a URL.
 */
package app.intents

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.GridLayout
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProfileLocations.Country
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.BoostRoleChecker
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.badges.BadgeListView
import com.velnevio.mydefaultpname.booths.speakers.BoothSpeakerData
import com.velnevio.mydefaultpname.documents.DocumentBookmarkToggle
import com.velnevio.mydefaultpname.documents.DocumentDao
import com.velnevio.mydefaultpname.documents.DocumentData
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.team_members.TeamMember
import com.velnevio.eventsatfmi.R
import app.bookmark.ui.BookmarkActions
import app.bookmark.ui.BookmarkActionsFactory
import app.callback.ResultConsumer
import app.contact.ContactInfo
import app.contract.DataSource
import app.net.protocol.EmptyParams
import app.session.DatabaseHelper
import app.view.ViewUtils
import database.SelectAllQuery
import y3.DoubleOperation
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.internal.observers.ConsumerSingleObserver
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import com.velnevio.mydefaultpname.architecture.data.entity.local.velrivik.LeadEntity
import app.velrivik.LeadEntityMapper
import velrivik.LeadRepository
import app.velrivik.rx.LeadSyncFunction
import statedata.StateDataSource
import results.ResourceError
import app.util.AppHelper
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.net.URLConnection
import java.sql.SQLException
import java.util.Arrays
import java.util.Locale

// [kind] selects the role this instance plays; [wrapped] holds the object that role works on.
class ContactHelper(private var wrapped: Any?, @JvmField var kind: Int) : BadgeListView,
    DoubleOperation, BookmarkActionsFactory {

    /**
     * Wraps the database helper with kind 10; the findAccountIdBy methods need this form.
     */
    constructor(database: DatabaseHelper) : this(database, 10)

    // Runs the call after the params' precondition and publishes loading, success and error states to the subject.
    constructor(
        params: DataSource? = EmptyParams(),
        source: () -> SingleSource<*>,
        thread: Scheduler = Schedulers.io()
    ) : this(BehaviorSubject.create<Any>(), 11) {
        // The precondition completes before the call is created and run; loading is emitted when
        // the precondition is subscribed, so observers see LOADING before any result. Without
        // params there is no precondition.
        val call = Completable.wrap(params?.getSource() ?: Completable.complete())
            .doOnSubscribe { emitLoading(this) }
            .andThen(Single.defer<Any> { source.invoke() as SingleSource<Any> })
            .subscribeOn(thread)
        // Results are observed on the Android main thread, so the success and error consumers, and
        // whatever they push to the subject, run there, while the work itself runs on the given
        // scheduler.
        val mainThread = AndroidSchedulers.mainThread()
        val observed: Single<Any> = call.observeOn(mainThread)
        val onSuccess = ResultConsumer(this, 0)
        val onError = ResultConsumer(this, 1)
        // Subscribing here starts the request as soon as the instance is built; callers only need
        // to read getSubject afterwards.
        observed.subscribe(ConsumerSingleObserver<Any>(onSuccess, onError))
    }

    /**
     * Wraps the lead repository with kind 9, as needed by syncLeads and saveLeads.
     */
    constructor(repository: LeadRepository) : this(repository, 9)

    /**
     * The wrapped object comes from createTarget, so kind 5 yields a main-looper Handler, kind 17
     * yields null and any other kind an empty HashMap.
     */
    constructor(kind: Int) : this(createTarget(kind), kind)

    constructor(resources: Resources) : this(resources, 16)

    /**
     * Returns the account id of the first user whose memberID matches, or -1 when no user matches
     * or its accountID is null; a non-numeric accountID makes parseInt throw
     * NumberFormatException.
     */
    @Throws(SQLException::class)
    fun findAccountIdByMemberId(memberId: String): Int {
        val dao = (wrapped as DatabaseHelper).getAppUserDao()
        val builder = dao.queryBuilder()
        builder.where().eq("memberID", memberId)
        val user = dao.queryForFirst(builder.prepare()) as AppUser?

        if (user != null && user.accountID != null) {
            val accountID = user.accountID
            // The stored id is a string and is parsed here, so the int result depends on it
            // holding only digits.
            return Integer.parseInt(accountID)
        }
        return -1
    }

    @Throws(SQLException::class)
    fun findAccountIdByName(email: String?, firstName: String?, lastName: String?): Int {
        val dao = (wrapped as DatabaseHelper).getAppUserDao()
        val builder = dao.queryBuilder()
        builder.where().eq("email", email).or().eq("emailCore", email).and().eq("firstName", firstName).and()
            .eq("lastName", lastName)
        val user = dao.queryForFirst(builder.prepare()) as AppUser?

        if (user != null && user.accountID != null) {
            val accountID = user.accountID
            return Integer.parseInt(accountID)
        }
        return -1
    }

    @Throws(SQLException::class)
    fun findAccountIdByRegId(regId: String): Int {
        val dao = (wrapped as DatabaseHelper).getAppUserDao()
        val builder = dao.queryBuilder()
        builder.where().eq("regID", regId)
        val user = dao.queryForFirst(builder.prepare()) as AppUser?

        if (user != null && user.accountID != null) {
            val accountID = user.accountID
            return Integer.parseInt(accountID)
        }
        return -1
    }

    // Number of action buttons that fit, growing with the screen size.
    fun actionButtonLimit(): Int {
        // The thresholds are in dp. Example: a 360x640 screen passes the outer test, passes the
        // inner test since 360 < 500, and returns 3; at width 320 it returns 2; at width 540 the
        // inner test fails and it returns 4. Width above 600, such as a 640x360 landscape phone,
        // fails the outer test and returns 5.
        val configuration = (wrapped as Context).resources.configuration
        val screenWidthDp = configuration.screenWidthDp
        val screenHeightDp = configuration.screenHeightDp
        if (configuration.smallestScreenWidthDp <= 600 && screenWidthDp <= 600
            && (screenWidthDp <= 960 || screenHeightDp <= 720) && (screenWidthDp <= 720 || screenHeightDp <= 960)
        ) {
            if (screenWidthDp < 500 && (screenWidthDp <= 640 || screenHeightDp <= 480)
                && (screenWidthDp <= 480 || screenHeightDp <= 640)
            ) {
                if (screenWidthDp >= 360) {
                    return 3
                }
                return 2
            }
            return 4
        }
        return 5
    }

    // State names of the given country, led by a "State" placeholder entry.
    fun getStateNames(countryName: String?): ArrayList<String> {
        // Every country whose name matches ignoring case adds its states, so duplicates add twice,
        // and no match leaves only the placeholder.
        val list = ArrayList<String>()
        for (item in getCountries()) {
            val country = item as Country
            if (country.countryName.equals(countryName, ignoreCase = true)) {
                val states = country.states
                for (state in states) {
                    list.add(state.stateName)
                }
            }
        }
        // The placeholder is inserted after the loop, so it always sits at index 0 and the real
        // states start at index 1.
        list.add(0, "State")
        return list
    }

    fun actionBarHeight(): Int {
        // Reads the ActionBar style resolved from actionBarStyle; the typed array must be
        // recycled, which happens only after both values are read.
        val array = (wrapped as Context).obtainStyledAttributes(null, androidx.appcompat.R.styleable.ActionBar, R.attr.actionBarStyle, 0)
        val layoutDimension = array.getLayoutDimension(13, 0)
        val resources = (wrapped as Context).resources
        // When tabs are not embedded the height is capped by the stacked maximum; otherwise the
        // raw style value is used unchanged.
        val height = if (!embedsTabs()) {
            Math.min(layoutDimension, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height))
        } else {
            layoutDimension
        }
        array.recycle()
        return height
    }

    override fun create(o: Any): BookmarkActions {
        val data = o as DocumentData
        // Requires wrapped to be a DocumentDao and the argument to be DocumentData; each call
        // builds a new toggle bound to that DAO.
        return DocumentBookmarkToggle(data, wrapped as DocumentDao)
    }

    /**
     * hideEmail and hideCellPhone only skip copying those fields. restrictContact additionally
     * clears email and both phones to empty strings unless the role check allows phones. Because
     * of short-circuiting, wrapped is cast to BoostRoleChecker only when restrictContact is true.
     */
    fun appUserToContact(user: AppUser, restrictContact: Boolean, hideEmail: Boolean, hideCellPhone: Boolean): ContactInfo {
        val contact = ContactInfo()
        contact.setFirstName(user.firstName)
        contact.setLastName(user.lastName)
        if (!hideEmail) {
            contact.setEmail(user.email)
        }
        contact.setWebsite(user.website)
        contact.setBio(user.bio)
        contact.setTwitter(user.twitter)
        contact.setFacebook(user.facebook)
        contact.setLinkedIn(user.linkedIn)
        contact.setBlog(user.blog)
        if (!hideCellPhone) {
            contact.setCellPhone(user.cellPhone)
        }
        contact.setOfficePhone(user.officePhone)
        contact.setOrganization(user.organization)
        contact.setPosition(user.position)
        contact.setAccountId(user.accountID)
        contact.setUsername(user.username)
        contact.setCity(user.city)
        contact.setState(user.state)
        // Clearing happens after all copying, so it overrides values set above, including the
        // office phone that hideCellPhone leaves in place.
        if (restrictContact && !(wrapped as BoostRoleChecker).isBoostAppUserPhone()) {
            contact.setEmail("")
            contact.setCellPhone("")
            contact.setOfficePhone("")
        }
        return contact
    }

    /**
     * The office phone is never copied from the speaker, so it stays unset when the role check
     * passes and becomes an empty string when it fails.
     */
    fun posterSpeakerToContact(speaker: PosterSpeaker): ContactInfo {
        val contact = ContactInfo()
        contact.setFirstName(speaker.firstName)
        contact.setLastName(speaker.lastName)
        contact.setBio(speaker.bio)
        contact.setCellPhone(speaker.cellPhone)
        contact.setOrganization(speaker.organization)
        contact.setPosition(speaker.position)
        contact.setUsername(speaker.username)
        contact.setHarvesterId(speaker.harvesterId)
        contact.setFacebook(speaker.facebook)
        contact.setEmail(speaker.email)
        contact.setLinkedIn(speaker.linkedIn)
        contact.setTwitter(speaker.twitter)
        contact.setWebsite(speaker.website)
        contact.setWebsite2(speaker.website2)
        if (!(wrapped as BoostRoleChecker).isBoostPresenterPhone()) {
            contact.setCellPhone("")
            contact.setOfficePhone("")
        }
        return contact
    }

    /**
     * Mirrors posterSpeakerToContact field for field with the presenter's short-named fields, and
     * applies the same presenter phone check.
     */
    fun presenterToContact(presenter: PosterPresenterData): ContactInfo {
        val contact = ContactInfo()
        contact.setFirstName(presenter.fn)
        contact.setLastName(presenter.ln)
        contact.setBio(presenter.bio)
        contact.setCellPhone(presenter.cellPhone)
        contact.setOrganization(presenter.org)
        contact.setPosition(presenter.pos)
        contact.setUsername(presenter.username)
        contact.setHarvesterId(presenter.harvesterId)
        contact.setFacebook(presenter.fb)
        contact.setEmail(presenter.email)
        contact.setLinkedIn(presenter.lin)
        contact.setTwitter(presenter.twitter)
        contact.setWebsite(presenter.web)
        contact.setWebsite2(presenter.web2)
        if (!(wrapped as BoostRoleChecker).isBoostPresenterPhone()) {
            contact.setCellPhone("")
            contact.setOfficePhone("")
        }
        return contact
    }

    /**
     * Copies all team member fields, then builds the message header and blanks the contact
     * channels.
     */
    fun teamMemberToContact(member: TeamMember, details: AccountDetails): ContactInfo {
        val contact = ContactInfo()
        contact.setFirstName(member.firstName)
        contact.setLastName(member.lastName)
        contact.setMiddleName(member.middleName)
        contact.setEmail(member.email)
        contact.setMemberType(member.teamMemberType)
        contact.setWebsite(member.website)
        contact.setBio(member.bio)
        contact.setTwitter(member.twitter)
        contact.setFacebook(member.facebook)
        contact.setLinkedIn(member.linkedIn)
        contact.setBlog(member.blog)
        contact.setCellPhone(member.cellPhone)
        contact.setOfficePhone(member.officePhone)
        contact.setOrganization(member.organization)
        contact.setPosition(member.position)
        contact.setAccountId(member.accountId)
        // The header uses the account's full first name and only the upper-cased first letter of
        // the last name: first name "A" and last name "bcd" give "Message from A B:". If either
        // name lacks text, the header is an empty string.
        contact.setMessageHeader(
            if (AppHelper.hasText(details.accountFirstName) && AppHelper.hasText(details.accountLastName))
                String.format(
                    "Message from %s %s:", details.accountFirstName,
                    details.accountLastName.substring(0, 1).uppercase(Locale.getDefault())
                )
            else ""
        )
        // When the team member role check fails, email and both phones become empty strings, but
        // the message header is kept.
        if (!(wrapped as BoostRoleChecker).isBoostTeamMemberPhone()) {
            contact.setEmail("")
            contact.setCellPhone("")
            contact.setOfficePhone("")
        }
        return contact
    }

    override fun toString(): String {
        // Only kind 19 treats wrapped as a URL; every other kind falls back to the default Object
        // string.
        return when (kind) {
            19 -> (wrapped as URL).toString()
            else -> super.toString()
        }
    }

    fun updateCountries() {
        // Reads every stored country and writes each back through the same data source, one update
        // per country.
        for (country in getCountries()) {
            (wrapped as StateDataSource).update(country as Country)
        }
    }

    fun syncLeads(params: EmptyParams): Completable {
        // The lead ids and the app's event and client ids are read when this method is called;
        // mapping and saving only run once the returned Completable is subscribed.
        val leadList = (wrapped as LeadRepository).fetchLeadIds()
        val eventID = EventScribeApplication.getAppInfo().eventID
        val clientID = EventScribeApplication.getAppInfo().clientID
        val mappedList = leadList.map(LeadEntityMapper(1, eventID, clientID))
        val saveStep = LeadSyncFunction(this, 3)
        // flatMapCompletable subscribes to one saving step per mapped item, and an error in any
        // step fails the returned Completable.
        return mappedList.flatMapCompletable(saveStep as Function<Any, Completable>)
    }

    @Throws(SQLException::class)
    fun findAccountIdByEmail(email: String): Int {
        val dao = (wrapped as DatabaseHelper).getAppUserDao()
        val builder = dao.queryBuilder()
        // Matches the address against either the email or the emailCore column, and returns the
        // first match's account id, or -1 as in the other lookups.
        builder.where().eq("email", email).or().eq("emailCore", email)
        val user = dao.queryForFirst(builder.prepare()) as AppUser?

        if (user != null && user.accountID != null) {
            val accountID = user.accountID
            return Integer.parseInt(accountID)
        }
        return -1
    }

    fun halfScreenWidth(): Int {
        // Integer division drops the remainder: a width of 1081 pixels gives 540.
        return (wrapped as Context).resources.displayMetrics.widthPixels / 2
    }

    fun stackedTabMaxWidth(): Int {
        return (wrapped as Context).resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_tab_max_width)
    }

    /**
     * An unchecked cast that holds for instances built by the request constructor, whose wrapped
     * object is the subject.
     */
    fun getSubject(): BehaviorSubject<Result<*>> {
        return wrapped as BehaviorSubject<Result<*>>
    }

    fun unwrap(): Any? {
        return wrapped
    }

    fun embedsTabs(): Boolean {
        return (wrapped as Context).resources.getBoolean(R.bool.abc_action_bar_embed_tabs)
    }

    @Throws(IOException::class)
    fun openConnection(): URLConnection {
        // Each call opens a new connection on the wrapped URL; IOException from opening it
        // propagates to the caller.
        return (wrapped as URL).openConnection()
    }

    fun saveCountries(countries: Array<Country>) {
        (wrapped as StateDataSource).insertAll(Arrays.asList(*countries))
    }

    /**
     * To cancel later with cancelCallbacks, the same Runnable instance must be passed, since
     * removal matches by instance.
     */
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        (wrapped as Handler).postDelayed(runnable, delayMillis)
    }

    override fun render() {
        ViewUtils.setZeroSize(wrapped as GridLayout)
    }

    // Imperial body mass index: weight in pounds, height in inches.
    override fun apply(source: Double, target: Double): Double {
        // Example: 150 pounds at 65 inches gives 150 * 703 / 4225, about 24.96.
        return source * 703.0 / (target * target)
    }

    fun cancelCallbacks(runnable: Runnable) {
        (wrapped as Handler).removeCallbacks(runnable)
    }

    fun targetsOldSdk(): Boolean {
        return (wrapped as Context).applicationInfo.targetSdkVersion < 14
    }

    fun getCountries(): List<Country> {
        // SelectAllQuery returns every stored country; getStateNames and updateCountries both go
        // through this read.
        return (wrapped as StateDataSource).query(SelectAllQuery())
    }

    companion object {
        @JvmStatic
        fun emitLoading(owner: ContactHelper) {
            (owner.wrapped as BehaviorSubject<Any>).onNext(Result(Result.Status.LOADING, null, null))
        }

        @JvmStatic
        fun saveLeads(owner: ContactHelper, list: List<*>): Completable {
            val repository = owner.wrapped as LeadRepository
            // The list is cast unchecked, so every element must be a LeadEntity or the repository
            // fails when it reads them.
            return repository.saveLeads(list as List<LeadEntity>)
        }

        @JvmStatic
        fun emitError(owner: ContactHelper, e: Throwable) {
            val subject = owner.wrapped as BehaviorSubject<Any>
            e.printStackTrace()
            val message = e.message
            // A null or empty message falls back to the localized message, then to a fixed text:
            // an exception with message "" and no localized message yields "Something went wrong".
            val localizedMessage = if (message == null || message.length == 0) {
                e.localizedMessage ?: "Something went wrong"
            } else {
                e.message ?: "Something went wrong"
            }
            // The original throwable is wrapped in a new Exception, so readers of the error find
            // it as that exception's cause.
            val error = ResourceError(localizedMessage, Exception(e))
            // The ERROR Result is emitted before completing the subject. Once the subject
            // completes, it ignores later onNext calls, and new subscribers get only the
            // completion signal, not this Result.
            subject.onNext(Result(Result.Status.ERROR, null, error))
            (owner.wrapped as BehaviorSubject<Any>).onComplete()
        }

        @JvmStatic
        fun emitSuccess(owner: ContactHelper, data: Any?) {
            (owner.wrapped as BehaviorSubject<Any>).onNext(Result(Result.Status.SUCCESS, data, null))
            (owner.wrapped as BehaviorSubject<Any>).onComplete()
        }

        @JvmStatic
        fun boothSpeakerToContact(boothSpeaker: BoothSpeakerData): ContactInfo {
            // Unlike the other converters, this one applies no role check, so email and both
            // phones are always copied; biography maps to bio and workPhone to the office phone.
            val contact = ContactInfo()
            contact.setFirstName(boothSpeaker.firstName)
            contact.setLastName(boothSpeaker.lastName)
            contact.setBio(boothSpeaker.biography)
            contact.setOfficePhone(boothSpeaker.workPhone)
            contact.setCellPhone(boothSpeaker.cellPhone)
            contact.setOrganization(boothSpeaker.organization)
            contact.setPosition(boothSpeaker.position)
            contact.setEmail(boothSpeaker.email)
            return contact
        }

        @JvmStatic
        fun fromContext(context: Context): ContactHelper {
            // Uses kind 1 with the Context wrapped, which suits the methods that cast wrapped to
            // Context.
            return ContactHelper(context, 1)
        }

        // Object held for the given kind when constructed from the kind alone.
        private fun createTarget(kind: Int): Any? {
            // Only kind 5 builds a Handler and kind 17 yields null; every other kind gets a fresh
            // empty HashMap.
            return when (kind) {
                5 -> {
                    val mainLooper = Looper.getMainLooper()
                    val handler: Handler
                    // From API 28 the asynchronous main-thread Handler comes from the public
                    // factory; earlier versions reach the three-argument constructor by
                    // reflection, passing true for the boolean.
                    if (Build.VERSION.SDK_INT >= 28) {
                        handler = Handler.createAsync(mainLooper)
                    } else {
                        handler = try {
                            Handler::class.java
                                .getDeclaredConstructor(
                                    Looper::class.java,
                                    Handler.Callback::class.java,
                                    Boolean::class.javaPrimitiveType
                                )
                                .newInstance(mainLooper, null, true)
                        } catch (e: InvocationTargetException) {
                            // A failure thrown inside the constructor is rethrown as itself when
                            // it is a RuntimeException or Error, and otherwise wrapped. This catch
                            // must precede the ReflectiveOperationException one, since
                            // InvocationTargetException is a subclass of it.
                            val cause = e.cause
                            if (cause is RuntimeException) {
                                throw cause
                            }
                            if (cause is Error) {
                                throw cause
                            }
                            throw RuntimeException(cause)
                        } catch (e: ReflectiveOperationException) {
                            // If the constructor cannot be found or called, a warning is logged
                            // and a plain main-looper Handler is used instead, so the caller still
                            // gets a working Handler.
                            Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                            Handler(mainLooper)
                        }
                    }
                    handler
                }
                17 -> null
                else -> HashMap<Any, Any>()
            }
        }
    }
}
