/*
 * Shows a list of AutofillData items as clickable text rows and reports the tapped item to a
 * listener. Each row is inflated from view_autofill and filled with the item's name, first letter
 * capitalised.
 */
package ru.cyvatix.screen.dev_settings.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.api.autofill.AutofillData;
import ru.cyvatix.base.R;
import ru.cyvatix.utils.StringUtils;

public class AutofillAdapter extends RecyclerView.Adapter<AutofillAdapter.ViewHolder> {

    /**
     * The adapter keeps this list by reference and getItemCount reads its size on every call, so
     * edits to the list only show after the usual RecyclerView notify calls.
     */
    public final List<AutofillData> autofillData;
    /**
     * The click lambda reads this field when a row is clicked, not at bind time, so reassigning it
     * changes later clicks. A null value fails only when a row is clicked.
     */
    public AutofillClickListener clickListener;

    public AutofillAdapter(List<AutofillData> autofillData, AutofillClickListener clickListener) {
        this.autofillData = autofillData;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The root of the
        // layout must be a TextView for the cast in bind.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_autofill, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(autofillData.get(position));
    }

    @Override
    public int getItemCount() {
        return autofillData.size();
    }

    /**
     * This is an inner, non-static class, so its click lambda can reach the adapter's
     * clickListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(AutofillData data) {
            //noinspection ConstantConditions
            ((TextView) itemView).setText(StringUtils.capitalizeFirstLetter(data.getName()));
            // Each bind replaces the listener on the recycled row view, so a click always reports
            // the item that row shows now.
            itemView.setOnClickListener(view -> clickListener.onAutofillSelect(data));
        }

    }

    public interface AutofillClickListener {

        void onAutofillSelect(AutofillData data);

    }


}
