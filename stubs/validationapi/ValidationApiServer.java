// Stand-in for the public number-validation web API (an outside server): a small HTTP server on
// 127.0.0.1 answering GET /validate?access_key=...&number=... with the API's JSON, computed by
// libphonenumber with its geocoder and carrier data. Start: ValidationApiServer PORT.
package validationapi;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class ValidationApiServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Validation API stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server on the loopback address; port 0 takes a free one. */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/validate", ValidationApiServer::answer);
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String number = "";
        String query = exchange.getRequestURI().getQuery();
        // Only number is read and access_key is ignored, so any key, or none, gets a full answer,
        // whereas the real API refuses a missing or invalid key with an error object.
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("number=")) {
                number = pair.substring("number=".length());
            }
        }
        byte[] body = new Gson().toJson(validate(number)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, Object> validate(String number) {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        Map<String, Object> result = new LinkedHashMap<>();
        PhoneNumber parsed = null;
        try {
            parsed = util.parse(number, null);
        } catch (NumberParseException e) {
            // not a number in international form: answered as invalid
        }
        boolean valid = parsed != null && util.isValidNumber(parsed);
        result.put("valid", valid);
        result.put("number", number.replaceAll("\\D", ""));
        if (valid) {
            String region = util.getRegionCodeForNumber(parsed);
            result.put("local_format", util.getNationalSignificantNumber(parsed));
            result.put("international_format", util.format(parsed, PhoneNumberUtil.PhoneNumberFormat.E164));
            result.put("country_prefix", "+" + parsed.getCountryCode());
            result.put("country_code", region);
            result.put("country_name", new Locale("", region).getDisplayCountry(Locale.ENGLISH));
            result.put("location", PhoneNumberOfflineGeocoder.getInstance().getDescriptionForNumber(parsed, Locale.ENGLISH));
            result.put("carrier", PhoneNumberToCarrierMapper.getInstance().getNameForNumber(parsed, Locale.ENGLISH));
            result.put("line_type", lineType(util.getNumberType(parsed)));
        }
        return result;
    }

    private static String lineType(PhoneNumberType type) {
        switch (type) {
            case MOBILE: return "mobile";
            case FIXED_LINE:
            case FIXED_LINE_OR_MOBILE: return "landline";
            default: return type.name().toLowerCase(Locale.ROOT);
        }
    }
}
