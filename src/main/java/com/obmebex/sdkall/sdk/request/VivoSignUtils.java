/*
 * Builds the signature in one pass over a sorted copy of the params, using two MD5 hashes.
 */
package com.obmebex.sdkall.sdk.request;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * vivo's signature: the entries with a non-empty value, other than signature and signMethod,
 * sorted by key and joined as k=v with '&', then "&" + md5(appKey); the result is the md5 of all
 * that, both in lower-case hex.
 */
public class VivoSignUtils {
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        // The TreeMap copy orders keys in String order, with uppercase before lowercase, and
        // leaves the caller's map untouched; for example, {b=2, a=1, c=, signature=x} gives
        // "a=1&b=2&", and the appKey hash is appended to that.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (value == null || value.isEmpty() || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            text.append(key).append('=').append(value).append('&');
        }
        return md5(text.append(md5(appKey)).toString());
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and prints negative bytes unsigned, so every digest is
                // 32 characters long.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform is required to provide MD5, so this branch is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
