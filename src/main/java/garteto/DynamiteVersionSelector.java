/*
 * Answers the zzm version queries by passing them straight to DynamiteModule: zza forwards the
 * name and prefer-highest flag and may throw LoadingException, zzb returns the module's local
 * version.
 */
package garteto;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.dynamite.zzm;

/**
 * Delegates module version lookups to {@link DynamiteModule}.
 */
public final class DynamiteVersionSelector implements zzm {

  @Override
  public final int zza(Context context, String name, boolean preferHighestVersion) throws
      DynamiteModule.LoadingException {
    return DynamiteModule.zza(context, name, preferHighestVersion);
  }

  @Override
  public final int zzb(Context context, String name) {
    return DynamiteModule.getLocalVersion(context, name);
  }
}
