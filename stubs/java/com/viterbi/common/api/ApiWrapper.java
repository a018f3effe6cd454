/* Stand-in for the maker's base library (com.viterbi.common), which no registry serves. */
package com.viterbi.common.api;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observable;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class ApiWrapper {
    private final Gson gson = new Gson();

    /**
     * GETs the URL and parses its JSON body. The system property feed.host, where set, takes the
     * place of the URL's scheme and host.
     */
    public Observable<Object> commonRequest_get_object(String url) {
        return Observable.fromCallable(() -> {
            String host = System.getProperty("feed.host");
            String target = host == null ? url : url.replaceFirst("^[a-z]+://[^/]+/", host);
            try (Reader in = new InputStreamReader(new URL(target).openStream(), StandardCharsets.UTF_8)) {
                return gson.fromJson(in, Object.class);
            }
        });
    }
}
