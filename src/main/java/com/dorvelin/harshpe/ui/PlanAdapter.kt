/*
 * Binds a fixed list of RechargePlan items to item_plan rows, showing amount, validity and
 * description, and reports a tapped row's plan through onClick. Holder looks up the three
 * TextViews once for each inflated row.
 */
package com.dorvelin.harshpe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvelin.harshpe.R

class PlanAdapter(
    private val list: List<RechargePlan>,
    private val onClick: (RechargePlan) -> Unit
) : RecyclerView.Adapter<PlanAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_plan, parent, false)
        return Holder(v)
    }

    override fun onBindViewHolder(holder: Holder, pos: Int) {
        val p = list[pos]
        // rs is shown exactly as given after the rupee sign. For example, rs "199" displays
        // "₹199".
        holder.amount.text = "₹${p.rs}"
        holder.valid.text = "Validity: ${p.validity}"
        holder.desc.text = p.desc

        // The listener is set again on every bind, so a recycled row reports its current plan and
        // not an earlier one.
        holder.itemView.setOnClickListener {
            onClick(p)
        }
    }

    override fun getItemCount() = list.size

    class Holder(v: View) : RecyclerView.ViewHolder(v) {
        val amount: TextView = v.findViewById(R.id.tvAmount)
        val valid: TextView = v.findViewById(R.id.tvValidity)
        val desc: TextView = v.findViewById(R.id.tvDesc)
    }
}
