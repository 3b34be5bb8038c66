/*
 * Builds the ticket share flow. sendEmail logs a sharing event and composes two intents from the
 * same share model: a mailto intent with subject and HTML body, and a plain-text send intent with
 * the URL. startTicketSharing then lists apps that accept the plain-text intent, gives email
 * clients the mail intent, and shows them in a sorted chooser. If the letter cannot be composed,
 * no chooser is shown.
 */
package ru.cyvatix.screen.ticket.router;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.cyvatix.BusProvider;
import ru.cyvatix.analytics.flurry.FlurryBuyEventKeeper;
import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.ticket_details.TicketDetailsInfoSharingFlurryEvent;
import ru.cyvatix.base.R;
import ru.cyvatix.mvp.router.BaseActivityRouter;
import ru.cyvatix.otto_events.stats.StatsSendTicketViaEvent;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.ticketdetails.model.TicketShareModel;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ticket.TicketMailComposer;
import ru.cyvatix.utils.ShareIntentsComparator;

public class TicketMailRouter extends BaseActivityRouter {

	public final Application application;
	public final ReferringScreenRepositoryInterface referringScreenRepository;

	public TicketMailRouter(
			Application application,
			BaseActivityProvider baseActivityProvider,
			ReferringScreenRepositoryInterface referringScreenRepository) {
		super(baseActivityProvider);
		this.application = application;
		this.referringScreenRepository = referringScreenRepository;
	}

	@SuppressWarnings("deprecation")
	public static Spanned fromHtml(String html) {
		// API 24 and above use the flags overload; older releases fall back to the deprecated
		// single-argument call.
		if (Build.VERSION.SDK_INT >= 24) {
			return Html.fromHtml(html, 0);//FROM_HTML_MODE_LEGACY
		} else {
			return Html.fromHtml(html);
		}
	}

	public void sendEmail(TicketShareModel shareModel, boolean isDirectFlight) {
		FlurryCustomEventsSender.sendEvent(
				new TicketDetailsInfoSharingFlurryEvent(FlurryBuyEventKeeper.lastSelectedTicketSource, isDirectFlight));

		Intent emailIntent = createMailIntent(shareModel);
		// Sharing is abandoned for all apps, not just mail, once composing fails, although the
		// Flurry event has already been sent.
		if (emailIntent == null) return;

		Intent otherAppsIntent = createOtherAppsIntent(shareModel);
		startTicketSharing(emailIntent, otherAppsIntent, referringScreenRepository.getCurrentReferringScreen());
	}

	public final void startTicketSharing(Intent emailIntent, Intent otherAppsIntent, String referringScreen) {
		// The stats event is posted before any app lookup, so it fires even if no app matches.
		BusProvider.getInstance().post(new StatsSendTicketViaEvent(referringScreen));
		PackageManager packageManager = application.getPackageManager();
		Intent chooserIntent = Intent.createChooser(otherAppsIntent,
				application.getResources().getString(R.string.select_application));

		// Each package is added once: the first matching activity in the query result wins and
		// later ones from the same package are skipped. Two hard-coded packages are always
		// excluded.
		List<ResolveInfo> resInfoList = packageManager.queryIntentActivities(otherAppsIntent, 0);
		List<LabeledIntent> labeledIntentList = new ArrayList<>();
		List<String> addedPackages = new ArrayList<>();  //skips packages that are already added
		List<String> emailPackages = getEmailClientPackageNames(emailIntent);

		for (int i = 0; i < resInfoList.size(); i++) {
			ResolveInfo ri = resInfoList.get(i);
			String packageName = ri.activityInfo.packageName;
			if (!addedPackages.contains(packageName) && !packageName.equals("com.sonyericsson.conversations") &&
					!packageName.equals("com.estrongs.android.pop")) {
				addedPackages.add(packageName);
				Intent intent;
				// Packages that also resolve the mailto intent get the mail intent with subject
				// and body; the others get the plain-text intent.
				if (emailPackages.contains(packageName)) {
					intent = emailIntent;
					intent.setComponent(new ComponentName(
							packageName, ri.activityInfo.name));
					labeledIntentList.add(new LabeledIntent(intent,
							packageName, ri.loadLabel(packageManager), ri.icon));
				} else {
					intent = otherAppsIntent;
					intent.setComponent(new ComponentName(
							packageName, ri.activityInfo.name));
					labeledIntentList.add(new LabeledIntent(intent,
							packageName, ri.loadLabel(packageManager), ri.icon));
				}
			}
		}
		Collections.sort(labeledIntentList, new ShareIntentsComparator());

		LabeledIntent[] labeledIntents = labeledIntentList.toArray(new LabeledIntent[labeledIntentList.size()]);
		// The resolved entries are supplied through EXTRA_INITIAL_INTENTS, on top of the chooser's
		// own plain-text targets.
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, labeledIntents);
		activity().startActivity(chooserIntent);
	}

	public final Intent createMailIntent(TicketShareModel shareModel) {
		TicketMailComposer ticketMailComposer = new TicketMailComposer(application,
				shareModel.getAirlines(),
				shareModel.getProposal(),
				shareModel.getSearchParams());

		String emailSubject = ticketMailComposer.getLetterSubject();
		String letterText = ticketMailComposer.getLetterBody(shareModel.getSearchTime(),
				shareModel.getUrl());
		if (letterText == null || emailSubject == null) { //the composer could not build the letter
			return null;
		}

		// ACTION_SENDTO with an empty mailto address leaves the recipient for the user and matches
		// only email handlers.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
		intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
		intent.putExtra(Intent.EXTRA_TEXT, fromHtml(letterText));
		return intent;
	}

	public final Intent createOtherAppsIntent(TicketShareModel shareModel) {
		TicketMailComposer ticketMailComposer = new TicketMailComposer(application,
				shareModel.getAirlines(),
				shareModel.getProposal(),
				shareModel.getSearchParams());
		Intent otherAppsIntent = new Intent(Intent.ACTION_SEND);
		otherAppsIntent.putExtra(Intent.EXTRA_TEXT,
				ticketMailComposer.generateMessageStringWithUrl(shareModel.getUrl()));
		// The text/plain type lets the activity query in startTicketSharing find generic share
		// targets.
		otherAppsIntent.setType("text/plain");
		return otherAppsIntent;
	}

	/**
	 * May hold duplicates when a package has several mailto activities; callers only test
	 * membership.
	 */
	public final List<String> getEmailClientPackageNames(Intent emailIntent) {
		List<String> emailPackages = new ArrayList<>();
		PackageManager packageManager = application.getPackageManager();
		List<ResolveInfo> emailClientsInfo = packageManager.queryIntentActivities(emailIntent, 0);
		for (ResolveInfo resolveInfo : emailClientsInfo) {
			emailPackages.add(resolveInfo.activityInfo.packageName);
		}
		return emailPackages;
	}
}
