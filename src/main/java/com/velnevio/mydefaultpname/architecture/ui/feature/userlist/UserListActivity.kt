/*
 * Shows the list of users for the page typed into edtPage. The view model comes from the injected
 * factory. PageTextWatcher loads data and publishes it into the view model's LiveData. The
 * activity observes that LiveData and routes each Result to handleResult, which toggles the
 * progress bar, fills the adapter or shows an alert.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import dagger.android.AndroidInjection
import javax.inject.Inject
import com.velnevio.mydefaultpname.architecture.domain.util.Result as Resource
import app.users.UserList
import viewmodel.ViewModelFactory

class UserListActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    lateinit var edtPage: EditText

    lateinit var viewModel: UserListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injecting before super.onCreate sets viewModelFactory, which ViewModelProvider needs
        // below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_list)

        // The !! calls throw at startup if the layout lacks any of these ids.
        edtPage = findViewById<EditText>(R.id.edtPage)!!
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        progressBar = findViewById<ProgressBar>(R.id.progressBar)!!

        val adapter = UserListAdapter(ArrayList())
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        viewModel = ViewModelProvider(this, viewModelFactory).get(UserListViewModel::class.java)
        // Results are delivered only while this activity is at least started, and the observer is
        // removed when the activity is destroyed.
        viewModel.result.observe(this, Observer{ handleResult(this, adapter, it) })

        // The watcher reads activity.viewModel, so it is attached only after viewModel is
        // assigned.
        edtPage.addTextChangedListener(PageTextWatcher(this))
    }

    companion object {

        const val START_PAGE = 0

        /**
         * Because this is an extension, progressBar refers to the receiver, while activity is used
         * only as the dialog's context.
         */
        fun UserListActivity.handleResult(activity: UserListActivity, userListAdapter: UserListAdapter, result: Resource<*>) {
            when(result.status!!) {
                Result.Status.SUCCESS -> {
                    progressBar.visibility = View.GONE
                    // SUCCESS data must be a non-null UserList, and anything else throws here.
                    val data = result.data!! as UserList
                    userListAdapter.setUsers(data.userList)
                }
                Result.Status.LOADING -> progressBar.visibility = View.VISIBLE
                Result.Status.ERROR -> {
                    progressBar.visibility = View.GONE
                    val error = result.error
                    val errorMessage = error!!.message
                    AlertDialog.Builder(activity)
                        .setTitle("Alert")
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.yes) { dialog, _ -> dialog.dismiss() }
                        .create()
                        .show()
                }
            }
        }

    }
}
