/*
 * Carries per-search options: the direct flag and the selected ticket hash are fixed through the
 * nested Builder, while the opened-once flag is mutable state changed through its setter or the
 * public field.
 */
package ru.cyvatix.search;

public class SearchConfig {
    public boolean direct;
    public String selectedTicketHash;
    public boolean selectedTicketOpenedOnce = false;

    /**
     * Only direct and selectedTicketHash come from the builder, as false and null if their setters
     * were never called; selectedTicketOpenedOnce keeps its initializer, so every new config
     * starts with it false.
     */
    private SearchConfig(Builder builder) {
        direct = builder.direct;
        selectedTicketHash = builder.selectedTicketHash;
    }

    public String getSelectedTicketHash() {
        return selectedTicketHash;
    }

    public boolean isSelectedTicketOpenedOnce() {
        return selectedTicketOpenedOnce;
    }

    public void setSelectedTicketOpenedOnce(boolean selectedTicketOpenedOnce) {
        this.selectedTicketOpenedOnce = selectedTicketOpenedOnce;
    }

    public static final class Builder {
        public boolean direct;
        public String selectedTicketHash;

        public Builder direct(boolean direct) {
            this.direct = direct;
            return this;
        }

        public Builder selectedTicketHash(String selectedTicketHash) {
            this.selectedTicketHash = selectedTicketHash;
            return this;
        }

        public SearchConfig build() {
            return new SearchConfig(this);
        }
    }
}
