/*
 * Shows TypoModel entries as checkable rows and writes each toggle back into the model object, so
 * the list given to the constructor holds the current selection. Every bind sets the row from its
 * model, which keeps recycled views in step with their data.
 */
package ru.cyvatix.ui.dialogs.airlines;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.ui.dialogs.airlines.model.TypoModel;

public class TypoModelAdapter extends RecyclerView.Adapter<TypoModelAdapter.ViewHolder> {

    /**
     * Held by reference, so a caller that changes this list must notify the adapter itself.
     */
    public List<TypoModel> items;

    public TypoModelAdapter(List<TypoModel> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_airlines_typo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public CheckBox checkBox;
        public TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.checkbox);
            textView = itemView.findViewById(R.id.textview);
        }

        public void bind(TypoModel item) {
            checkBox.setChecked(item.isChecked());
            textView.setText(item.getText());

            // The listener is replaced on every bind, so a recycled holder always toggles the item
            // it currently shows. The model is set from the checkbox after the flip, so an
            // unchecked row becomes true.
            itemView.setOnClickListener(v -> {
                checkBox.setChecked(!checkBox.isChecked());
                item.setChecked(checkBox.isChecked());
            });
        }
    }
}
