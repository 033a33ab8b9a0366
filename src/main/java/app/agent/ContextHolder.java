/*
 * Keeps one PlatformClientContext in a static field shared by the whole process. setContext
 * replaces it and getContext returns it, and both log the value; getContext returns null until
 * setContext has run.
 */
package app.agent;

import com.netflix.mediaclient.Log;
import com.netflix.nfgsdk.internal.PlatformClientContext;

public abstract class ContextHolder {

  public static PlatformClientContext context;

  static String getContext;
    
  static String setContext;
    
  static String mClazz;

  static {
    // The seed is assigned before initStrings runs, and initStrings fills the log texts that both
    // accessors use.
    StringCipher.cipherSeed = 2895;
    initStrings(false);
  }

  public static PlatformClientContext getContext() {
    Object[] arrayOfObject = {context};
    Log.logFormatted(mClazz, getContext, arrayOfObject);
    return context;
  }

  public static void setContext(PlatformClientContext paramPlatformClientContext) {
    Object[] arrayOfObject = {paramPlatformClientContext};
    Log.logFormatted(mClazz, setContext, arrayOfObject);
    context = paramPlatformClientContext;
  }

  // a true flag runs the assignments once more first
  public static void initStrings(boolean repeat) {
    if (repeat) {
      initStrings(false);
    }
    getContext = StringCipher.decodeString("");
    setContext = StringCipher.decodeString("");
    mClazz = StringCipher.decodeString("");
  }
}
