/*
 * Lists a presentation's speakers so the user can pick whose slides or handout to open, depending
 * on the material type given. onCreate first copies per-speaker slide, handout, audio and unlock
 * details from the presentation data onto the passed PresenterData objects. It then hands that
 * same list to SlideAdapter, so both the rows and onSpeakerClicked read the enriched values.
 * onSpeakerClicked maps a list position back to that list and either shows a toast or opens the
 * material.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.view.Window
import android.widget.ListView
import android.widget.TextView
import app.exhibitor.SpeakerItemClickListener
import app.navigation.Navigation
import app.util.AppHelper
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dialogs.Material
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.PresenterData
import slides.ui.SlideAdapter
import java.io.File

class PresenterSlidesDialog(
    private val context: Context,
    private val speakers: ArrayList<PresenterData>,
    private val conference: Conference,
    private val presentation: Presentation,
    private val configInfo: ConfigInfo,
    private val audioUnlocked: Boolean,
    private val materialType: Material,
) : Dialog(context, com.velnevio.eventsatfmi.R.style.Theme_AppCompat_Light_Dialog_Alert) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_presenter_slides)

        var hasSlides: Boolean
        var handoutVersion: Int
        var hasAudio: Boolean

        // The header colours come from the config, and parseColor throws IllegalArgumentException
        // for an invalid colour string.
        findViewById<TextView>(R.id.chooseSpeakerSlidesHeader)!!.setBackgroundColor(Color.parseColor(configInfo.navBgColor))
        findViewById<TextView>(R.id.chooseSpeakerSlidesHeader)!!.setTextColor(Color.parseColor(configInfo.navFgColor))

        val presentationData = presentation.getPresentationData()

        // Only speakers that have slide speaker data are updated; the others keep whatever flags
        // they already carried. Every hid must parse as an integer, or parseInt throws
        // NumberFormatException.
        for (speaker in speakers) {
            if (presentationData.getSlideSpeakerDataForSpeaker(
                    Integer.parseInt(
                        speaker.getHid(),
                    ),
                ) != null
            ) {
                hasSlides =
                    presentationData.getHasSlidesForSpeaker(Integer.parseInt(speaker.getHid()))
                speaker.setHasSlides(hasSlides)
                val slideSpeakerData =
                    presentationData.getSlideSpeakerDataForSpeaker(Integer.parseInt(speaker.getHid()))
                // The force-unwrap cannot fail here, because the same lookup was checked for null
                // just above.
                handoutVersion = slideSpeakerData!!.handoutVersion
                speaker.setHandoutVersion(handoutVersion)
                hasAudio = presentationData.hasAudio(Integer.parseInt(speaker.getHid()))
                speaker.setHasAudio(hasAudio)
                // The aal level and the unlock-code result belong to the presentation, so every
                // matched speaker receives the same values.
                speaker.setaAlLevel(presentation.getPresentationData().aal)
                speaker.setHasAudioUnlockCode(presentation.userHasCorrectAudioUnlockCode())
            }
        }

        val adapter = SlideAdapter(
            context,
            speakers,
            configInfo,
            materialType,
        )
        findViewById<ListView>(R.id.speakersList)!!.adapter = adapter

        findViewById<ListView>(R.id.speakersList)!!.onItemClickListener = SpeakerItemClickListener(this, 1)
    }

    /**
     * position indexes the speakers list in the same order it was given to the adapter.
     */
    fun onSpeakerClicked(position: Int) {
        val speaker = speakers[position]

        // Material types other than Slides and Handouts fall to the empty branch and do nothing.
        when (materialType) {
            Material.Slides -> if (!speaker.hasSlides()) {
                AppHelper.showToast(context, "This Speaker has no slides")
            } else {
                val hid = speaker.getHid()
                Navigation.openSlides(
                    context,
                    presentation,
                    0,
                    conference,
                    audioUnlocked,
                    Integer.parseInt(hid),
                )
            }

            // A handout version of 0 or below means there is no handout. For example, version 0
            // shows the toast, while version 2 goes on to open the PDF.
            Material.Handouts -> if (speakers[position].handoutVersion <= 0) {
                AppHelper.showToast(context, "This Speaker has no handout")
            } else {
                val hid = speaker.getHid()
                val handoutVersion = speaker.handoutVersion
                // A copy already in the public Downloads folder, with the name
                // AppHelper.getFileNameFromUrl derives from the PDF URL, is opened directly.
                // Otherwise the URL for this hid and version is opened as a link.
                val dir = Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS,
                )
                val file = File(
                    dir,
                    AppHelper.getFileNameFromUrl(
                        presentation.getPDFUrl(hid, handoutVersion),
                    ),
                )
                if (file.exists()) {
                    Navigation.openPdf(context, file)
                } else {
                    val href = presentation.getPDFUrl(hid, handoutVersion)
                    Navigation.openLink(context, href)
                }
            }

            else -> {}
        }
    }
}
