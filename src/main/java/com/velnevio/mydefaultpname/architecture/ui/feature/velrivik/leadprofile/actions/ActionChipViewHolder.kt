/*
 * Renders one tag as a chip in a RecyclerView driven by LeadTagAdapter, reading the tag, the
 * lead's current tag ids and the expanded flag from the adapter. bind fills in the name and marks
 * the chip selected when its tag id is found in adapter.leadTags. It then recolors the first child
 * drawable of the chip's state-list background through applyChipColors. Selected chips take the
 * RGB colors for their category from the branding config, while unselected ones take fixed RGB
 * triples.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions

import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.eventsatfmi.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.attendees.profileEditor.PositionClickListener
import com.velnevio.mydefaultpname.config.velrivik.UiProps

/**
 * The view holder for a single tag chip.
 */
class ActionChipViewHolder(private val adapter: LeadTagAdapter, itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Index of the child drawable in the background's state list whose fill color is
         * rewritten.
         */
        const val INITIAL_STATE = 0
    }


    /**
     * Looked up once per holder; the !! throws if the inflated layout lacks item_action_chip.
     */
    private val chipView: TextView = itemView.findViewById<TextView>(R.id.item_action_chip)!!


    fun bind(position: Int) {
        // The item at position is cast to Tag, so bind must only be called for positions holding a
        // Tag; any other type throws ClassCastException.
        chipView.text = (adapter.items.get(position) as Tag).name
        chipView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        chipView.gravity = Gravity.CENTER

        val tags = adapter.leadTags
        val color = (adapter.items.get(position) as Tag).id

        // mutate() gives this chip its own drawable state, so setting the fill color below does
        // not recolor other chips that share the same background resource.
        val ss = chipView.background.mutate() as StateListDrawable
        @Suppress("CAST_NEVER_SUCCEEDS") val dr =
            ss.constantState as DrawableContainer.DrawableContainerState
        val drawableItems = dr.children
        // If the state list has no children, the chip keeps its current colors and selection.
        if (drawableItems != null && drawableItems.isNotEmpty()) {
            val drawableItem = drawableItems[INITIAL_STATE] as GradientDrawable

            // Selected means adapter.leadTags contains the tag id as a decimal string, e.g. id 7
            // is looked up as "7".
            if (tags.isNotEmpty() && tags.contains(color.toString())) {
                chipView.isClickable = true
                chipView.isSelected = true

                applyChipColors(drawableItem, position, true)
            } else {
                chipView.isSelected = false
                applyChipColors(drawableItem, position, false)
            }
        }

        // Only an expanded adapter gets click handling; the listener carries this position and the
        // adapter.
        if (adapter.expanded) {
            chipView.setOnClickListener(
                PositionClickListener(
                    position,
                    adapter,
                    2
                )
            )
        }
    }

    /**
     * Each color setting is a comma-separated RGB string: spaces are removed, the text is split on
     * commas and the first three parts become Color.rgb arguments, e.g. "12, 34, 56" → "12,34,56"
     * → rgb(12,34,56). Fewer than three parts throws IndexOutOfBoundsException, and a non-integer
     * part throws NumberFormatException.
     */
    private fun applyChipColors(
        drawableItem: GradientDrawable,
        position: Int,
        isSelected: Boolean
    ) {
        // Branding is read from the application config on every call, so a changed config shows on
        // the next bind.
        val velriVikBranding: UiProps = EventScribeApplication.getConfigInfo()
            .getVelriVik()
            .uiProps

        var colorsList: List<String>
        // Singular and plural category names share a branch; any other category leaves both the
        // fill and the text color as they were.
        when ((adapter.items.get(position) as Tag).category) {
            "Product", "Products" -> {
                // Unselected chips get the same fixed fill and text triples in every category.
                colorsList = if (isSelected) {
                    velriVikBranding.productBackgroundColor.replace(" ", "").split(",")
                } else {
                    "206,206,206".split(",")
                }
                drawableItem.setColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )

                colorsList = if (isSelected) {
                    velriVikBranding.productTextColor.replace(" ", "").split(",")
                } else {
                    "255,255,255".split(",")
                }
                chipView.setTextColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )
            }

            "Action", "Actions" -> {
                colorsList = if (isSelected) {
                    velriVikBranding.actionBackgroundColor.replace(" ", "").split(",")
                } else {
                    "206,206,206".split(",")
                }
                drawableItem.setColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )

                colorsList = if (isSelected) {
                    velriVikBranding.actionTextColor.replace(" ", "").split(",")
                } else {
                    "255,255,255".split(",")
                }
                chipView.setTextColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )
            }

            "Qualifier", "Qualifiers" -> {
                colorsList = if (isSelected) {
                    velriVikBranding.qualifierBackgroundColor.replace(" ", "").split(",")
                } else {
                    "206,206,206".split(",")
                }
                drawableItem.setColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )

                colorsList = if (isSelected) {
                    velriVikBranding.qualifierTextColor.replace(" ", "").split(",")
                } else {
                    "255,255,255".split(",")
                }
                chipView.setTextColor(
                    Color.rgb(
                        colorsList[0].toInt(),
                        colorsList[1].toInt(),
                        colorsList[2].toInt()
                    )
                )
            }
        }

    }

}
