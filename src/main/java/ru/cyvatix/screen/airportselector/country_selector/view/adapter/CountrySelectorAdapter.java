/*
 * Renders a mixed list of header and city items in a RecyclerView. View-type lookup, holder
 * creation and binding all go to an AdapterDelegatesManager, and the delegates registered in the
 * constructor decide how each item is drawn. The adapter itself only holds the current list and
 * reports its size.
 */
package ru.cyvatix.screen.airportselector.country_selector.view.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.screen.airportselector.country_selector.model.CountryItem;

public class CountrySelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<CountryItem> items = new ArrayList<>();
	public AdapterDelegatesManager<List<CountryItem>> delegatesManager = new AdapterDelegatesManager<>();

	public CountrySelectorAdapter() {
		delegatesManager.addDelegate(new HeaderCountryDelegate());
		delegatesManager.addDelegate(new CityItemDelegate());
	}

	/**
	 * Replaces the list by reference and calls no notify method, so the caller must notify the
	 * adapter after setting items or the RecyclerView keeps showing stale rows.
	 */
	public void setAdapterItems(List<CountryItem> items) {
		this.items = items;
	}

	@Override
	public int getItemViewType(int position) {
		return delegatesManager.getItemViewType(items, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return delegatesManager.onCreateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		delegatesManager.onBindViewHolder(items, position, holder);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

}
