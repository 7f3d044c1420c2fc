/*
 * Completion callback attached to each sound download: it decrements the owning SoundDownloader's
 * pendingCount and, once that reaches zero or below, posts the downloader's refreshTask on its
 * handler 300 ms later.
 */
package app.mixer;

import j7.c_2;
import j7.g_2;

public final class PendingCallback implements c_2 {

  public final SoundDownloader owner;

  public PendingCallback(SoundDownloader owner) {
    this.owner = owner;
  }

  @Override public final void a(g_2 result) {
    SoundDownloader downloader = this.owner;
    downloader.pendingCount--;
    if (downloader.pendingCount <= 0) {
      downloader.handler.postDelayed(downloader.refreshTask, 300L);
    }
  }

}
