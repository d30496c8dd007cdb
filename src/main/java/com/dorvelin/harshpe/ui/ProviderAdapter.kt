/*
 * An ArrayAdapter that draws each Provider with the item_provider layout, both for the selected
 * view and for dropdown rows. Both paths go through createView, which fills the name and loads the
 * logo with Glide from a fixed base URL plus provider_logo.
 */
package com.dorvelin.harshpe.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.dorvelin.harshpe.R

class ProviderAdapter(context: Context, private val providers: List<Provider>) :
    ArrayAdapter<Provider>(context, 0, providers) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return createView(position, convertView, parent)
    }

    private fun createView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused when one is passed in, and a new one is inflated only when it
        // is null.
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_provider, parent, false)

        // Items are read from the constructor's providers list, which is also the list handed to
        // ArrayAdapter.
        val item = providers[position]
        val logo = view.findViewById<ImageView>(R.id.imgLogo)
        val name = view.findViewById<TextView>(R.id.tvName)

        // Glide shows the placeholder until the remote logo has loaded.
        name.text = item.provider_name

        // Load logo from URL
        Glide.with(context)
            .load("https://rechargeapp.example/provider_logo/${item.provider_logo}")
            .placeholder(R.drawable.ic_network)
            .into(logo)

        return view
    }
}
