/*
 * Binds a list of CommissionReport items into item_commission rows. Each row shows the provider
 * name, the service name and the amount followed by a percent sign, and Glide loads the provider
 * logo from a remote path built from provider_logo. The whole list is swapped at once through
 * setData.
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
import com.dorvelin.harshpe.data.model.CommissionReport

class CommissionAdapter(private var commissionList: List<CommissionReport>) :
    RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder>() {

    // List mein till data aate hi adapter mein update karne ka function
    fun setData(newList: List<CommissionReport>) {
        this.commissionList = newList
        // Rebinds every row without diffing, so this costs the same for any size of change.
        notifyDataSetChanged() // Ye screen par data reload kar dega
    }

    inner class CommissionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imgLogo: ImageView = view.findViewById(R.id.imgProviderLogo)
        val tvProviderName: TextView = view.findViewById(R.id.tvProviderName)
        val tvServiceName: TextView = view.findViewById(R.id.tvServiceName)
        val tvAmountValue: TextView = view.findViewById(R.id.tvAmountValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommissionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_commission, parent, false)
        return CommissionViewHolder(view)
    }

    /**
     * Glide shows the network icon as a placeholder until the logo loads, and it keeps showing it
     * if the load fails.
     */
    override fun onBindViewHolder(holder: CommissionViewHolder, position: Int) {
        val item = commissionList[position]

        holder.tvProviderName.text = item.provider_name
        holder.tvServiceName.text = item.service_name
        // The percent sign is appended as text, so an amount_value of 2.5 displays as "2.5%".
        holder.tvAmountValue.text = "${item.amount_value}%"

        // Image loading logic
        Glide.with(holder.itemView.context)
            .load("https://logos.example/provider_logo/${item.provider_logo}")
            .placeholder(R.drawable.ic_network)
            .into(holder.imgLogo)
    }

    /**
     * Returns the size of whichever list setData last installed.
     */
    override fun getItemCount(): Int = commissionList.size
}
