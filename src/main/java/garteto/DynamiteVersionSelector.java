package garteto;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;

/**
 * Delegates module version lookups to {@link DynamiteModule}.
 */
public final class DynamiteVersionSelector implements zzm {

  /**
   * Both methods only pass their arguments to static DynamiteModule calls; LoadingException from
   * the first passes through unchanged.
   */
  @Override
  public final int a(Context context, String name, boolean preferHighestVersion) throws
      DynamiteModule.LoadingException {
    return DynamiteModule.e(context, name, preferHighestVersion);
  }

  @Override
  public final int b(Context context, String name) {
    return DynamiteModule.a(context, name);
  }
}
