/*
 * ExoPlayer data source that decrypts an upstream stream with AES in CBC mode and PKCS7 padding,
 * using the key and iv given at construction. open builds a fresh cipher and wraps the upstream in
 * a decrypting stream, read pulls plaintext from it, and close drops it and closes the upstream;
 * read before open fails its state check.
 */
package audio.decrypt;

import android.net.Uri;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSourceInputStream;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Assertions;

public final class DecryptingDataSource implements DataSource {

  public final DataSource upstream;
  public final byte[] key;
  public final byte[] iv;
  /**
   * Set by open and cleared by close; null means not open.
   */
  public CipherInputStream cipherInputStream;

  /**
   * @param upstream Upstream {@link DataSource} to read encrypted data from.
   * @param key A key to use for decryption.
   * @param iv An iv to use for decryption.
   */
  public DecryptingDataSource(DataSource upstream, byte[] key, byte[] iv) {
    this.upstream = upstream;
    this.key = key;
    this.iv = iv;
  }

  @Override
  public void addTransferListener(TransferListener transferListener) {
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    // A new cipher per open, so each open decrypts its stream from the start with the original iv.
    Cipher cipher;
    try {
      cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
    } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
      // Setup failures are rethrown unchecked rather than as IOException.
      throw new RuntimeException(e);
    }
    try {
      cipher.init(
              Cipher.DECRYPT_MODE,
              new SecretKeySpec(key, "AES"),
              new IvParameterSpec(iv));
    } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
      throw new RuntimeException(e);
    }

    DataSourceInputStream inputStream = new DataSourceInputStream(upstream, dataSpec);
    cipherInputStream = new CipherInputStream(inputStream, cipher);
    // Opens the upstream now, so open-time errors come out of this method rather than the first
    // read.
    inputStream.open();

    // Length is unknown
    return -1L;
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    Assertions.checkState(cipherInputStream != null);

    int read = cipherInputStream.read(buffer, offset, readLength);
    // Any negative count becomes -1, the end-of-input result in the DataSource contract.
    return read < 0 ? -1 : read;
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return Collections.emptyMap();
  }

  @Override
  public void close() throws IOException {
    // Only the first close after an open closes the upstream; later calls do nothing.
    if (cipherInputStream != null) {
      cipherInputStream = null;
      upstream.close();
    }
  }
}
