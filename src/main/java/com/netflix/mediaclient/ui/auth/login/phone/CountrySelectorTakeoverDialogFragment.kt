package com.netflix.mediaclient.ui.auth.login.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.code
import com.netflix.mediaclient.ui.auth.login.id
import com.netflix.mediaclient.ui.widget.NetflixDialogFragment

// Full-screen list of the countries of the login configuration; the one picked becomes the current country code.
class CountrySelectorTakeoverDialogFragment : NetflixDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val activity = requireActivity()
        val viewModel = ViewModelProvider(activity, SdkAuthViewModelFactory(activity))[SdkAuthViewModel::class.java]
        val selected = arguments?.getString(ARG_COUNTRY_ID)
        val countries = (viewModel.countries.value ?: emptyList()).map {
            PhoneCodeListWrapper(PhoneCode(it.id, it.phoneInfo?.code ?: "", it.name ?: ""), it.id.equals(selected, ignoreCase = true))
        }
        val list = ListView(activity)
        list.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_single_choice,
            countries.map { "${it.phoneCode.name.ifEmpty { it.phoneCode.id }} ${it.phoneCode.code}" })
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        val index = countries.indexOfFirst { it.currentLocation }
        if (index >= 0) list.setItemChecked(index, true)
        list.setOnItemClickListener { _, _, position, _ ->
            viewModel.currentCountryCode.value = countries[position].phoneCode
            dismiss()
        }
        return list
    }

    override fun onStart() {
        super.onStart()
        setFullScreen()
    }

    companion object {
        private const val ARG_COUNTRY_ID = "countryId"

        fun newInstance(countryId: String?): CountrySelectorTakeoverDialogFragment =
            CountrySelectorTakeoverDialogFragment().apply {
                arguments = Bundle().apply { putString(ARG_COUNTRY_ID, countryId) }
            }
    }
}
