// Stands in for the app's HTTP server: the reply encryption that the app's AESResponseInterceptor undoes.
package server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The format of com.lib.common.http.aes.AESResponseInterceptor: Base64( IV (16 random bytes) +
 * AES/CBC/PKCS5Padding(UTF-8 text) ). The key is the system property "app.api.aes_key" (default
 * "meet-local-aes16"), its UTF-8 bytes cut or zero-padded to 16, 24 or 32 bytes, as the app does.
 */
final class Aes {
    static final String KEY_PROPERTY = "app.api.aes_key";
    static final String DEFAULT_KEY = "meet-local-aes16";
    private static final SecureRandom RANDOM = new SecureRandom();

    private Aes() {
    }

    private static SecretKeySpec key() {
        String text = System.getProperty(KEY_PROPERTY);
        if (text == null || text.isEmpty()) text = DEFAULT_KEY;
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int size = bytes.length <= 16 ? 16 : bytes.length <= 24 ? 24 : 32;
        return new SecretKeySpec(Arrays.copyOf(bytes, size), "AES");
    }

    static String encrypt(String plain) {
        try {
            byte[] iv = new byte[16];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, iv.length + enc.length);
            System.arraycopy(enc, 0, out, iv.length, enc.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String data) {
        try {
            byte[] raw = Base64.getMimeDecoder().decode(data.trim());
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(raw, 0, 16));
            return new String(cipher.doFinal(raw, 16, raw.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
