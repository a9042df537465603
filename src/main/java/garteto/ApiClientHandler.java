package garteto;

import android.os.Looper;
import android.os.Message;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.internal.base.zap;

/**
 * Handler that forwards messages to a {@link zaaw} API client.
 */
public final class ApiClientHandler extends zap {

  public final zaaw apiClient;

  public ApiClientHandler(zaaw apiClient, Looper looper) {
    super(looper);
    this.apiClient = apiClient;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Code 1 runs l and k on the client while holding its lock, code 2 calls zaaw.j, and any other
    // code is ignored.
    switch (msg.what) {
      case 1:
        zaaw client = apiClient;
        client.b.lock();
        try {
          if (client.l()) {
            client.k();
          }
        } finally {
          // Released in finally so the lock is freed even if l or k throws.
          client.b.unlock();
        }
        return;
      case 2:
        zaaw.j(apiClient);
        return;
      default:
        return;
    }
  }
}
