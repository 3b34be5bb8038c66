/*
 * Runs one MRZ recognition against the remote RegulaService as a chain of callbacks. recognize()
 * authenticates, the X-Token header from that reply authorizes an upload of the image as base64
 * JPEG, the returned transaction id is polled until a final status, and the result XML is
 * converted into a PersonalInfo.Builder. Each network call runs on the io scheduler, delivers on
 * the main thread and is added to the shared CompositeSubscription, so one unsubscribe cancels
 * whatever step is pending. A run ends through handleResult or handleError, which post a success
 * or error event on the bus and clear inProgress.
 */
package ru.cyvatix.repositories.documents.mrz;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import retrofit2.Response;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.regula.AuthenticateRequestBody;
import ru.cyvatix.api.regula.RegulaService;
import ru.cyvatix.api.regula.TransactionItem;
import ru.cyvatix.db.objects.PersonalInfo;
import ru.cyvatix.otto_events.MrzRecognitionErrorEvent;
import ru.cyvatix.otto_events.MrzRecognitionSuccessEvent;
import ru.cyvatix.utils.ImageUtils;
import ru.cyvatix.utils.Log;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MrzRecognizer {

    public final RegulaService service;
    public final Context context;
    /**
     * Stored by recognize so that authenticate's callback can pass it on to uploadImage.
     */
    public Uri imageUri;
    public boolean inProgress;
    /**
     * Replaced on every recognize, because an unsubscribed RxJava 1 CompositeSubscription also
     * unsubscribes anything added to it later, so a used one cannot carry a new run.
     */
    public CompositeSubscription subscriptions;

    public MrzRecognizer(RegulaService service, Application context) {
        this.service = service;
        this.context = context;
    }

    public void recognize(Uri imageUri) {
        this.imageUri = imageUri;
        inProgress = true;
        // Cancels any pending step of the previous run before starting; the field is null on the
        // very first call.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
        subscriptions = new CompositeSubscription();

        authenticate();

        // Abort the recognition if it is still running after the timeout
        Observable.just(subscriptions)
                .delay(120, TimeUnit.SECONDS)
                .filter(subscription -> !subscription.isUnsubscribed())
                .filter(subscription -> isInProgress())
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscription -> {
                    // The timer holds the composite from its own recognize call and is not added
                    // to it; if a newer run or a finished result has already unsubscribed that
                    // composite, the first filter drops the stale timer and nothing is aborted.
                    subscription.unsubscribe();
                    handleError(new TimeoutException("Mrz recognition timeout"));
                }, this::handleError);
    }

    public boolean isInProgress() {
        return inProgress;
    }

    public final void authenticate() {
        // The token comes from the X-Token response header and is handed straight to uploadImage
        // on the main thread.
        subscriptions.add(service.authenticate(new AuthenticateRequestBody("<regula_login>", "<regula_password>"))
                .map(response -> response.headers().get("X-Token"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(authToken -> uploadImage(authToken, imageUri),
                        this::handleError));
    }

    public final void uploadImage(String authToken, Uri imageUri) {
        // Runs in a main-thread callback, so the whole image is read and base64-encoded on the
        // main thread.
        String data = ImageUtils.getBase64ImageString(imageUri, context);
        TransactionItem item = new TransactionItem(data, ".jpg", 6, 0);
        List<TransactionItem> items = new ArrayList<>();
        items.add(item);
        // The response body is used as the transaction id for polling.
        subscriptions.add(service.submitTransaction(authToken, items, 64, 0)
                .map(Response::body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionId -> checkStatus(authToken, transactionId),
                        this::handleError));
    }

    // Polls the transaction status: 4 means failure, 3 means the results are ready
    public final void checkStatus(String authToken, String transactionId) {
        // A reply other than 3 or 4 issues another request as soon as it arrives, adding a new
        // subscription to the composite. Polling stops only on status 3 or 4, an error, or the
        // timeout's unsubscribe.
        subscriptions.add(service.getTransactionStatus(authToken, transactionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(transactionStatusResponse -> {
                            if (transactionStatusResponse.body().status == 4) {
                                handleError(new Exception("Transaction error"));
                            } else if (transactionStatusResponse.body().status == 3) {
                                loadResults(authToken, transactionId);
                            } else {
                                checkStatus(authToken, transactionId);
                            }
                        },
                        this::handleError));
    }

    public final void loadResults(String authToken, String transactionId) {
        // flatMap comes after observeOn, so the XML is parsed on the main thread. A new converter
        // for each result starts with passportType reset, and only the first element of the body
        // list is parsed.
        subscriptions.add(service.getTransactionResult(authToken, transactionId, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(transactionResultResponse -> new MRZtoPersonalInfoConverter()
                        .observeParseMrz(transactionResultResponse.body().get(0)))
                .subscribe(this::handleResult, this::handleError));
    }

    public final void handleError(Throwable throwable) {
        // The event is posted before the unsubscribe, and afterwards any pending step is
        // cancelled, so starting over needs a new recognize call.
        BusProvider.getInstance().post(new MrzRecognitionErrorEvent());
        Log.e(throwable);
        inProgress = false;
        subscriptions.unsubscribe();
    }

    public final void handleResult(PersonalInfo.Builder builder) {
        // Posts the builder to bus listeners, then ends the run the same way handleError does.
        BusProvider.getInstance().post(new MrzRecognitionSuccessEvent(builder));
        inProgress = false;
        subscriptions.unsubscribe();
    }

}
