/*
 * Holds one ConfigInfo, set by the constructor; with no setter, it never changes afterwards.
 */
package app.model;

import com.velnevio.mydefaultpname.config.ConfigInfo;

public final class ConfigHolder {

    private ConfigInfo config;

    public final ConfigInfo getConfig() {
        return this.config;
    }

    public ConfigHolder(ConfigInfo configInfo) {
        this.config = configInfo;
    }
}
