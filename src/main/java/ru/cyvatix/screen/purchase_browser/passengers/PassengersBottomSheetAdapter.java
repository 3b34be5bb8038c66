/*
 * Shows passenger records as checkable rows and tracks which of them the user has ticked.
 * setPassengers replaces the backing list, and onBindViewHolder fills each row with a name, a
 * document label and an icon. It also attaches a click handler that toggles the checkbox and adds
 * the record to, or removes it from, the selected list. getSelectedPassengers returns that live
 * list rather than a copy. Rows redraw only when the caller notifies the adapter after changing
 * the data.
 */
package ru.cyvatix.screen.purchase_browser.passengers;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.cyvatix.base.R;
import ru.cyvatix.db.objects.PersonalInfo;

public class PassengersBottomSheetAdapter extends RecyclerView.Adapter<PassengersBottomSheetAdapter.PassengerViewHolder> {

    /**
     * The order of this list defines the row positions and getItemCount.
     */
    public final List<PersonalInfo> passengers = new ArrayList<>();
    /**
     * Membership is tested with contains and remove, which rely on PersonalInfo equality.
     * setPassengers does not clear this list, so a selection can outlive a reload.
     */
    public final List<PersonalInfo> selectedPassengers = new ArrayList<>();

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not move rows. Passing null makes addAll throw.
     */
    public void setPassengers(List<PersonalInfo> passengers) {
        this.passengers.clear();
        this.passengers.addAll(passengers);
    }

    public List<PersonalInfo> getSelectedPassengers() {
        return selectedPassengers;
    }

    @NonNull
    @Override
    public PassengerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.passenger_bottom_sheet_item, viewGroup, false);
        return new PassengerViewHolder(view);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(@NonNull PassengerViewHolder viewHolder, final int position) {
        final PersonalInfo personalInfo = passengers.get(position);
        // The surname comes first, for example surname "Ivanov" and name "Petr" give "Ivanov
        // Petr".
        viewHolder.name.setText(String.format("%s %s", personalInfo.getSurname(), personalInfo.getName()));
        final int textRes = PersonalInfo.getDocumentStringId(passengers.get(position).getDocumentType());
        // A resource id of 0 means there is no label for this document type, so the view is set to
        // GONE and takes no space in the row.
        if (textRes != 0) {
            viewHolder.document.setText(textRes);
            viewHolder.document.setVisibility(View.VISIBLE);
        } else {
            viewHolder.document.setVisibility(View.GONE);
        }
        // Views are recycled, so the checked state must be restored from the selection on every
        // bind. Otherwise a reused row would still show the previous passenger's state.
        viewHolder.checkBox.setChecked(selectedPassengers.contains(personalInfo));
        // The listener is replaced on each bind and captures this row's record. The checkbox is
        // toggled first and its new state decides the list change: unchecked becomes checked and
        // adds the record, and a second tap removes it.
        viewHolder.itemView.setOnClickListener(v -> {
            viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
            if (viewHolder.checkBox.isChecked()) {
                selectedPassengers.add(personalInfo);
            } else {
                selectedPassengers.remove(personalInfo);
            }
        });

        viewHolder.icon.setImageResource(getIconForType(personalInfo.getDocumentType()));
    }

    /**
     * Types not listed fall back to the travel passport icon. A null type makes the switch throw a
     * NullPointerException.
     */
    public final int getIconForType(PersonalInfo.DocumentType type) {
        switch (type) {
            case PASSPORT:
                return R.drawable.ic_doc_passport;
            case TRAVEL_PASSPORT:
                return R.drawable.ic_doc_travel_passport;
            case BIRTH_CERTIFICATE:
                return R.drawable.ic_doc_birth_cert;
            default:
                return R.drawable.ic_doc_travel_passport;
        }
    }

    @Override
    public int getItemCount() {
        return passengers.size();
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not repeat
     * findViewById.
     */
    public static final class PassengerViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox checkBox;
        public final TextView name;
        public final ImageView icon;
        public final TextView document;

        private PassengerViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            document = itemView.findViewById(R.id.document_type);
            checkBox = itemView.findViewById(R.id.checkbox);
            icon = itemView.findViewById(R.id.ivIcon);
        }
    }
}
