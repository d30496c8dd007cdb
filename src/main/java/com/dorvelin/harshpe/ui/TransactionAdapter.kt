/*
 * Shows transaction reports in a RecyclerView, one item_transaction row per report. setData swaps
 * in a whole new list and redraws every row. ViewHolder looks up each row's views once, and
 * onBindViewHolder fills them from a report. Binding sets the amount texts, picks the UTR line's
 * text, colors the status, and loads the provider logo with Glide, showing a placeholder until it
 * arrives.
 */
package com.dorvelin.harshpe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.model.TransactionReport

class TransactionAdapter(private var transactions: List<TransactionReport>) :RecyclerView.Adapter<TransactionAdapter.ViewHolder>() {
    /**
     * The adapter keeps the given list itself instead of a copy. notifyDataSetChanged rebinds
     * every visible row without per-item animations.
     */
    fun setData(newList: List<TransactionReport>) {
        transactions = newList
        notifyDataSetChanged()
    }

    /**
     * Each child view is found once, when the row is inflated, so binding a recycled row does not
     * search the view tree again.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgLogo: ImageView = view.findViewById(R.id.imgProviderLogo)
        val tvProvider: TextView = view.findViewById(R.id.tvProviderName)
        val tvNumber: TextView = view.findViewById(R.id.tvNumber)
        val tvAmount: TextView = view.findViewById(R.id.tvAmount)
        val tvCommission: TextView = view.findViewById(R.id.tvCommission)
        val tvClosing: TextView = view.findViewById(R.id.tvClosingBalance)
        val tvStatus: TextView = view.findViewById(R.id.tvStatus)
        val tvDate: TextView = view.findViewById(R.id.tvDate)
        val tvUtr: TextView = view.findViewById(R.id.tvUtr)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_transaction, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // RecyclerView only binds positions below getItemCount, so indexing the current list stays
        // in range.
        val item = transactions[position]

        holder.tvProvider.text = item.provider_name
        holder.tvNumber.text = item.number
        // Values are shown in their plain string form with only a rupee prefix and no number
        // formatting. For example, a total_amount of 100.5 shows as "₹100.5".
        holder.tvAmount.text = "₹${item.total_amount}"
        holder.tvCommission.text = "Commission: ₹${item.commission}"
        holder.tvClosing.text = "Closing: ₹${item.closing_balance}"
        // The status text is shown as received. Below, it is lowercased and colored: "success" is
        // green, "failed" or "failure" is red, and anything else, such as "pending", is gray.
        // Every branch sets a color, which matters because a recycled row would otherwise keep its
        // old color.
        holder.tvStatus.text = item.status
        holder.tvDate.text = item.created_at

        // ✅ Logic: Check if operator_id is "Low Balance"
        if (item.operator_id.equals("Low Balance", ignoreCase = true)) {
            // The match ignores case, so "LOW BALANCE" also replaces the id with this message.
            holder.tvUtr.text = "Sorry for convenience, please try again sometime"
        } else {
            // For any other value, including an empty one, the operator id is shown as it is.
            holder.tvUtr.text = item.operator_id // UTR ya Transaction ID
        }

        // Status Colors
        when (item.status.lowercase()) {
            "success" -> holder.tvStatus.setTextColor(
                holder.itemView.context.getColor(android.R.color.holo_green_dark)
            )
            "failed", "failure" -> holder.tvStatus.setTextColor(
                holder.itemView.context.getColor(android.R.color.holo_red_dark)
            )
            else -> holder.tvStatus.setTextColor(
                holder.itemView.context.getColor(android.R.color.darker_gray)
            )
        }

        // Provider Logo
        Glide.with(holder.itemView.context)
            .load("https://app.example/provider_logo/${item.provider_logo}")
            .placeholder(R.drawable.ic_network)
            .into(holder.imgLogo)
    }
    /**
     * An empty list shows no rows.
     */
    override fun getItemCount(): Int = transactions.size
}
