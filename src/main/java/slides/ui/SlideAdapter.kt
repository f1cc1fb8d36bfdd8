/*
 * Adapts a list of presenters into rows, each showing a photo, name, organization and a button.
 * The button's label and tint depend on whether the presenter has slides or a handout, as chosen
 * by the material passed in. Colors come from the navigation colors in configInfo.
 */
package slides.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.dialogs.Material
import com.velnevio.mydefaultpname.presenters.PresenterData

import app.util.AppHelper
import image.display.ImageCacheRegistry
import app.view.ViewUtils

class SlideAdapter(
    private val context: Context,
    private val presenters: List<PresenterData>,
    private val configInfo: ConfigInfo,
    private val material: Material
) : BaseAdapter() {
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getCount(): Int {
        return presenters.size
    }

    override fun getItem(position: Int): Any {
        return presenters[position]
    }

    /**
     * Row ids are just positions, so an item's id changes if the list order changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * A new row is inflated on every call; convertView is not reused.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Inflate the xml file
        val rowView: View = inflater.inflate(R.layout.presenter_slide_cell, parent, false)

        val iv = rowView.findViewById<View>(R.id.speaker_iv) as ImageView
        val tv = rowView.findViewById<View>(R.id.speaker_tv) as TextView
        val orgTv = rowView.findViewById<View>(R.id.org_tv) as TextView
        val viewSlidesButton = rowView.findViewById<View>(R.id.viewSlidesButton) as Button
        val slideTextView = rowView.findViewById<View>(R.id.slide_audio_text) as TextView

        slideTextView.visibility = View.GONE
        // Color.parseColor throws IllegalArgumentException if the configured text is not a color
        // it accepts.
        slideTextView.setTextColor(Color.parseColor(configInfo.navBgColor))
        // Takes the first compound drawable, the one at the start of the text. mutate gives this
        // view its own drawable state, so the tint does not reach other views sharing that
        // drawable.
        val drawable = slideTextView.compoundDrawables[0].mutate()
        drawable.setTint(Color.parseColor(configInfo.navBgColor))

        val speaker = presenters[position]
        val loader = ImageCacheRegistry.getOrCreate(0)

        if (AppHelper.hasText(speaker.photo)) {
            val url = "http://media.example/uploads/photos/${speaker.photo}"
            loader.displayImage(iv, url)
        } else {
            // INVISIBLE keeps the image's space, so the text stays aligned with rows that have a
            // photo.
            iv.visibility = View.INVISIBLE
        }

        /* Set the text for the text view */
        tv.text = speaker.fulln
        orgTv.text = speaker.org

        // Only the Slides and Handouts materials change the button; any other value leaves the
        // layout defaults.
        when (material) {
            Material.Slides -> {
                if (!speaker.hasSlides()) {
                    viewSlidesButton.isEnabled = true
                    viewSlidesButton.text = context.getText(R.string.no_slides_button)
                    ViewUtils.tint(ContextCompat.getColor(context, R.color.no_slides_button_bg), viewSlidesButton)
                }  else {
                    viewSlidesButton.isEnabled = false
                    viewSlidesButton.text = context.getText(R.string.view_slides_button)
                    viewSlidesButton.setTextColor(Color.parseColor(configInfo.navFgColor))
                    ViewUtils.tint(Color.parseColor(configInfo.navBgColor), viewSlidesButton)
                    slideTextView.visibility = View.GONE

                    // The audio note shows only for presenters who have both slides and audio.
                    if (speaker.hasAudio()) {
                        slideTextView.visibility = View.VISIBLE
                    } else {
                        slideTextView.visibility = View.GONE
                    }
                }
            }
            Material.Handouts -> {
                // A handout version of zero or below counts as no handout.
                if (speaker.handoutVersion <= 0) {
                    viewSlidesButton.isEnabled = true
                    viewSlidesButton.text = context.getText(R.string.no_handout_button)
                    ViewUtils.tint(ContextCompat.getColor(context, R.color.no_slides_button_bg), viewSlidesButton)
                }  else {
                    viewSlidesButton.isEnabled = false
                    viewSlidesButton.text = context.getText(R.string.view_handout_button)
                    viewSlidesButton.setTextColor(Color.parseColor(configInfo.navFgColor))
                    ViewUtils.tint(Color.parseColor(configInfo.navBgColor), viewSlidesButton)
                }
            }
            else -> {
            }
        }

        // Clearing the transformation method shows the button text as written, without any
        // all-caps transformation a button theme may apply.
        viewSlidesButton.transformationMethod = null
        // This last assignment replaces the enabled state set in the material branches above.
        viewSlidesButton.isEnabled = presenters.size == position
        return rowView
    }
}
