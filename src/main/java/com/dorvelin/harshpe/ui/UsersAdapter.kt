/*
 * Shows users one item_user row each and reports taps through the onClick callback given at
 * construction. setData swaps the whole list and redraws it. Rows fill in placeholders where a
 * field is null.
 */
package com.dorvelin.harshpe.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.model.UserData

class UsersAdapter(
    private var users: List<UserData>,
    private val onClick: (UserData) -> Unit
) : RecyclerView.Adapter<UsersAdapter.ViewHolder>() {

    fun setData(newList: List<UserData>) {
        users = newList
        notifyDataSetChanged()
    }

    /**
     * Looks up the four text views once per holder, so binding a recycled row needs no further
     * searches.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvName: TextView = view.findViewById(R.id.tvName)
        val tvMobile: TextView = view.findViewById(R.id.tvMobile)
        val tvRole: TextView = view.findViewById(R.id.tvRole)
        val tvBalance: TextView = view.findViewById(R.id.tvBalance)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_user, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val user = users[position]

        // Null names become empty and the joined result is trimmed. A first name alone leaves no
        // trailing space, and two null names give an empty string.
        holder.tvName.text = "${user.first_name ?: ""} ${user.last_name ?: ""}".trim()
        holder.tvMobile.text = user.mobile_number ?: "-"
        holder.tvRole.text = user.role_name ?: "-"
        // A null balance shows ₹0.0.
        holder.tvBalance.text = "₹${user.wallet_balance ?: 0.0}"

        // Tapping a user opens the fund transfer for them.
        holder.itemView.setOnClickListener { onClick(user) }
    }

    override fun getItemCount(): Int = users.size
}
