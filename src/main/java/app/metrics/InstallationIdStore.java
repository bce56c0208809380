/*
 * Stores an installation identifier in a no-backup file and encrypts it with a key from a key
 * store when one is available. initialize must run first because it creates the persistent store
 * that reads and writes use. If an identifier can already be read, initialize deletes the file and
 * rewrites it with cipher type 2. A write serializes the identifier, encrypts it under a fresh IV,
 * and stores the ciphertext, the IV, an encrypted flag and the cipher type minus one; a read
 * reverses these steps. Errors are swallowed and show up as null or false.
 */
package app.metrics;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import app.reflect.ReflectionUtils;
import crypto.CipherTypes;
import util.EnumOrdinals;

public final class InstallationIdStore {

    public IconLoader keyStoreHolder = null;
    public byte[] cachedBytes = null;
    public PersistentStore<SimilarVm> installationFile = null;
    /**
     * Turns the identifier bytes into the plaintext that is encrypted, and back again; both the
     * read path and the write path go through its value.
     */
    public final Holder<byte[]> serializer = new Holder<>(new ByteArraySerializer());

    public InstallationIdStore() {
    }

    /**
     * Resolves to a file named installationNum inside a hidden subdirectory of the no-backup
     * directory. Below API 21, which has no getNoBackupFilesDir, a no_backup folder under the
     * files directory is used instead. Requires ReflectionUtils.appContext to be set.
     */
    public static File getInstallationFile() {
        Context context = ReflectionUtils.appContext;
        File noBackupDir = Utils.isSdkAtLeast(21)
                ? context.getNoBackupFilesDir()
                : new File(new StringBuilder().append(context.getFilesDir().getPath()).append(File.separator).append("no_backup").toString());
        String flurryDir = new StringBuilder().append(noBackupDir.getPath()).append(File.separator).append(".flurryNoBackup").toString();
        return new File(new File(flurryDir).getPath() + File.separator + "installationNum");
    }

    public final void initialize() {
        // The guard stops repeated calls from rebuilding the store or redoing the rewrite.
        if (this.installationFile == null) {
            this.installationFile = new PersistentStore<>(getInstallationFile(), "installationNum", 1, new SerializerFactory<SimilarVm>() {
                @Override
                public final Serializer<SimilarVm> create(int version) {
                    return new SimilarVm.EntrySerializer();
                }
            });
            // An identifier that can be read is written back through the current write path; a
            // null read (file absent, unreadable or not decryptable) leaves the file untouched.
            final byte[] legacyId = readInstallationId(getSecretKey());
            if (legacyId != null) {
                FileUtils.deleteRecursively(getInstallationFile());
                writeInstallationId(legacyId, 2);
            }
        }
    }

    public final byte[] readInstallationId(Key key) {
        byte[] result = null;
        try {
            // Any exception from here on, including from the store, is caught and the method
            // returns null.
            SimilarVm entry = this.installationFile.read();
            if (entry != null) {
                if (entry.encrypted) {
                    byte[] iv = entry.iv;
                    byte[] data = entry.data;
                    int cipherType = 1;
                    int storedOrdinal = entry.cipherOrdinal;
                    int[] cipherTypes = CipherTypes.values();
                    int count = cipherTypes.length;

                    // Map the stored ordinal back to its cipher type constant, falling back to 1
                    for (int index = 0; index < count; ++index) {
                        int candidate = cipherTypes[index];
                        if (EnumOrdinals.ordinal(candidate) == storedOrdinal) {
                            cipherType = candidate;
                            break;
                        }
                    }

                    // An encrypted entry that lacks its IV or its data yields null.
                    if (iv != null && data != null) {
                        Holder<byte[]> holder = this.serializer;
                        IvParameterSpec spec = new IvParameterSpec(iv);
                        Objects.requireNonNull(holder);
                        byte[] decrypted = null;
                        // Without a key the result stays null, and a cipher exception sets plain
                        // to null, so both cases return null.
                        if (key != null) {
                            byte[] plain;
                            try {
                                Cipher cipher = Cipher.getInstance(CipherTypes.transformation(cipherType));
                                cipher.init(Cipher.DECRYPT_MODE, key, spec);
                                plain = cipher.doFinal(data);
                            } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                                e.getMessage();
                                plain = null;
                            }
                            if (plain != null) {
                                decrypted = holder.value.read(new ByteArrayInputStream(plain));
                            }
                        }
                        result = decrypted;
                    }
                } else {
                    // Unencrypted entries return their stored bytes unchanged.
                    result = entry.data;
                }
            }
        } catch (Throwable th) {
        }
        return result;
    }

    public final boolean writeInstallationId(byte[] installationId, int cipherType) {
        boolean written = false;
        try {
            // The old file is removed before the new entry is written, so a failure after this
            // point leaves it deleted.
            FileUtils.deleteRecursively(getInstallationFile());
            final SecureRandom secureRandom = new SecureRandom();
            // Each write gets a fresh 16-byte random IV, which is stored next to the ciphertext
            // because decryption needs it.
            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);
            IvParameterSpec spec = new IvParameterSpec(iv);
            Holder<byte[]> holder = this.serializer;
            Key key = getSecretKey();
            Objects.requireNonNull(holder);
            byte[] encrypted;
            // Encryption needs a non-null identifier, an available key and a nonzero cipher type;
            // otherwise the identifier is stored unencrypted.
            if (installationId != null && key != null && cipherType != 0) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                holder.value.write(stream, installationId);
                byte[] plain = stream.toByteArray();
                try {
                    Cipher cipher = Cipher.getInstance(CipherTypes.transformation(cipherType));
                    cipher.init(Cipher.ENCRYPT_MODE, key, spec);
                    encrypted = cipher.doFinal(plain);
                } catch (InvalidKeyException | InvalidAlgorithmParameterException | BadPaddingException | IllegalBlockSizeException | NoSuchAlgorithmException | NoSuchPaddingException e) {
                    e.getMessage();
                    encrypted = null;
                }
            } else {
                encrypted = null;
            }
            SimilarVm entry;
            if (encrypted != null) {
                // cipher type 0 is not a valid constant
                if (cipherType == 0) {
                    throw null;
                }
                // The cipher type is stored minus one, so type 2 is saved as 1; readInstallationId
                // maps it back by comparing the value with each constant's ordinal.
                entry = new SimilarVm(encrypted, iv, true, cipherType - 1);
            } else {
                // The unencrypted entry gets an empty IV and the encrypted flag false, so
                // readInstallationId returns its data as stored.
                byte[] emptyIv = new byte[0];
                if (cipherType == 0) {
                    throw null;
                }
                entry = new SimilarVm(installationId, emptyIv, false, cipherType - 1);
            }
            this.installationFile.write(entry);
            // Reached only if the store's write did not throw; every earlier failure lands in the
            // catch and the method returns false.
            written = true;
        } catch (Throwable th) {
            th.getMessage();
            Log.getStackTraceString(th);
        }
        return written;
    }

    /**
     * Looks up a fixed alias with a null password. A missing key store or any of the three caught
     * exceptions gives null, which makes writes store the identifier unencrypted and makes
     * encrypted reads return null.
     */
    public final Key getSecretKey() {
        if (this.keyStoreHolder == null) {
            this.keyStoreHolder = new IconLoader();
        }
        KeyStore keyStore = this.keyStoreHolder.keyStore;
        try {
            if (keyStore != null) {
                return keyStore.getKey("fl.install.id.sec.key", null);
            }
            return null;
        } catch (KeyStoreException unused) {
            return null;
        } catch (UnrecoverableKeyException unused2) {
            return null;
        } catch (NoSuchAlgorithmException unused3) {
            return null;
        }
    }
}
