package stubs.server.flights;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the second assisted-booking partner's routes on the booking API and for its card
 * processor. An offer of the agency that the data set marks as assisted "kiwi" is priced as
 * {@link Assisted} prices it, each fare with a booking token of its own; a booking of one of those
 * fares for the party and contacts hands a payment token, with which the processor keeps the card
 * as a payment method. No payment is processed: the partner's confirmation of the payment always
 * answers that the card was not charged, and the booking stays unpaid.
 */
final class Kiwi {

    private static final String PROCESSOR = "https://app.zooz.com/mobile/ZooZClientPaymentAPI";
    /** Bookings by their payment token, with the contact phone that the card's billing address takes. */
    private static final Map<String, JsonObject> BOOKINGS = new ConcurrentHashMap<>();
    /** Payment tokens by the token of the card kept for them. */
    private static final Map<String, String> METHODS = new ConcurrentHashMap<>();

    private Kiwi() {
    }

    static void register() {
        FlightsApi.on("GET", Assisted.API + "kiwi_assisted_deeplink", Kiwi::info);
        FlightsApi.on("POST", Assisted.API + "kiwi_assisted_booking", Kiwi::book);
        FlightsApi.on("POST", Assisted.API + "kiwi_assisted_confirm", Kiwi::confirm);
        FlightsApi.on("POST", PROCESSOR, Kiwi::processor);
    }

    private static String bookingToken(String searchId, String fare) {
        return UUID.nameUUIDFromBytes(("kiwi/" + searchId + "/" + fare).getBytes()).toString();
    }

    /** The offer's data as the first partner gives it, each fare with its booking token. */
    private static Object info(FlightsApi.Call call) {
        JsonObject info = (JsonObject) Assisted.info(call, "kiwi");
        if (info == null) return null;
        for (JsonElement tariff : info.getAsJsonArray("tariffs")) {
            JsonObject kiwi = new JsonObject();
            kiwi.addProperty("booking_token", bookingToken(call.query("search_id"), tariff.getAsJsonObject().get("id").getAsString()));
            tariff.getAsJsonObject().getAsJsonObject("payment_info").add("kiwi_payment_info", kiwi);
        }
        return info;
    }

    /** Books the fare whose booking token the request carries; its price is told again as it stands now. */
    private static Object book(FlightsApi.Call call) {
        JsonObject body = call.json();
        String searchId = Assisted.text(body, "search_id");
        long proposalId = body.has("proposal_id") ? body.get("proposal_id").getAsLong() : 0;
        Assisted.Offer offer = Assisted.offer(searchId, proposalId, "kiwi");
        JsonObject fare = null;
        for (JsonElement tariff : body.has("tariffs") ? body.getAsJsonArray("tariffs") : new com.google.gson.JsonArray()) {
            String id = Assisted.text(tariff.getAsJsonObject(), "id");
            if (id.startsWith(proposalId + "-") && bookingToken(searchId, id).equals(Assisted.text(body, "booking_token"))) fare = tariff.getAsJsonObject();
        }
        if (offer == null || fare == null) return Assisted.errors("NOT_AVAILABLE_ERROR", "The offer is no longer sold");
        JsonObject invalid = Assisted.invalidParty(body, offer);
        if (invalid != null) return invalid;

        JsonObject amounts = fare.getAsJsonObject("payment_info");
        String currency = Assisted.text(amounts, "currency");
        long now = Assisted.priceNow(offer);
        fare.addProperty("price_changed", now == offer.order.price ? null : Assisted.cents(Data.INSTANCE.inCurrency(now - offer.order.price, currency)));
        String paymentToken = UUID.randomUUID().toString();
        JsonObject kiwi = new JsonObject();
        kiwi.addProperty("booking_id", Math.floorMod((searchId + proposalId + fare.get("id")).hashCode(), 90_000_000) + 10_000_000);
        kiwi.addProperty("booking_token", Assisted.text(body, "booking_token"));
        kiwi.addProperty("payment_token", paymentToken);
        JsonObject paymentInfo = new JsonObject();
        paymentInfo.add("kiwi_payment_info", kiwi);
        paymentInfo.add("total_amount", amounts.get("total_amount"));
        paymentInfo.addProperty("currency", currency);
        JsonObject booking = new JsonObject();
        booking.add("paymentInfo", paymentInfo);
        booking.add("tariffs", Json.GSON.toJsonTree(java.util.List.of(fare)));
        booking.add("errors", new com.google.gson.JsonArray());
        JsonObject kept = booking.deepCopy();
        kept.addProperty("phone", Assisted.text(body.getAsJsonObject("contacts"), "phone"));
        BOOKINGS.put(paymentToken, kept);
        return booking;
    }

    /** The card processor: opens a payment of a booking's token and keeps a card for it; it charges nothing. */
    private static Object processor(FlightsApi.Call call) {
        JsonObject body = call.json();
        String paymentToken = Assisted.text(body, "paymentToken");
        JsonObject answer = new JsonObject();
        JsonObject object = new JsonObject();
        answer.add("responseObject", object);
        if (!BOOKINGS.containsKey(paymentToken) || !paymentToken.equals(call.header("ZooZ-Token"))) {
            answer.addProperty("responseStatus", 1);
            object.addProperty("responseErrorCode", 1);
            object.addProperty("errorDescription", "Unknown payment token");
            return answer;
        }
        answer.addProperty("responseStatus", 0);
        if ("init".equals(Assisted.text(body, "cmd"))) return answer;

        JsonObject card = body.getAsJsonObject("paymentMethod").getAsJsonObject("paymentMethodDetails");
        String number = Assisted.text(card, "cardNumber"), expiry = Assisted.text(card, "expirationDate");
        if (number.length() < 12 || !expiry.matches("\\d{6}")) {
            object.addProperty("responseErrorCode", 2);
            object.addProperty("errorDescription", "The card's number or expiry is not valid");
            return answer;
        }
        String vendor = number.startsWith("4") ? "VISA" : number.startsWith("5") ? "MASTERCARD" : number.startsWith("2") ? "MIR" : "UNKNOWN";
        String methodToken = UUID.randomUUID().toString();
        METHODS.put(methodToken, paymentToken);
        JsonObject bin = new JsonObject();
        bin.addProperty("cardCountryCode", "");
        bin.addProperty("cardVendor", vendor);
        bin.addProperty("cardType", "CREDIT");
        bin.addProperty("binNumber", number.substring(0, 6));
        bin.addProperty("cardIssuer", "");
        JsonObject phone = new JsonObject();
        phone.addProperty("phoneNumber", Assisted.text(BOOKINGS.get(paymentToken), "phone"));
        JsonObject billing = new JsonObject();
        billing.addProperty("country", "");
        billing.addProperty("zipCode", "");
        billing.add("phone", phone);
        billing.addProperty("countryCode", "");
        int year = Integer.parseInt(expiry.substring(0, 4)), month = Integer.parseInt(expiry.substring(4));
        object.addProperty("expirationYear", year);
        object.addProperty("exparationMonth", month);
        object.addProperty("expirationMonth", month);
        object.addProperty("cardHolderName", "");
        object.addProperty("validDate", java.time.YearMonth.of(year, month).atEndOfMonth().atStartOfDay().toEpochSecond(java.time.ZoneOffset.UTC) * 1000);
        object.addProperty("binNumber", number.substring(0, 6));
        object.addProperty("paymentMethodStatus", 0);
        object.addProperty("paymentMethodToken", methodToken);
        object.addProperty("subtype", vendor);
        object.addProperty("paymentMethodLastUsedTimestamp", 0);
        object.addProperty("processorName", "stand-in");
        object.addProperty("lastFourDigits", number.substring(number.length() - 4));
        object.addProperty("paymentMethodType", "CreditCard");
        object.add("binDetails", bin);
        object.add("billingAddress", billing);
        return answer;
    }

    /** Confirms a booking's payment with the kept card: no payment is processed, so the card is never charged. */
    private static Object confirm(FlightsApi.Call call) {
        JsonObject body = call.json();
        String paymentToken = Assisted.text(body, "paymentToken");
        if (!paymentToken.equals(METHODS.get(Assisted.text(body, "paymentMethodToken")))) {
            return Assisted.errors("TOKEN_RETRIEVE_ERROR", "The card is not kept for this payment");
        }
        JsonObject booking = Assisted.errors("PAYMENT_AUTHORIZATION_ERROR", "A stand-in partner: no payment is processed, the booking stays unpaid.");
        booking.add("paymentInfo", BOOKINGS.get(paymentToken).get("paymentInfo"));
        return booking;
    }
}
