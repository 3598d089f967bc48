package com.ixrario.app.api;

/**
 * 运行环境, chosen by the CHANNEL meta-data (DeviceUtils gives "prod" when it is missing). It holds
 * the default API host, used until the startup config or a test account stores one in SessionStore.
 */
public enum ApiEnvironment {

    PRODUCTION("prod", false, "https://api.example/m"),

    /**
     * This machine: the host is the setting below, e.g. -Dhxyc.api_host=http://127.0.0.1:8080/m
     * for the backend stand-in (stubs/server).
     */
    LOCAL("local", true, null);

    /**
     * The system property holding the LOCAL environment's API host.
     */
    public static final String API_HOST_PROPERTY = "hxyc.api_host";

    public final String channel;

    /**
     * Debug mode: verbose logging.
     */
    public final boolean enabled;

    private final String apiHost;

    ApiEnvironment(String channel, boolean enabled, String apiHost) {
        this.channel = channel;
        this.enabled = enabled;
        this.apiHost = apiHost;
    }

    public String getApiHost() {
        return apiHost != null ? apiHost : System.getProperty(API_HOST_PROPERTY);
    }

    /**
     * The environment of a channel name (or constant name), either case; null for an unknown name.
     */
    public static ApiEnvironment fromName(String name) {
        for (ApiEnvironment environment : values()) {
            if (environment.channel.equalsIgnoreCase(name) || environment.name().equalsIgnoreCase(name)) {
                return environment;
            }
        }
        return null;
    }
}
