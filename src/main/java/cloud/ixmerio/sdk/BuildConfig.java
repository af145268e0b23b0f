package cloud.ixmerio.sdk;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String DEPLOY_PHASE = "product";
  public static final String LIBRARY_PACKAGE_NAME = "cloud.ixmerio.sdk";
  public static final String REMOTE_LANDING_URL = "https://www.ixmerio.show/v1/sdk.html";
  public static final String DEFAULT_LANDING_URL = "https://www.ixmerio.show/v1/sdk.html";
  public static final String FLAVOR = "product";
  public static final String VERSION_NAME = "1.7.4";
}
