/*
 * Shows a list of strings as tappable items, with exactly one position highlighted. selected
 * starts at 0, so the first item is highlighted before any tap. A tap stores that row's position
 * and redraws every row so the old highlight clears, then passes the row's text to onClick.
 */
package com.dorvelin.harshpe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvelin.harshpe.R

class TypeAdapter(
    private val list: List<String>,
    private val onClick: (String) -> Unit
) : RecyclerView.Adapter<TypeAdapter.Holder>() {

    private var selected = 0

    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val tv: TextView = v.findViewById(R.id.tvType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_type, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, pos: Int) {
        // The background is set in both branches because a recycled view would otherwise keep its
        // previous highlight.
        holder.tv.text = list[pos]
        holder.tv.setBackgroundResource(
            if (selected == pos) R.drawable.bg_category_selected else R.drawable.bg_category_unselected
        )

        holder.tv.setOnClickListener {
            selected = pos
            notifyDataSetChanged()
            // The callback gets the item's text, not its index, and runs after the redraw is
            // requested.
            onClick(list[pos])
        }
    }

    override fun getItemCount() = list.size
}
