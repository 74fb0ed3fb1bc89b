/*
 * Hashes a key word into an AES key and encrypts UTF-8 text with it in one static call, keeping no
 * state between calls.
 */
package com.brirolor.eflow.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the payloads of workbench URLs.
 */
public class PayloadCipher {

    /**
     * @param text
     *            the text to encrypt
     * @param key
     *            the key word; its SHA-256 hash gives the AES key
     * @return the text encrypted with AES/ECB/PKCS5Padding, as MIME Base64
     */
    public static String encrypt(String text, String key) throws Exception {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // Only the first 16 of SHA-256's 32 bytes are kept, so the key is 128 bits whatever the
        // length of the key word.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
        // The MIME encoder inserts a line break after every 76 output characters.
        return Base64.getMimeEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}
