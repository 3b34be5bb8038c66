/*
 * Lists autofill entries fetched from AutofillApi.Service, sorted by name, and opens a chosen
 * entry's URL in BrowserActivity. The fragment retains its instance, so autofillDataList survives
 * recreation, and a new view reuses the list instead of loading it again. Loading runs through an
 * RxJava chain. Its Disposable is released in onDestroyView, together with the event-bus
 * registration made in onCreateView. A failed load offers a retry dialog.
 */
package ru.cyvatix.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.autofill.AutofillApi;
import ru.cyvatix.api.autofill.AutofillData;
import ru.cyvatix.base.R;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.dev_settings.view.AutofillAdapter;
import ru.cyvatix.ui.fragment.BaseFragment;

public class AutofillGatesFragment extends BaseFragment implements AutofillAdapter.AutofillClickListener {

    @Inject
    public AutofillApi.Service autofillService;

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public Disposable disposable;

    /**
     * Compares upper-cased names, so "alpha" sorts before "Beta" as "ALPHA" before "BETA".
     */
    public final Comparator<AutofillData> nameComparator = (o1, o2) -> o1.getName().toUpperCase().compareTo(o2.getName().toUpperCase());
    public final BusProvider eventBus = BusProvider.getInstance();

    /**
     * Null until the first successful load; the retained instance keeps it when the view is
     * recreated.
     */
    public List<AutofillData> autofillDataList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, since loadAutofillData reads autofillService.
        appComponent().inject(this);
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        eventBus.register(this);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_autofill, container, false);
        getActivity().setTitle("Autofill");
        recyclerView = rootView.findViewById(R.id.rv_list);
        progressBar = rootView.findViewById(R.id.progressBar);
        setUpRecyclerView();
        // Posted so it runs after onCreateView returns; a list kept from before skips the network
        // call and only rebuilds the adapter.
        rootView.post(() -> {
            if (autofillDataList == null) {
                loadAutofillData();
            } else {
                setUpAdapter();
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        eventBus.unregister(this);
        // Null when no load was started, for example when a retained list was reused.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    public final void setUpRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    public final void loadAutofillData() {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The sort in doOnSuccess sits before observeOn, so it runs on the io scheduler rather
        // than the main thread. It reorders the loaded list in place. Results and errors are
        // delivered on the main thread.
        disposable = autofillService.loadDeeplinks()
                .doOnSuccess(autofillData -> Collections.sort(autofillData, nameComparator))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleAutofillDataLoaded, error -> {
                    // On failure the spinner is hidden and the list stays hidden; Retry starts the
                    // whole load again.
                    progressBar.setVisibility(View.GONE);
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Failed to load autofill data")
                            .setPositiveButton("Retry", (dialogInterface, i) -> loadAutofillData())
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                });
    }

    public final void handleAutofillDataLoaded(List<AutofillData> data) {
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        autofillDataList = data;
        setUpAdapter();
    }

    public final void setUpAdapter() {
        // The adapter reports taps back through onAutofillSelect.
        AutofillAdapter adapter = new AutofillAdapter(autofillDataList, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
    }

    @Override
    public void onAutofillSelect(final AutofillData data) {
        // An entry with a null or empty URL list does nothing. One URL opens directly; several
        // open a chooser whose item index i picks the URL at the same position.
        List<String> urls = data.getUrls();
        if (urls != null && !urls.isEmpty()) {
            if (urls.size() == 1) {
                openBrowser(data.getUrls().get(0), data.getName(), data.getId());
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("URL");
                builder.setItems(createSequense(urls), (dialogInterface, i) -> openBrowser(data.getUrls().get(i), data.getName(), data.getId()));
                builder.show();
            }
        }
    }

    public final void openBrowser(String url, String name, String id) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        BrowserActivity.Companion.createDevPurchaseBrowser(getActivity(), Uri.parse(url).toString(), name, id);
    }

    public final CharSequence[] createSequense(List<String> urls) {
        // AlertDialog.setItems needs an array, so the list is copied in order.
        CharSequence[] items = new CharSequence[urls.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = urls.get(i);
        }
        return items;
    }
}
