/*
 * Placeholder panel with a title, content text, extra info line and button, configured by setType
 * for one of several empty screens. Clicking the button posts an EmptyViewButtonClickedEvent
 * carrying historyButtonIata to the shared event bus for types 0, 1, 2 and 5. Type 0 also picks a
 * random city code and fills the button and content asynchronously once that city's name has been
 * looked up.
 */
package ru.cyvatix.ui.views;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Random;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent;
import ru.cyvatix.utils.Hacks;

import timber.log.Timber;

public class EmptyView extends FrameLayout {
	/**
	 * Candidates for chooseRandomIata; the chosen code feeds both the name lookup and the click
	 * event.
	 */
	public final String[] posibleIatas = {"PAR", "MIL", "ROM", "BUD", "BKK", "NYC", "MUC", "LON", "IST"};
	public final BusProvider eventBus = BusProvider.getInstance();
	public TextView tvTitle, tvContent, tvAdditionalInfo;
	public Button button;
	/**
	 * -1 until setType is called, which matches no click case, so the button posts nothing.
	 */
	public int type = -1;
	public String historyButtonIata;

	public EmptyView(Context context) {
		super(context);
		setupViews();
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupViews();
	}

	public EmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupViews();
	}

	public final void setupViews() {
		// Child views exist from construction, so setType can be called right away.
		View.inflate(getContext(), R.layout.empty_fragment_template, this);
		tvTitle = (TextView) findViewById(R.id.tv_empty_fragment_template_title);
		tvContent = (TextView) findViewById(R.id.tv_empty_fragment_template_content);
		tvAdditionalInfo = (TextView) findViewById(R.id.tv_empty_fragment_additional_info);
		button = (Button) findViewById(R.id.btn_empty_fragment_template);

		button.setOnClickListener(view -> {
			// Returns early when Hacks.needToPreventDoubleClick() reports true, before any event
			// is posted.
			if (Hacks.needToPreventDoubleClick()) {
				return;
			}

			switch (type) {
				case 0://History
					// For types other than 0, historyButtonIata is null unless type 0 was set
					// earlier on this view.
					eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
					break;
				case 1://No favorites
					eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
					break;
				case 2://Favorites tickets
					eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
					break;
				// Type 3 hides the button and type 4 has no case, so neither posts an event.
				case 3://Favorites statistic
					break;
				case 5://My Countries - No Cities
					eventBus.post(new EmptyViewButtonClickedEvent(historyButtonIata));
					break;
			}
		});
	}

	/**
	 * @param type 0 - History
	 *             1 - No favorites
	 *             2 - Favorites tickets
	 *             3 - Favorites statistic
	 *             4 - Results
	 *             5 - My Countries - No Cities
	 */
	public void setType(int type) {
		this.type = type;

		switch (type) {
			case 0://History
				tvTitle.setText(R.string.history_empty_view_title);
				tvAdditionalInfo.setVisibility(View.GONE);
				chooseRandomIata();
				// The lookup runs on the io scheduler and lands on the main thread, where
				// setHistoryButton fills the texts; errors are only logged, leaving button and
				// content as they were.
				CyvatixDependencies.Companion.get().placesRepository().getCityNameForIata(historyButtonIata)
						.subscribeOn(Schedulers.io())
						.observeOn(AndroidSchedulers.mainThread())
						.subscribe(this::setHistoryButton, Timber::e);
				break;
			case 1://No favorites
				tvTitle.setText(R.string.favorites_title_no_favorites);
				tvContent.setText(R.string.favorites_label_no_favorites_text);
				button.setText(R.string.favorites_btn_start_search);
				tvAdditionalInfo.setVisibility(View.GONE);
				break;
			case 2://Favorites tickets
				tvTitle.setText(R.string.favorites_empty_view_title);
				tvContent.setText(R.string.favorites_empty_view_text);
				button.setText(R.string.favorites_empty_view_btn_start_searching);
				tvAdditionalInfo.setText(R.string.favorites_empty_view_additional_text);
				break;
			case 3://Favorites statistic
				tvTitle.setText(R.string.fstats_empty_view_title);
				// Views hidden here are not shown again by a later setType, except the button,
				// which types 4 and 5 set visible.
				tvContent.setVisibility(View.GONE);
				button.setVisibility(View.GONE);
				tvAdditionalInfo.setVisibility(View.GONE);
				break;
			case 4://Results
				tvTitle.setText(R.string.results_empty_view_title);
				tvContent.setVisibility(View.GONE);
				button.setVisibility(View.VISIBLE);
				button.setText(R.string.results_empty_view_btn_search);
				tvAdditionalInfo.setVisibility(View.GONE);
				break;
			case 5://My Countries - No Cities
				tvTitle.setText(R.string.empty_view_country_cities_title);
				tvContent.setText(R.string.empty_view_country_cities_text);
				button.setVisibility(View.VISIBLE);
				button.setText(R.string.empty_view_country_cities_button);
				tvAdditionalInfo.setVisibility(View.GONE);
			default:
				break;
		}
	}

	private void setHistoryButton(String textForButton) {
		button.setText(getResources().getString(R.string.history_empty_view_btn_search) + " " + textForButton);
		String textForContent = getResources().getString(R.string.history_empty_view_text) + " " + textForButton + ".";
		Spannable spannable = new SpannableString(textForContent);
		// The span starts after the label and its space and stops before the trailing dot,
		// coloring just the name: label "Go to" and name "Rome" give "Go to Rome." with span 6 to
		// 10.
		spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)), getResources().getString(R.string.history_empty_view_text).length() + 1, textForContent.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvContent.setText(spannable);
	}

	public final void chooseRandomIata() {
		Random random = new Random();
		// Each of the nine codes is equally likely, and a new call may repeat the last choice.
		int randomIndex = random.nextInt(posibleIatas.length);
		historyButtonIata = posibleIatas[randomIndex];
	}

	public String getHistoryButtonIata() {
		return historyButtonIata;
	}
}
