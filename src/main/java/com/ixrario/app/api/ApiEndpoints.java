package com.ixrario.app.api;

import com.ixrario.app.application.HxycApp;

/**
 * Absolute URLs asked before any API host is stored: they use the environment's host, not
 * ApiPaths. Callers replace [:screen_size] ("1080x1920") and [:build] (the version code).
 */
public class ApiEndpoints {

    public static String configUrl = HxycApp.getAppConfig().getApiHost() + "/misc/config/[:screen_size]/";

    public static String checkVersionUrl = HxycApp.getAppConfig().getApiHost() + "/misc/app_config/[:build]/";
}
