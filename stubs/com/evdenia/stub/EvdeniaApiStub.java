/*
 * Stand-in for the Evdenia API: a small local HTTP server that answers the calls the capture SDK makes
 * (EvdeniaAPIService), for local runs and tests. Clients and businesses come from a JSON data file; tokens,
 * wallets, person credentials and visit counts live in memory for the server's life. A transaction resent with the
 * same atk (the sign-up form's answer) counts no new visit and gets the evaluations of its first send again.
 * Arguments: port (0 takes a free one) and the data file's path. It prints its base URL without a trailing slash:
 * the JDK's HttpServer refuses a request path that starts with "//".
 */
package com.evdenia.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EvdeniaApiStub {

    private static final Gson GSON = new Gson();

    /** An error answered as {"message": ...} with its HTTP status. */
    private static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** A token pair and the business it was issued for. */
    private static class Session {
        final String accessToken = UUID.randomUUID().toString();
        final String refreshToken = UUID.randomUUID().toString();
        final JsonObject business;

        Session(JsonObject business) {
            this.business = business;
        }
    }

    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Session> byAccessToken = new HashMap<>();
    private final Map<String, Session> byRefreshToken = new HashMap<>();
    private final Map<String, JsonObject> wallets = new HashMap<>();
    private final Map<String, Integer> visits = new HashMap<>();
    private final Map<String, JsonArray> evaluationsByAtk = new HashMap<>();
    private long nextId = 1;

    public EvdeniaApiStub(int port, String dataFile) throws IOException {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(dataFile)), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(r, JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String getUrl() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Evdenia API stand-in listening on " + new EvdeniaApiStub(Integer.parseInt(args[0]), args[1]).getUrl());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject res;
        try {
            String route = ex.getRequestMethod() + " " + ex.getRequestURI().getPath().replaceAll("/+", "/");
            JsonObject body = "POST".equals(ex.getRequestMethod())
                    ? GSON.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : null;
            if (body == null) {
                body = new JsonObject();
            }
            if (route.equals("POST /v1/token")) {
                res = token(ex.getRequestHeaders().getFirst("Authorization"), body);
            } else {
                JsonObject business = authorize(ex.getRequestHeaders().getFirst("Authorization"));
                Map<String, String> query = query(ex.getRequestURI().getRawQuery());
                switch (route) {
                    case "GET /v1/paymentgateways":
                        res = list(business, "paymentGateways", query, "status", "status", "names", "name");
                        break;
                    case "GET /v1/loyaltystatements":
                        res = list(business, "loyaltyStatements", query, "isMain", "main", "status", "status");
                        break;
                    case "POST /v1/loyaltystatements/calculateprogress":
                        res = calculateProgress(business, body);
                        break;
                    case "POST /v1/paymentgateways/registertransact":
                        res = registerTransact(business, body);
                        break;
                    default:
                        throw new ApiError(501, "Operação não suportada: " + route);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            res = message(e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            res = message("Erro interno: " + e);
        }
        byte[] out = GSON.toJson(res).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject token(String authorization, JsonObject body) {
        Session s;
        String grantType = str(body, "grantType");
        if ("BUSINESS_API_KEY".equals(grantType)) {
            String[] credentials = authorization != null && authorization.startsWith("Basic ")
                    ? new String(Base64.getDecoder().decode(authorization.substring(6)), StandardCharsets.UTF_8).split(":", 2)
                    : new String[0];
            JsonObject client = credentials.length == 2 ? find(data.getAsJsonArray("clients"), "id", credentials[0]) : null;
            if (client == null) {
                client = credentials.length == 2 ? find(data.getAsJsonArray("clients"), "name", credentials[0]) : null;
            }
            if (client == null || !credentials[1].equals(str(client, "secret"))) {
                throw new ApiError(401, "Cliente ou segredo inválido.");
            }
            JsonObject business = find(data.getAsJsonArray("businesses"), "apiKey", str(body, "businessApiKey"));
            if (business == null) {
                throw new ApiError(401, "Chave de API do estabelecimento inválida.");
            }
            s = new Session(business);
        } else if ("REFRESH_TOKEN".equals(grantType)) {
            Session old = byRefreshToken.remove(str(body, "refreshToken"));
            if (old == null) {
                throw new ApiError(401, "Refresh token inválido.");
            }
            byAccessToken.remove(old.accessToken);
            s = new Session(old.business);
        } else {
            throw new ApiError(400, "grantType inválido.");
        }
        byAccessToken.put(s.accessToken, s);
        byRefreshToken.put(s.refreshToken, s);
        JsonObject business = s.business.deepCopy();
        business.remove("apiKey");
        JsonObject principal = new JsonObject();
        principal.add("business", business);
        JsonObject res = new JsonObject();
        res.addProperty("accessToken", s.accessToken);
        res.addProperty("refreshToken", s.refreshToken);
        res.add("principal", principal);
        return res;
    }

    private JsonObject authorize(String authorization) {
        Session s = authorization != null && authorization.startsWith("Bearer ")
                ? byAccessToken.get(authorization.substring(7)) : null;
        if (s == null) {
            throw new ApiError(401, "Token de acesso inválido.");
        }
        return s.business;
    }

    /** The business's items under arrayName that match each query parameter given, as pairs of parameter and field. */
    private JsonObject list(JsonObject business, String arrayName, Map<String, String> query, String... paramsAndFields) {
        JsonArray items = new JsonArray();
        if (matches(query.get("businessIds"), str(business, "id"))) {
            for (JsonElement e : business.getAsJsonArray(arrayName)) {
                boolean match = true;
                for (int i = 0; i < paramsAndFields.length; i += 2) {
                    match &= matches(query.get(paramsAndFields[i]), str(e.getAsJsonObject(), paramsAndFields[i + 1]));
                }
                if (match) {
                    items.add(e);
                }
            }
        }
        JsonObject res = new JsonObject();
        res.add(arrayName, items);
        return res;
    }

    private JsonObject calculateProgress(JsonObject business, JsonObject body) {
        JsonObject ls = body.has("loyaltyStatement")
                ? find(business.getAsJsonArray("loyaltyStatements"), "id", str(body.getAsJsonObject("loyaltyStatement"), "id"))
                : null;
        if (ls == null) {
            throw new ApiError(404, "Regra de fidelidade não encontrada.");
        }
        JsonObject res = new JsonObject();
        res.add("loyaltyStatementProgress", progress(ls, 0));
        return res;
    }

    private JsonObject registerTransact(JsonObject business, JsonObject body) {
        JsonObject pt = body.getAsJsonObject("paymentTransaction");
        if (pt == null || !pt.has("amount") || pt.get("amount").getAsLong() <= 0) {
            throw new ApiError(400, "Valor da transação inválido.");
        }
        JsonObject card = pt.getAsJsonObject("paymentCard");
        if (card == null || str(card, "bin") == null || str(card, "holder") == null) {
            throw new ApiError(400, "Cartão não informado.");
        }
        JsonObject pc = pt.getAsJsonObject("personCredential");
        String username = null;
        if (pc != null && pc.has("emailPerson")) {
            username = str(pc.getAsJsonObject("emailPerson"), "recipientEmail");
            if (username == null || !username.matches("[^@\\s]+@[^@\\s]+")) {
                throw new ApiError(400, "E-mail inválido");
            }
        } else if (pc != null && pc.has("phonePerson")) {
            username = str(pc.getAsJsonObject("phonePerson"), "number");
            if (username == null || !username.matches("\\d{10,11}")) {
                throw new ApiError(400, "Telefone inválido");
            }
        }

        String walletKey = str(business, "id") + ":" + str(card, "bin") + ":" + str(card, "holder");
        JsonObject wallet = wallets.computeIfAbsent(walletKey, k -> {
            JsonObject w = new JsonObject();
            w.addProperty("id", nextId++);
            w.addProperty("optedIn", false);
            return w;
        });
        if (username != null) {
            JsonObject credential = pc.deepCopy();
            credential.addProperty("id", nextId++);
            credential.addProperty("username", username);
            wallet.add("personCredential", credential);
        }
        JsonObject ptWallet = pt.getAsJsonObject("wallet");
        if (ptWallet != null && ptWallet.has("optedIn") && ptWallet.get("optedIn").getAsBoolean()) {
            wallet.addProperty("optedIn", true);
        }

        JsonArray activities = new JsonArray();
        JsonObject paymentActivity = activity("PAYMENTTRANSACTION");
        JsonObject activityWallet = new JsonObject();
        activityWallet.add("id", wallet.get("id"));
        activityWallet.add("optedIn", wallet.get("optedIn"));
        paymentActivity.add("wallet", activityWallet);
        paymentActivity.add("personCredential", wallet.get("personCredential"));
        activities.add(paymentActivity);

        String atkKey = str(business, "id") + ":" + str(pt, "atk");
        boolean countVisit = str(pt, "atk") == null || !evaluationsByAtk.containsKey(atkKey);
        JsonArray evaluations = countVisit ? new JsonArray() : evaluationsByAtk.get(atkKey);
        evaluationsByAtk.put(atkKey, evaluations);
        JsonArray progresses = new JsonArray();
        for (JsonElement e : business.getAsJsonArray("loyaltyStatements")) {
            JsonObject ls = e.getAsJsonObject();
            if (!"ACTIVE".equals(str(ls, "status"))) {
                continue;
            }
            String visitKey = walletKey + ":" + str(ls, "id");
            int current = visits.getOrDefault(visitKey, 0);
            if (countVisit && ++current >= ls.get("goal").getAsInt()) {
                current = 0;
                JsonObject evaluation = new JsonObject();
                evaluation.addProperty("id", nextId++);
                evaluation.addProperty("message", "Parabéns! Você ganhou " + str(ls, "reward") + ".");
                evaluation.add("loyaltyStatement", ls);
                JsonObject evaluationActivity = activity("LOYALTYSTATEMENTEVALUATION");
                evaluationActivity.add("loyaltyStatementEvaluation", evaluation);
                evaluations.add(evaluationActivity);
            }
            visits.put(visitKey, current);
            progresses.add(progress(ls, current));
        }
        activities.addAll(evaluations);
        JsonObject res = new JsonObject();
        res.add("visitationActivities", activities);
        res.add("loyaltyStatementProgresses", progresses);
        return res;
    }

    private JsonObject activity(String type) {
        JsonObject va = new JsonObject();
        va.addProperty("id", nextId++);
        va.addProperty("type", type);
        return va;
    }

    private static JsonObject progress(JsonObject ls, int current) {
        int goal = ls.get("goal").getAsInt();
        int missing = goal - current;
        JsonObject lsp = new JsonObject();
        lsp.addProperty("description", (missing == 1 ? "Falta 1 visita" : "Faltam " + missing + " visitas")
                + " para ganhar " + str(ls, "reward") + ".");
        lsp.addProperty("isZeroProgress", current == 0);
        lsp.addProperty("goal", goal);
        lsp.addProperty("goalType", "NUMBER");
        lsp.addProperty("current", current);
        lsp.add("loyaltyStatement", ls);
        return lsp;
    }

    private static JsonObject message(String message) {
        JsonObject res = new JsonObject();
        res.addProperty("message", message);
        return res;
    }

    private static boolean matches(String param, String value) {
        return param == null || Arrays.asList(param.split(",")).contains(value);
    }

    private static JsonObject find(JsonArray items, String field, String value) {
        for (JsonElement e : items) {
            if (value != null && value.equals(str(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> params = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return params;
    }
}
