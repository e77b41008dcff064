/*
 * Keeps one AES key for the app and uses it both to encrypt files in place and to write decrypted
 * copies. The first getInstance loads that key from preferences, or generates and stores it.
 * encryptFile writes the IV and ciphertext to a side file and then swaps it in. decryptFile reads
 * the IV back from the first 16 bytes to rebuild the same cipher. Both methods stream through
 * copy.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.tornevo.core.Appx;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts downloaded files in place with AES (CTR mode) under a random 256-bit key that the app
 * creates once and keeps in its private preferences; the file starts with the 16-byte IV.
 * decryptFile gives a readable copy for playback.
 */
public class EncryptionHelper {
    private static final String PREFS = "download-encryption";
    private static final String KEY = "KEY";
    /**
     * Created lazily by getInstance, which needs Appx.instance to be set by then.
     */
    private static EncryptionHelper instance;
    private final SecretKeySpec key;

    private EncryptionHelper(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String stored = prefs.getString(KEY, null);
        byte[] bytes;
        // Only the first run makes a key. commit writes it synchronously, so the key is stored
        // before any file is encrypted with it. A new key would no longer decrypt files written
        // under the old one.
        if (stored == null) {
            bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            prefs.edit().putString(KEY, Base64.encodeToString(bytes, Base64.NO_WRAP)).commit();
        } else {
            bytes = Base64.decode(stored, Base64.NO_WRAP);
        }
        key = new SecretKeySpec(bytes, "AES");
    }

    /**
     * Synchronized so that two threads making the first call at once cannot each generate and
     * store a different key.
     */
    public static synchronized EncryptionHelper getInstance() {
        if (instance == null) instance = new EncryptionHelper(Appx.instance);
        return instance;
    }

    /** Replaces the file with its encryption; false when it cannot be read or written. */
    public boolean encryptFile(String path) {
        File file = new File(path);
        File tmp = new File(path + ".enc");
        try {
            // A fresh IV per file keeps two files under the one key from sharing a CTR keystream.
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            // The IV is written unencrypted ahead of the cipher stream. CTR adds no padding, so a
            // 1000-byte file becomes 1016 bytes.
            try (InputStream in = new FileInputStream(file); OutputStream raw = new FileOutputStream(tmp)) {
                raw.write(iv);
                // Closing the cipher stream flushes its final bytes before the outer stream
                // closes.
                try (OutputStream out = new CipherOutputStream(raw, cipher)) {
                    copy(in, out);
                }
            }
            // If renaming over the original fails, the original is deleted and the rename is tried
            // again.
            return tmp.renameTo(file) || (file.delete() && tmp.renameTo(file));
        } catch (IOException | GeneralSecurityException e) {
            // Removes the partial side file; the original has not been touched at this point.
            tmp.delete();
            return false;
        }
    }

    /** A decrypted copy of an encrypted file in the cache folder (replaced on each call). */
    public File decryptFile(String path) throws IOException {
        // The name depends only on the source's file name: video.mp4 gives play_video.mp4 in the
        // cache, so each call overwrites the previous copy.
        File out = new File(Appx.instance.getCacheDir(), "play_" + new File(path).getName());
        try (InputStream in = new FileInputStream(path)) {
            byte[] iv = new byte[16];
            // Fewer than 16 bytes at the start are treated as a file that was never encrypted.
            if (in.read(iv) != 16) throw new IOException("Not an encrypted file: " + path);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            try (OutputStream o = new CipherOutputStream(new FileOutputStream(out), cipher)) {
                copy(in, o);
            }
        } catch (GeneralSecurityException e) {
            // Cipher setup errors surface as IOException, the only checked type that callers
            // handle.
            throw new IOException(e);
        }
        return out;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 16 KB chunks, writing only the n bytes that each read returned.
        byte[] buffer = new byte[16 * 1024];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }
}
