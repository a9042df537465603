package garteto;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that forwards messages to an {@link ApiClient}.
 */
public final class ApiClientHandler extends Handler {

  public final ApiClient apiClient;

  public ApiClientHandler(ApiClient apiClient, Looper looper) {
    super(looper);
    this.apiClient = apiClient;
  }

  @Override
  public final void handleMessage(Message msg) {
    // Code 1 runs l and k on the client while holding its lock, code 2 calls ApiClient.j, and any other
    // code is ignored.
    switch (msg.what) {
      case 1:
        ApiClient client = apiClient;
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
        ApiClient.j(apiClient);
        return;
      default:
        return;
    }
  }
}
