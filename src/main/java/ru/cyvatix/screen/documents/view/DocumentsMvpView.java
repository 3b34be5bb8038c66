/*
 * Contract the documents screen's presenter uses to push list items to the view and to report a
 * failed passenger removal.
 */
package ru.cyvatix.screen.documents.view;

import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface DocumentsMvpView extends MvpView {

	void setAdapterData(List<DocumentsItem> items);

	void showPassengerRemoveError(Throwable error);
}
