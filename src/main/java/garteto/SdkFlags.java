package garteto;

import android.os.Build;

/**
 * SDK level flags.
 */
public interface SdkFlags {

  /** SDK 27 flag. */
  boolean IS_SDK_27_OR_LATER = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1;
}
